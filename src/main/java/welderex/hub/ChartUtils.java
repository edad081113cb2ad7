package welderex.hub;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Utilities class that has some helper methods.
 */
public abstract class ChartUtils {

    /**
     * Must be set before convertDpToPixel is called; while it is null, dp values come back
     * unconverted.
     */
    public static DisplayMetrics displayMetrics;

    public static int minSampleSize = 50;
    public static int maxSampleSize = 8000;

    static {
        // value is discarded
        Double.longBitsToDouble(1L);
    }

    /**
     * smallest positive float value
     */
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    /**
     * These scratch objects are shared by every call, so getTextHeight must not run on several
     * threads at once.
     */
    public static final Rect rectBuffer1 = new Rect();
    public static final Paint.FontMetrics fontMetricsBuffer1 = new Paint.FontMetrics();

    public static int getTextHeight(Paint paint, String demoText) {

        Rect r = rectBuffer1;
        r.set(0, 0, 0, 0);
        paint.getTextBounds(demoText, 0, demoText.length(), r);

        return r.height();
    }

    /**
     * Kept apart from rectBuffer1, so getTextSize and getTextHeight never share a scratch rect.
     */
    public static final Rect rectBuffer2 = new Rect();

    public static PointFPool getTextSize(Paint paint, String demoText) {

        PointFPool result = PointFPool.obtain(0.0F, 0.0F);

        Rect r = rectBuffer2;
        r.set(0, 0, 0, 0);
        paint.getTextBounds(demoText, 0, demoText.length(), r);

        result.x = r.width();
        result.y = r.height();

        return result;
    }

    /**
     * rounds the given number to the next significant number
     */
    public static float roundToSignificantFigures(double number) {

        // Zero, NaN and infinities return 0, because log10 would give no usable magnitude for
        // them.
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0) {
            return 0;
        }

        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        // Keeps one significant figure. For 1234, ceil(log10) is 4 and pw is -3, round(1.234) is
        // 1, giving 1000. For 0.0456, pw is 2 and round(4.56) is 5, giving 0.05.
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /**
     * Converts the given dp value into pixels.
     */
    public static float convertDpToPixel(float dp) {
        if (displayMetrics == null) {
            // Log or show warning if unitialized
            Log.e("MPChartLib-Utils",
                    "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before"
                            + " calling Utils.convertDpToPixel(...). Otherwise conversion does not take"
                            + " place.");
            return dp;
        } else {
            return dp * displayMetrics.density;
        }
    }

    /**
     * calculates the position around a center point, depending on the distance from the center, and
     * the angle of the position around the center.
     *
     * @param center
     * @param dist      the distance from the given center point
     * @param angle     the angle in degrees that indicates the position
     * @param outputPoint Reference to the output object, the resulting point will be written here.
     */
    public static void getPosition(PooledPointF center, float dist, float angle, PooledPointF outputPoint) {
        // Angle 0 points along +x. Center (10,10), dist 5 and angle 90 give about (10,15).
        outputPoint.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }

    /**
     * Calculates the size of a rectangle rotated by an angle of zero.
     *
     * @param width
     * @param height
     */
    public static PointFPool getSizeRotated(float width, float height) {

        // The angle is fixed at zero, so the result is (|width|, |height|); (-3, 4) gives (3, 4).
        double angleRadians = 0.0F;

        float newWidth = Math.abs((float) Math.sin(angleRadians) * height)
                + Math.abs((float) Math.cos(angleRadians) * width);

        float newHeight = Math.abs(height * (float) Math.cos(angleRadians))
                + Math.abs(width * (float) Math.sin(angleRadians));

        return PointFPool.obtain(newWidth, newHeight);
    }

    /**
     * Returns the next double value above the given one.
     */
    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        } else {
            // Turns -0.0 into +0.0. Without this, the sign test would step its bits to a negative
            // value.
            d += 0d;
            // Negative values subtract 1 from their bits, which shrinks the magnitude and so moves
            // the value upward.
            return Double.longBitsToDouble(Double.doubleToRawLongBits(d) + (d >= 0 ? +1L : -1L));
        }
    }

    public static final DefaultValueFormatter defaultValueFormatter = new DefaultValueFormatter(1);

    static {
        // instance is discarded
        new Rect();
    }

    public static final Rect rectBuffer3 = new Rect();

    public static final Paint.FontMetrics fontMetricsBuffer2 = new Paint.FontMetrics();

}
