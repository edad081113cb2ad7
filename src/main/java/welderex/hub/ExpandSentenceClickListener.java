/*
 * Click handler for one sentence row: if contentView is not GONE, it first asks the adapter to
 * rebind the previously expanded position, then hides contentView, shows recyclerView and records
 * this holder's position as adapter.expandedPosition. A click when contentView is already GONE
 * does nothing.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter;

import kotlin.reflect.KProperty;

public final class ExpandSentenceClickListener implements View.OnClickListener {
    public final TextView contentView;
    public final CollectionEnglishSentenceContentAdapter adapter;
    public final RecyclerView recyclerView;
    public final BaseViewHolder helper;

    @Override
    public final void onClick(View view) {
        CollectionEnglishSentenceContentAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "");
        RecyclerView.ViewHolder viewHolder = this.helper;
        Intrinsics.checkNotNullParameter(viewHolder, "$helper");
        View contentView = this.contentView;
        if (contentView.getVisibility() != View.GONE) {
            // A null expandedPosition, as before any expansion, skips the rebind.
            Integer expandedPosition = adapter.expandedPosition;
            if (expandedPosition != null) {
                adapter.notifyItemChanged(expandedPosition.intValue());
            }
            contentView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            // getBindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder isn't
            // bound to this adapter, and that -1 would then be stored.
            adapter.expandedPosition = Integer.valueOf(viewHolder.getBindingAdapterPosition());
        }
    }

    public ExpandSentenceClickListener(TextView contentView, CollectionEnglishSentenceContentAdapter adapter, RecyclerView recyclerView, BaseViewHolder helper) {
        this.contentView = contentView;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.helper = helper;
    }
}
