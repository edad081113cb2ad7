/*
 * Finds the anchor view for a chips layout by scanning the layout manager's current children. Only
 * children whose rect intersects the canvas and whose state field b is not -1 take part. Among
 * these, the child with the lowest adapter position becomes the anchor. Its rect's horizontal
 * extent is then replaced by the smallest decorated left edge and the matching right edge.
 * applyCanvasBounds separately sets the rect's vertical extent to the canvas top and bottom.
 */
package welderex.hub;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class RowAnchorLocator extends AnchorStrategy {
    public final ViewIterable anchorScanner;

    public RowAnchorLocator(ChipsLayoutManager chipsLayoutManager, ChipsLayoutHost chipsLayoutHost) {
        super(chipsLayoutManager, chipsLayoutHost);
        this.anchorScanner = new ViewIterable(chipsLayoutManager);
    }

    /** Picks the visible child with the lowest adapter position and spans the row's left and right edges. */
    @Override
    public final AnchorViewState findAnchor() {
        AnchorViewState anchorViewState = new AnchorViewState();
        ViewIterable viewIterable = this.anchorScanner;
        int minLeft = Integer.MAX_VALUE;
        int minPosition = Integer.MAX_VALUE;
        int maxRight = Integer.MIN_VALUE;
        int index = 0;
        // anchorScanner supplies only the child count and the children; positions and edges come
        // from this.layoutManager.
        while (true) {
            RecyclerView.LayoutManager layoutManager = viewIterable.layoutManager;
            if (index >= layoutManager.getChildCount()) {
                break;
            }
            int nextIndex = index + 1;
            View childAt = layoutManager.getChildAt(index);
            RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
            int position = layoutManager2.getPosition(childAt);
            ChipsLayoutHost layoutHost = this.layoutHost;
            // The layout host must be a ChipsAnchorFinder, or this cast throws a
            // ClassCastException.
            Rect rect = ((ChipsAnchorFinder) layoutHost).getViewRect(childAt);
            AnchorViewState anchorViewState2 = new AnchorViewState(position, rect);
            int position2 = layoutManager2.getPosition(childAt);
            int decoratedLeft = layoutManager2.getDecoratedLeft(childAt);
            int decoratedRight = layoutManager2.getDecoratedRight(childAt);
            Rect rect2 = new Rect(rect);
            if (((ChipsAnchorFinder) layoutHost).intersectsCanvas(rect2) && anchorViewState2.b.intValue() != -1) {
                if (minPosition > position2) {
                    anchorViewState = anchorViewState2;
                    minPosition = position2;
                }
                // maxRight follows the right edge of the views that share the smallest left. With
                // lefts 10, 0, 0 and rights 50, 40, 60, it goes to 50, then 40, then 60.
                if (minLeft > decoratedLeft) {
                    maxRight = decoratedRight;
                    minLeft = decoratedLeft;
                } else if (minLeft == decoratedLeft) {
                    maxRight = Math.max(maxRight, decoratedRight);
                }
            }
            index = nextIndex;
        }
        Rect anchorRect = anchorViewState.c;
        // If no child qualified, the default AnchorViewState built before the loop is returned,
        // and its rect is rewritten only when field c is non-null.
        if (anchorRect != null) {
            anchorRect.left = minLeft;
            anchorRect.right = maxRight;
            anchorViewState.b = minPosition;
        }
        return anchorViewState;
    }

    @Override
    public final void applyCanvasBounds(AnchorViewState anchorViewState) {
        if (anchorViewState.c != null) {
            LayoutBounds layoutBounds = this.layoutHost;
            int top = layoutBounds.canvasTop();
            Rect rect = anchorViewState.c;
            rect.top = top;
            rect.bottom = layoutBounds.canvasBottom();
        }
    }
}
