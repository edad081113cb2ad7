// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager.ChipsLayoutManager). Small working replacement:
// a RecyclerView layout manager that lays the items out left to right in rows, starting a new row when the next item
// doesn't fit or the row holds maxViewsInRow items; it scrolls vertically when scrolling is enabled (field g).
// newBuilder/m, setMaxViewsInRow/b, build/a are the two names the callers use for one builder step.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    /** Scrolling enabled. */
    public boolean g = true;
    int maxViewsInRow = Integer.MAX_VALUE;
    int orientation = HORIZONTAL;
    private int contentHeight;
    private int scrollOffset;

    public static Builder newBuilder(Context context) { return new ChipsLayoutManager().new Builder(); }

    public static Builder m(Context context) { return newBuilder(context); }

    public class Builder {
        Builder() { }
        public Builder setScrollingEnabled(boolean enabled) { g = enabled; return this; }
        public Builder setMaxViewsInRow(int max) { maxViewsInRow = max > 0 ? max : Integer.MAX_VALUE; return this; }
        public Builder b(int max) { return setMaxViewsInRow(max); }
        public Builder setOrientation(int o) { orientation = o; return this; }
        /** Rows run horizontally (the default). */
        public Builder c() { return setOrientation(HORIZONTAL); }
        public ChipsLayoutManager build() { return ChipsLayoutManager.this; }
        public ChipsLayoutManager a() { return build(); }
    }

    public ChipsLayoutManager() { }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override public boolean isAutoMeasureEnabled() { return true; }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0, inRow = 0;
        for (int i = 0; i < count; i++) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            int w = getDecoratedMeasuredWidth(v);
            int h = getDecoratedMeasuredHeight(v);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            w += lp.leftMargin + lp.rightMargin;
            h += lp.topMargin + lp.bottomMargin;
            if (inRow > 0 && (inRow >= maxViewsInRow || (right > left && x + w > right))) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
            layoutDecoratedWithMargins(v, x, y - scrollOffset, x + w, y + h - scrollOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            inRow++;
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxScroll) {
            offsetChildrenVertical(scrollOffset - maxScroll);
            scrollOffset = maxScroll;
        }
    }

    @Override public boolean canScrollVertically() { return g && contentHeight > getHeight(); }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, scrollOffset + dy));
        int consumed = target - scrollOffset;
        offsetChildrenVertical(-consumed);
        scrollOffset = target;
        return consumed;
    }
}
