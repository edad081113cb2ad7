/*
 * Factory that hands one ChipsLayoutManager, stored as a plain RecyclerView.LayoutManager, to a
 * first or a second chips strategy.
 */
package welderex.hub;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public final class ChipsStrategyFactory implements ChipsStrategyProvider {
    public final RecyclerView.LayoutManager layoutManager;

    public ChipsStrategyFactory(ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final ChipsStrategy createFirstStrategy() {
        // Each call builds a fresh strategy object around the shared layout manager; nothing is
        // cached.
        return new FirstChipsStrategy(this.layoutManager);
    }

    @Override
    public final ChipsStrategy createSecondStrategy() {
        return new SecondChipsStrategy(this.layoutManager);
    }
}
