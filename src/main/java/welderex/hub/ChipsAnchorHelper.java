/*
 * Computes start and end anchor rectangles for a chips layout from an AnchorViewState, and gives
 * out a fresh row builder and a fresh alternate builder on each call. Both rectangle methods read
 * the anchor's Rect field c. When c is null, the start rect is all zeros and the end rect falls
 * back to the layout manager's padding.
 */
package welderex.hub;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class ChipsAnchorHelper implements AnchorRectProvider {
    public final RecyclerView.LayoutManager layoutManager;

    public ChipsAnchorHelper(ChipsLayoutManager chipsLayoutManager) {
        this.layoutManager = chipsLayoutManager;
    }

    @Override
    public final Rect getStartAnchorRect(AnchorViewState anchorViewState) {
        // The start rect begins at the anchor's right edge and keeps its vertical span; its right
        // edge stays at 0 whether or not c is set.
        Rect view = anchorViewState.c;
        Rect rect = new Rect();
        rect.left = view == null ? 0 : view.right;
        rect.top = view == null ? 0 : view.top;
        rect.right = 0;
        rect.bottom = view == null ? 0 : view.bottom;
        return rect;
    }

    @Override
    public final Rect getEndAnchorRect(AnchorViewState anchorViewState) {
        Rect view = anchorViewState.c;
        Rect rect = new Rect();
        rect.left = 0;
        // With no anchor rect, top and bottom take the padding only when b is 0, and 0 otherwise;
        // right always takes the right padding. For example, paddings of top 8, right 16 and
        // bottom 8 give (0, 8, 16, 8) when b is 0, and (0, 0, 16, 0) when b is 3.
        rect.top = view == null ? anchorViewState.b.intValue() == 0 ? this.layoutManager.getPaddingTop() : 0 : view.top;
        rect.right = view == null ? this.layoutManager.getPaddingRight() : view.right;
        rect.bottom = view == null ? anchorViewState.b.intValue() == 0 ? this.layoutManager.getPaddingBottom() : 0 : view.bottom;
        return rect;
    }

    @Override
    public final ResultPointSet.Builder createRowBuilder() {
        return new RowLayoutHelper.Builder();
    }

    @Override
    public final ResultPointSet.Builder createAltBuilder() {
        return new ChipsLayoutFactoryAlt.Builder();
    }
}
