/*
 * Blurs a bitmap in two stages. It first draws the source, shrunk by sampling, into a pooled
 * ARGB_8888 bitmap. It then blurs that smaller bitmap in place, trying RenderScript first and
 * falling back to a two-pass stack blur in plain Java when RenderScript throws RSRuntimeException.
 * The returned bitmap keeps the reduced size. equals, hashCode and the digest key all depend only
 * on radius and sampling, so two instances with the same values produce the same cache key.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class BlurTransformation extends BaseTransformation {
    /**
     * Both constructors set this to 25, so the Java fallback always uses a window of 2 * 25 + 1 =
     * 51 pixels.
     */
    public final int radius;
    /**
     * Divisor for both dimensions, so it must be at least 1. For example, 4 turns a 1000x600
     * source into a 250x150 working bitmap.
     */
    public final int sampling;

    public BlurTransformation() {
        // A sampling of 1 blurs at full size.
        this(1);
    }

    @Override
    public final void updateCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius and sampling are appended as decimal text after a fixed prefix. For example,
        // radius 25 and sampling 4 append "254". The text is then encoded with Key2.CHARSET.
        messageDigest.update((("jp.wasabeef.glide.transformations.BlurTransformation.1" + this.radius) + this.sampling).getBytes(Key2.CHARSET));
    }

    @Override
    public final Bitmap transform(@NonNull Context context, @NonNull BitmapSource bitmapPool, @NonNull Bitmap bitmap) {
        Bitmap result;
        int radius = this.radius;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sampling = this.sampling;
        // Integer division truncates, so a width of 1001 with sampling 4 gives 250 pixels.
        Bitmap bitmapFromPool = bitmapPool.getBitmap(width / sampling, height / sampling, Bitmap.Config.ARGB_8888);
        // Copying the density keeps the smaller bitmap at the same display density as the source.
        bitmapFromPool.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(bitmapFromPool);
        float scale = 1.0f / sampling;
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin, exactly
        // fill the smaller bitmap.
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // The filter flag smooths the downscaled pixels instead of picking nearest samples.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            // RenderScript writes its output back into bitmapFromPool, so the same object serves
            // as the result on success.
            renderScriptBlur(context, bitmapFromPool, radius);
            result = bitmapFromPool;
        } catch (RSRuntimeException e) {
            // RenderScript failed: fall back to a stack blur done in Java
            if (radius < 1) {
                // With a radius below 1 the fallback returns null instead of a bitmap.
                result = null;
            } else {
                int blurWidth = bitmapFromPool.getWidth();
                int blurHeight = bitmapFromPool.getHeight();
                // red, green and blue hold the output of the horizontal pass, one entry per pixel,
                // for the vertical pass to read.
                int size = blurWidth * blurHeight;
                int[] pixels = new int[size];
                bitmapFromPool.getPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
                int widthMax = blurWidth - 1;
                int heightMax = blurHeight - 1;
                // div is the window width. For radius 25 it is 51.
                int div = radius + radius + 1;
                int[] red = new int[size];
                int[] green = new int[size];
                int[] blue = new int[size];
                int[] vMin = new int[Math.max(blurWidth, blurHeight)];
                int divHalf = (div + 1) >> 1;
                // divSum equals the total of the triangular weights 1, 2, …, 26, …, 2, 1, which is
                // (radius + 1)^2 = 676 for radius 25.
                int divSum = divHalf * divHalf;
                int dvSize = divSum * 256;
                // The table has 676 * 256 = 173056 entries, which covers the largest weighted sum
                // 255 * 676 = 172380. dv[sum] therefore gives the 0–255 average without a division
                // per pixel.
                int[] dv = new int[dvSize];
                for (int i = 0; i < dvSize; i++) {
                    dv[i] = i / divSum;
                }
                // Circular buffer holding the RGB values of the pixels currently inside the
                // window.
                int[][] stack = new int[div][3];
                // r1 is the weight of the centre pixel: 26 for radius 25.
                int r1 = radius + 1;
                int yi = 0;
                int yw = 0;

                // horizontal pass
                for (int y = 0; y < blurHeight; y++) {
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    int rInSum = 0;
                    int gInSum = 0;
                    int bInSum = 0;
                    int rOutSum = 0;
                    int gOutSum = 0;
                    int bOutSum = 0;
                    // Primes the window around x = 0. Indices below 0 clamp to the row's first
                    // pixel and indices past widthMax clamp to its last pixel. Each pixel gets
                    // weight r1 - |i|, for example 1 at i = -25 and 26 at i = 0.
                    for (int i = -radius; i <= radius; i++) {
                        int pixel = pixels[Math.min(widthMax, Math.max(i, 0)) + yi];
                        int[] sir = stack[i + radius];
                        sir[0] = (pixel & 0xff0000) >> 16;
                        sir[1] = (pixel & 0xff00) >> 8;
                        sir[2] = pixel & 0xff;
                        int rbs = r1 - Math.abs(i);
                        rSum += sir[0] * rbs;
                        gSum += sir[1] * rbs;
                        bSum += sir[2] * rbs;
                        // inSum collects the pixels right of centre, whose weight will rise as the
                        // window moves. outSum collects the centre and left pixels, whose weight
                        // will fall.
                        if (i > 0) {
                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];
                        } else {
                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];
                        }
                    }
                    // The pointer starts at the centre slot. Slot 0 therefore holds the oldest,
                    // leftmost pixel.
                    int stackPointer = radius;
                    for (int x = 0; x < blurWidth; x++) {
                        red[yi] = dv[rSum];
                        green[yi] = dv[gSum];
                        blue[yi] = dv[bSum];
                        // Each pixel at or left of centre loses one unit of weight before the
                        // window slides.
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        // (stackPointer - radius + div) % div selects the oldest slot. At the
                        // start that is (25 - 25 + 51) % 51 = 0. Its pixel leaves outSum, and the
                        // slot is reused for the pixel that enters.
                        int[] sir = stack[(stackPointer - radius + div) % div];
                        rOutSum -= sir[0];
                        gOutSum -= sir[1];
                        bOutSum -= sir[2];
                        if (y == 0) {
                            // The entering column depends only on x, so it is computed on the
                            // first row and reused for every row, clamped to widthMax at the right
                            // edge.
                            vMin[x] = Math.min(x + radius + 1, widthMax);
                        }
                        int pixel = pixels[yw + vMin[x]];
                        sir[0] = (pixel & 0xff0000) >> 16;
                        sir[1] = (pixel & 0xff00) >> 8;
                        sir[2] = pixel & 0xff;
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                        // Adding inSum raises every right-side pixel's weight by one, including
                        // the new pixel, which starts at weight 1.
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % div;
                        // The new centre pixel moves from inSum to outSum, because its weight
                        // falls from the next step on.
                        sir = stack[stackPointer % div];
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                        rInSum -= sir[0];
                        gInSum -= sir[1];
                        bInSum -= sir[2];
                        yi++;
                    }
                    yw += blurWidth;
                }

                // vertical pass
                for (int x = 0; x < blurWidth; x++) {
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    int rInSum = 0;
                    int gInSum = 0;
                    int bInSum = 0;
                    int rOutSum = 0;
                    int gOutSum = 0;
                    int bOutSum = 0;
                    // yp starts radius rows above the top. Math.max(0, yp) clamps those rows to
                    // row 0.
                    int yp = -radius * blurWidth;
                    for (int i = -radius; i <= radius; i++) {
                        int index = Math.max(0, yp) + x;
                        int[] sir = stack[i + radius];
                        sir[0] = red[index];
                        sir[1] = green[index];
                        sir[2] = blue[index];
                        int rbs = r1 - Math.abs(i);
                        rSum += red[index] * rbs;
                        gSum += green[index] * rbs;
                        bSum += blue[index] * rbs;
                        if (i > 0) {
                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];
                        } else {
                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];
                        }
                        // yp stops advancing once i reaches heightMax, which clamps the bottom
                        // edge. For a height of 10, every i from 9 upward reads row 9.
                        if (i < heightMax) {
                            yp += blurWidth;
                        }
                    }
                    int position = x;
                    int stackPointer = radius;
                    for (int y = 0; y < blurHeight; y++) {
                        // The alpha byte is kept from the original pixel, and only the RGB bits
                        // are replaced by the averages.
                        pixels[position] = pixels[position] & ~0xffffff | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        int[] sir = stack[(stackPointer - radius + div) % div];
                        rOutSum -= sir[0];
                        gOutSum -= sir[1];
                        bOutSum -= sir[2];
                        if (x == 0) {
                            // vMin is reused here as row offsets, computed on the first column.
                            // Its length max(width, height) fits both this use and the horizontal
                            // one, and the horizontal values are no longer needed by this point.
                            vMin[y] = Math.min(y + r1, heightMax) * blurWidth;
                        }
                        int source = vMin[y] + x;
                        sir[0] = red[source];
                        sir[1] = green[source];
                        sir[2] = blue[source];
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % div;
                        sir = stack[stackPointer];
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                        rInSum -= sir[0];
                        gInSum -= sir[1];
                        bInSum -= sir[2];
                        position += blurWidth;
                    }
                }
                // The blurred pixels are written back into the same pooled bitmap that is
                // returned.
                bitmapFromPool.setPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
                result = bitmapFromPool;
            }
        }
        return result;

    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            // Equality compares only radius and sampling, matching hashCode and the cache key.
            if (blurTransformation.radius == this.radius && blurTransformation.sampling == this.sampling) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal settings give equal hashes. For example, radius 25 and sampling 4 give 25000 +
        // 737513610 + 40 = 737538650.
        return (this.radius * 1000) + 737513610 + (this.sampling * 10);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BlurTransformation(radius=");
        sb.append(this.radius);
        sb.append(", sampling=");
        return sb.append(this.sampling).append(")").toString();
    }

    public BlurTransformation(int sampling) {
        this.radius = 25;
        this.sampling = sampling;
    }

    /** RenderScript 高斯模糊（就地处理 bitmap；半径须在 (0, 25]）；失败时抛 RSRuntimeException，由调用方改用 Java 模糊 */
    private static void renderScriptBlur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        android.renderscript.RenderScript rs = null;
        android.renderscript.Allocation input = null;
        android.renderscript.Allocation output = null;
        android.renderscript.ScriptIntrinsicBlur blur = null;
        try {
            rs = android.renderscript.RenderScript.create(context);
            rs.setMessageHandler(new android.renderscript.RenderScript.RSMessageHandler());
            // The input allocation is created from the bitmap, and the output allocation has the
            // same type.
            input = android.renderscript.Allocation.createFromBitmap(rs, bitmap,
                    android.renderscript.Allocation.MipmapControl.MIPMAP_NONE,
                    android.renderscript.Allocation.USAGE_SCRIPT);
            output = android.renderscript.Allocation.createTyped(rs, input.getType());
            // U8_4 elements match the four bytes per pixel of the ARGB_8888 working bitmap.
            blur = android.renderscript.ScriptIntrinsicBlur.create(rs, android.renderscript.Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            // The blur writes into a separate output allocation, and copyTo then puts the result
            // into the caller's bitmap.
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            // The finally block releases every created RenderScript object whether or not the blur
            // succeeds, while an exception still propagates to transform's catch. The null checks
            // cover a failure that occurs before an object was created.
            if (rs != null) rs.destroy();
            if (input != null) input.destroy();
            if (output != null) output.destroy();
            if (blur != null) blur.destroy();
        }
    }
}
