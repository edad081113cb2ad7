/*
 * Scans the layout manager's attached children and records the visible child that reaches furthest
 * up, down, left and right, plus the smallest and largest adapter positions among them. A child
 * counts as visible when its decorated bounds overlap the four borders from the ChipsLayoutHost
 * methods that subclasses supply. In the shown code only findAnchorChildren fills the anchor
 * fields, so it must run before they are read.
 */
package welderex.hub;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public abstract class ChipsAnchorFinder implements ChipsLayoutHost {

    public final RecyclerView.LayoutManager layoutManager;
    public final ViewIterable childProvider;
    
    public View topChild, bottomChild, leftChild, rightChild;
    public Integer minPosition, maxPosition;

    public ChipsAnchorFinder(final ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.childProvider = new ViewIterable(layoutManager);
    }

    /**
     * fill fields topChild, bottomChild, leftChild, rightChild, minPosition, maxPosition
     * from the children that lie inside the borders
     */
    public final void findAnchorChildren() {
        topChild = null;
        bottomChild = null;
        leftChild = null;
        rightChild = null;
        // -1 means no visible child was found; it stays -1 when there are no children or none
        // overlap the borders.
        minPosition = maxPosition = -1;

        final RecyclerView.LayoutManager lm = layoutManager;
        if (lm.getChildCount() <= 0) {
            return;
        }

        // All four anchors start at child 0 even when it lies outside the borders, so with no
        // visible child they still point at it.
        topChild = lm.getChildAt(0);
        bottomChild = topChild;
        leftChild = topChild;
        rightChild = topChild;

        final RecyclerView.LayoutManager children = childProvider.layoutManager;
        for (int i = 0; i < children.getChildCount(); i++) {
            final View v = children.getChildAt(i);
            final int pos = lm.getPosition(v);
            if (!intersectsBounds(getChildRect(v))) {
                // not show on screen
                continue;
            }

            if (lm.getDecoratedTop(v) < lm.getDecoratedTop(topChild)) {
                topChild = v;
            }

            if (lm.getDecoratedBottom(v) > lm.getDecoratedBottom(bottomChild)) {
                bottomChild = v;
            }

            if (lm.getDecoratedLeft(v) < lm.getDecoratedLeft(leftChild)) {
                leftChild = v;
            }

            if (lm.getDecoratedRight(v) > lm.getDecoratedRight(rightChild)) {
                rightChild = v;
            }

            // Example: visible positions 4, 2 and 7 give minPosition 2 and maxPosition 7.
            if (minPosition == -1 || pos < minPosition) {
                minPosition = pos;
            }

            if (maxPosition == -1 || pos > maxPosition) {
                maxPosition = pos;
            }
        }
    }

    public final Rect getChildRect(final View child) {
        final RecyclerView.LayoutManager lm = layoutManager;
        return new Rect(
                lm.getDecoratedLeft(child),
                lm.getDecoratedTop(child),
                lm.getDecoratedRight(child),
                lm.getDecoratedBottom(child));
    }

    /**
     * Rect.intersect changes the rect it is called on, so both sides are new rects and the
     * caller's rect stays unchanged; edges that only touch do not count as overlap.
     */
    public final boolean intersectsBounds(final Rect childBounds) {
        return new Rect(getLeftBorder(),
                getTopBorder(),
                getRightBorder(),
                getBottomBorder()).intersect(new Rect(childBounds));
    }
}
