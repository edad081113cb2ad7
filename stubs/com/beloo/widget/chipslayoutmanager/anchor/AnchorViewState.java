// Stand-in for ChipsLayoutManager (anchor.AnchorViewState): the anchor item's adapter position (b) and bounds (c).
package com.beloo.widget.chipslayoutmanager.anchor;

import android.graphics.Rect;

public class AnchorViewState {
    public Integer b = -1;
    public Rect c;

    public AnchorViewState() { }

    public AnchorViewState(int position, Rect rect) {
        b = position;
        c = rect;
    }
}
