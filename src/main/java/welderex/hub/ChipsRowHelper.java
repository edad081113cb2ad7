/*
 * Gives a ChipsLayoutManager its layout bounds: the full width from zero horizontally, and the
 * span inside top and bottom padding vertically.
 */
package welderex.hub;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public final class ChipsRowHelper extends ChipsAnchorFinder {
    public ChipsRowHelper(ChipsLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final int getLeftBound() {
        // Left padding is ignored here, unlike the top bound.
        return 0;
    }

    @Override
    public final int getTopBound() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public final int getBottomBound() {
        // E.g. height 800 with bottom padding 16 gives 784.
        return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
    }

    @Override
    public final int getRightBound() {
        return this.layoutManager.getWidth();
    }
}
