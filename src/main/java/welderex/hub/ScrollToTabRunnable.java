/*
 * A Runnable that smoothly scrolls a TabPageIndicator so that one tab view is centered, then
 * clears the indicator's pendingScroll.
 */
package welderex.hub;

import android.view.View;

import com.welderex.viewpagerindicator.TabPageIndicator;

public final class ScrollToTabRunnable implements Runnable {
    public final TabPageIndicator indicator;
    public final View tabView;

    public ScrollToTabRunnable(TabPageIndicator tabPageIndicator, View view) {
        this.indicator = tabPageIndicator;
        this.tabView = view;
    }

    @Override
    public final void run() {
        // Example: with an indicator 400 wide and a tab 100 wide at left 500, the scroll x is 500
        // - (400 - 100) / 2 = 350.
        TabPageIndicator tabPageIndicator = this.indicator;
        View view = this.tabView;
        // Center the tab horizontally in the indicator.
        tabPageIndicator.smoothScrollTo(view.getLeft() - ((tabPageIndicator.getWidth() - view.getWidth()) / 2), 0);
        tabPageIndicator.pendingScroll = null;
    }
}
