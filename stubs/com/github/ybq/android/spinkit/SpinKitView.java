// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit.SpinKitView). Small working replacement: a loading
// indicator, shown here as the platform's indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) { this(context, null); }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** Tints the indicator (SpinKitView.setColor). */
    public void setColor(int color) {
        setIndeterminateTintList(android.content.res.ColorStateList.valueOf(color));
    }
}
