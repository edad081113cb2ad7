// Stand-in for haibin CalendarView's internal list adapter base (com.haibin.calendarview.b): a RecyclerView adapter
// over a list of items; rows are plain views unless a subclass creates and binds its own.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class b<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected final List<T> items = new ArrayList<>();

    public b(Context context) { this.context = context; }

    public final void addItem(T item) { items.add(item); notifyItemInserted(items.size() - 1); }

    public final T getItem(int position) { return position >= 0 && position < items.size() ? items.get(position) : null; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

    @Override public int getItemCount() { return items.size(); }
}
