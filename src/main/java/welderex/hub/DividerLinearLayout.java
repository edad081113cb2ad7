/*
 * Draws a drawable divider between the visible children of a LinearLayout, in either orientation.
 * setDividerDrawable stores the drawable and its intrinsic size. measureChildWithMargins turns
 * that size into a margin in front of each child that gets a divider, so the layout reserves the
 * gap. onDraw then paints the drawable inside that gap. Measuring and drawing both ask
 * shouldDrawDivider, so the reserved space and the painted dividers follow one rule.
 */
package welderex.hub;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public final class DividerLinearLayout extends LinearLayout {
    /**
     * The constructor reads attributes by their position in this array: 0 is the drawable, 1 the
     * show mode and 2 the padding.
     */
    public static final int[] DIVIDER_ATTRS = {
        android.R.attr.divider,
        android.R.attr.showDividers,
        android.R.attr.dividerPadding,
    };

    public Drawable dividerDrawable;
    public int dividerWidth;
    public int dividerHeight;
    public final int dividerPadding;
    public final int showDividers;

    public DividerLinearLayout(Context context, int defStyle) {
        super(context);
        // defStyle is passed as the default style attribute. showDividers defaults to 0, which
        // leaves the middle bit unset, so no divider is drawn unless the style sets it.
        TypedArray a = context.obtainStyledAttributes(null, DIVIDER_ATTRS, defStyle, 0);
        setDividerDrawable(a.getDrawable(0));
        dividerPadding = a.getDimensionPixelSize(2, 0);
        showDividers = a.getInteger(1, 0);
        a.recycle();
    }

    public final void drawHorizontalDivider(Canvas canvas, int top) {
        // The divider spans the content width, inset by dividerPadding on each side. For example,
        // width 300, side paddings of 10 and dividerPadding 8 give bounds from 18 to 282,
        // dividerHeight tall from top.
        dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        dividerDrawable.draw(canvas);
    }

    public final void drawVerticalDivider(Canvas canvas, int left) {
        dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding,
                left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        dividerDrawable.draw(canvas);
    }

    /**
     * Decides whether a divider goes in front of the child at index. Index 0 and an index equal to
     * the child count never get one, and the middle-divider flag must be set. Some earlier child
     * must also not be GONE: with children GONE, VISIBLE, VISIBLE, index 1 gives false and index 2
     * gives true.
     */
    public final boolean shouldDrawDivider(int index) {
        if (index == 0 || index == getChildCount()) {
            return false;
        }
        if ((showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
            return false;
        }

        for (int i = index - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void measureChildWithMargins(View child,
            int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        int index = indexOfChild(child);
        int orientation = getOrientation();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)child.getLayoutParams();
        if (shouldDrawDivider(index)) {
            if (orientation == VERTICAL) {
                // The divider size replaces any top or left margin the child's layout params
                // carried, and the change stays on those params.
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }

        final int count = getChildCount();
        if (index == count - 1 && shouldDrawDivider(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (dividerDrawable == null) {
            super.onDraw(canvas);
            return;
        }

        int count;

        // Draw dividers between each child. If vertical, draw only above each child.
        // Otherwise draw to the left of each child. If after the last, also draw one more divider.
        // Dividers are drawn at the outside boundary of the child's margins.
        if (getOrientation() == VERTICAL) {
            count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if (child != null && child.getVisibility() != GONE) {
                    if (shouldDrawDivider(i)) {
                        final LayoutParams lp = (LayoutParams)child.getLayoutParams();
                        // The child's top minus its top margin is where the gap reserved during
                        // measuring begins. For example, a top of 50 and a margin of 2 paint the
                        // divider from 48 to 50.
                        final int top = child.getTop() - lp.topMargin;
                        drawHorizontalDivider(canvas, top);
                    }
                }
            }

            if (shouldDrawDivider(count)) {
                View child = getChildAt(count - 1);
                int bottom;
                if (child == null) {
                    bottom = getHeight() - getPaddingBottom() - dividerHeight;
                } else {
                    bottom = child.getBottom();
                }
                drawHorizontalDivider(canvas, bottom);
            }
        } else {
            count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                if (child != null && child.getVisibility() != GONE) {
                    if (shouldDrawDivider(i)) {
                        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                        final int position = child.getLeft() - lp.leftMargin;
                        drawVerticalDivider(canvas, position);
                    }
                }
            }

            if (shouldDrawDivider(count)) {
                View child = getChildAt(count - 1);
                int position;
                if (child == null) {
                    position = getWidth() - getPaddingRight() - dividerWidth;
                } else {
                    position = child.getRight();
                }
                drawVerticalDivider(canvas, position);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public final void setDividerDrawable(Drawable divider) {
        // Returning early for the same instance avoids a needless relayout.
        if (divider == dividerDrawable) {
            return;
        }
        dividerDrawable = divider;
        if (divider != null) {
            // A drawable without an intrinsic size reports -1 here, and that value then serves as
            // both margin and drawn thickness.
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // setWillNotDraw lets the view skip onDraw while there is no drawable. requestLayout is
        // needed because the margins set during measuring depend on the new size.
        setWillNotDraw(divider == null);
        requestLayout();
    }
}
