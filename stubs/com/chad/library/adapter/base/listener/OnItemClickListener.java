// Stand-in for BaseRecyclerViewAdapterHelper v2 (listener.OnItemClickListener): a touch listener added to a RecyclerView
// that reports single taps on rows of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent ev) {
                    View child = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
                    if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                    if (!adapter.isDataViewType(vh.getItemViewType())) return false;
                    int pos = vh.getLayoutPosition() - adapter.getHeaderLayoutCount();
                    if (pos < 0) return false;
                    onSimpleItemClick(adapter, child, pos);
                    return true;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }
}
