/*
 * A click listener tied to one view holder. It forwards each click to the adapter's item click
 * listener, if one is set, passing the holder's absolute adapter position and the clicked view.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final BaseBindingAdapter2 adapter;
    public final RecyclerView.ViewHolder holder;

    public ViewHolderClickListener(BaseBindingAdapter2 baseBindingAdapter2, RecyclerView.ViewHolder viewHolder) {
        this.adapter = baseBindingAdapter2;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseBindingAdapter2 adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "");
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The listener is fetched at click time, not at construction, so one set after binding
        // still receives clicks.
        BaseBindingAdapter2.OnItemClickListener2 itemClickListener = adapter.getItemClickListener();
        if (itemClickListener != null) {
            // The position is read at click time, so it reflects moves since binding. It can be
            // RecyclerView.NO_POSITION (-1) when the holder is no longer bound to an item.
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
            Intrinsics.checkNotNullExpressionValue(view, "");
            itemClickListener.onItemClick(absoluteAdapterPosition, view);
        }
    }
}
