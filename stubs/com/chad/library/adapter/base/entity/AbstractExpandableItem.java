// Stand-in for BaseRecyclerViewAdapterHelper v2 (entity.AbstractExpandableItem): holds the child list and the expanded flag.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override public boolean isExpanded() { return mExpandable; }
    @Override public void setExpanded(boolean expanded) { mExpandable = expanded; }
    @Override public List<T> getSubItems() { return mSubItems; }
    public void setSubItems(List<T> list) { mSubItems = list; }
    public boolean hasSubItem() { return mSubItems != null && !mSubItems.isEmpty(); }

    public void addSubItem(T item) {
        if (mSubItems == null) mSubItems = new ArrayList<>();
        mSubItems.add(item);
    }
}
