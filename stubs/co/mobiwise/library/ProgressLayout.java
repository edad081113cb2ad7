// Stand-in for ProgressLayout (co.mobiwise.library.ProgressLayout). Small working replacement: a layout that fills its
// background from the left up to the current progress (0-100).
package co.mobiwise.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProgressLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int currentProgress;

    public ProgressLayout(Context context) { this(context, null); }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x3300AA00);
    }

    public void setCurrentProgress(int progress) {
        currentProgress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public int getCurrentProgress() { return currentProgress; }
    public void setMaxProgress(int max) { if (max > 0) maxProgress = max; invalidate(); }
    public void setProgressColor(int color) { paint.setColor(color); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * (float) currentProgress / maxProgress, getHeight(), paint);
        super.onDraw(canvas);
    }
}
