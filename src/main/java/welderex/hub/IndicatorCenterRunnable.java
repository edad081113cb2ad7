/*
 * Scrolls an icon page indicator so the given tab sits centered in it, then clears the indicator's
 * e field.
 */
package welderex.hub;

import android.view.View;

import com.welderex.viewpagerindicator.IconPageIndicator;

public final class IndicatorCenterRunnable implements Runnable {
    public final IconPageIndicator indicator;
    public final View tab;

    public IndicatorCenterRunnable(IconPageIndicator iconPageIndicator, View view) {
        this.indicator = iconPageIndicator;
        this.tab = view;
    }

    @Override
    public final void run() {
        View view = this.tab;
        IconPageIndicator iconPageIndicator = this.indicator;
        // For example, tab left 300, tab width 100 and indicator width 500 give scroll x = 300 -
        // (500 - 100) / 2 = 100.
        iconPageIndicator.smoothScrollTo(view.getLeft() - ((iconPageIndicator.getWidth() - view.getWidth()) / 2), 0);
        iconPageIndicator.e = null;
    }
}
