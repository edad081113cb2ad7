// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base.BaseViewHolder): a RecyclerView holder with
// setters by view id and child-click wiring to its BaseQuickAdapter. Small working replacement.
package com.chad.library.adapter.base;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void bindAdapter(BaseQuickAdapter adapter) { this.adapter = adapter; }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            if (v != null) views.put(viewId, v);
        }
        return (T) v;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView v = getView(viewId);
        v.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView v = getView(viewId);
        v.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView v = getView(viewId);
        v.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView v = getView(viewId);
        v.setTypeface(typeface);
        return this;
    }

    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int id : viewIds) setTypeface(id, typeface);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView v = getView(viewId);
        v.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView v = getView(viewId);
        v.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView v = getView(viewId);
        v.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /** visible: true shows the view, false removes it from the layout (GONE). */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** visible: true shows the view, false hides it but keeps its space (INVISIBLE). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setEnabled(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View v = getView(viewId);
        if (v instanceof Checkable) ((Checkable) v).setChecked(checked);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar v = getView(viewId);
        v.setProgress(progress);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Clicks on these child views go to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View v = getView(id);
            if (v == null) continue;
            if (!v.isClickable()) v.setClickable(true);
            v.setOnClickListener(view -> {
                if (adapter == null) return;
                BaseQuickAdapter.OnItemChildClickListener l = adapter.getOnItemChildClickListener();
                int pos = getLayoutPosition() - adapter.getHeaderLayoutCount();
                if (l != null && pos >= 0) l.onItemChildClick(adapter, view, pos);
            });
        }
        return this;
    }

    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        for (int id : viewIds) {
            View v = getView(id);
            if (v == null) continue;
            v.setOnLongClickListener(view -> {
                if (adapter == null) return false;
                BaseQuickAdapter.OnItemChildLongClickListener l = adapter.getOnItemChildLongClickListener();
                int pos = getLayoutPosition() - adapter.getHeaderLayoutCount();
                return l != null && pos >= 0 && l.onItemChildLongClick(adapter, view, pos);
            });
        }
        return this;
    }
}
