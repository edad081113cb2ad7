// Stand-in for contrarywind WheelView (com.contrarywind.view.WheelView). Small working replacement: a vertical picker
// wheel that draws its adapter's items (the centre one in the centre colour between two divider lines), scrolls with
// drags and flings, settles on the nearest item and reports it to the OnItemSelectedListener.
// Fields i / j (scroll executor and its running task) and a() (cancel it) are used by a fling helper in the tree.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    /** Label shown only on the centre item. */
    public boolean h;
    public final ScheduledExecutorService i = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> j;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private int visibleCount = 7;
    private float lineSpacing = 1.6f;
    private int textXOffset;
    private boolean cyclic;
    private boolean alphaGradient;
    private boolean isOptions;
    private DividerType dividerType = DividerType.FILL;
    private int currentItem;
    private float scrollY;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16 * density);
        outPaint.setColor(0xFFA8A8A8);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { a(); scroller.forceFinished(true); return true; }
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollY = clamp(scrollY + dy);
                invalidate();
                return true;
            }
            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(0, (int) scrollY, 0, (int) -vy, 0, 0, 0, (int) maxScroll());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    private float itemHeight() { return centerPaint.getTextSize() * lineSpacing; }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    private float maxScroll() { return Math.max(0, (count() - 1) * itemHeight()); }

    private float clamp(float y) { return Math.max(0, Math.min(maxScroll(), y)); }

    /** Stops a running fling task. */
    public void a() {
        if (j != null && !j.isCancelled()) {
            j.cancel(true);
            j = null;
        }
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollY = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() { return adapter; }

    public final void setOnItemSelectedListener(OnItemSelectedListener l) { listener = l; }

    public final void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, Math.max(0, count() - 1)));
        scrollY = currentItem * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setTextSize(float size) {
        if (size <= 0) return;
        outPaint.setTextSize(size);
        centerPaint.setTextSize(size);
        requestLayout();
    }

    public final void setItemsVisibleCount(int n) { if (n > 0) visibleCount = n % 2 == 0 ? n + 1 : n; requestLayout(); }
    public final void setAlphaGradient(boolean b) { alphaGradient = b; }
    public final void setTextXOffset(int offset) { textXOffset = offset; }
    public final void setCyclic(boolean b) { cyclic = b; }
    public final void setIsOptions(boolean b) { isOptions = b; }
    public final void setTypeface(Typeface tf) { outPaint.setTypeface(tf); centerPaint.setTypeface(tf); invalidate(); }
    public void setDividerColor(int color) { dividerPaint.setColor(color); invalidate(); }
    public void setDividerType(DividerType type) { if (type != null) dividerType = type; invalidate(); }
    public void setLineSpacingMultiplier(float m) { if (m > 0) lineSpacing = m; requestLayout(); }
    public void setTextColorOut(int color) { outPaint.setColor(color); invalidate(); }
    public void setTextColorCenter(int color) { centerPaint.setColor(color); invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) settle();
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = clamp(scroller.getCurrY());
            if (scroller.isFinished()) settle();
            else postInvalidateOnAnimation();
            invalidate();
        }
    }

    private void settle() {
        if (count() == 0) return;
        int index = Math.round(scrollY / itemHeight());
        index = Math.max(0, Math.min(index, count() - 1));
        scrollY = index * itemHeight();
        invalidate();
        if (index != currentItem || listener != null) {
            currentItem = index;
            if (listener != null) {
                final int selected = index;
                post(() -> listener.onItemSelected(selected));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f + textXOffset;
        float top = centerY - ih / 2, bottom = centerY + ih / 2;
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP) {
            left = getWidth() / 4f;
            right = getWidth() * 3 / 4f;
        }
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
        int n = count();
        if (n == 0) return;
        int first = (int) Math.floor(scrollY / ih) - visibleCount / 2 - 1;
        for (int k = first; k <= first + visibleCount + 2; k++) {
            if (k < 0 || k >= n) continue;
            float y = centerY + k * ih - scrollY;
            boolean center = Math.abs(y - centerY) < ih / 2;
            Paint p = center ? centerPaint : outPaint;
            Object item = adapter.getItem(k);
            String text = item == null ? "" : item.toString();
            Paint.FontMetrics fm = p.getFontMetrics();
            canvas.drawText(text, cx, y - (fm.ascent + fm.descent) / 2, p);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        a();
    }
}
