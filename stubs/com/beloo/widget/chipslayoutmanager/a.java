// Stand-in for ChipsLayoutManager's internal layout-manager holder (com.beloo.widget.chipslayoutmanager.a) that a vendored
// smooth scroller in the tree keeps: it carries only the layout manager (field e).
package com.beloo.widget.chipslayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class a {
    public RecyclerView.LayoutManager e;
}
