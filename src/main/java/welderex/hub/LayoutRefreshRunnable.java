/*
 * Runnable that, when run, asks the held layout manager for a fresh layout pass and for simple
 * animations during that next layout.
 */
package welderex.hub;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutRefreshRunnable implements Runnable {
    public final RecyclerView.LayoutManager layoutManager;

    public LayoutRefreshRunnable(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        layoutManager.requestLayout();
        // The animation request applies to the next layout pass, the one requestLayout has just
        // scheduled.
        layoutManager.requestSimpleAnimationsInNextLayout();
    }
}
