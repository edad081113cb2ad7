package welderex.hub;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne;
import com.welderex.collection.pojo.FavoriteWord;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter;

/**
 * Click handler for one word row in the collection list. It keeps the row's views and adapter so a
 * click can swap this row's detail view for its list view.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final CollectionEnglishWordContentAdapter adapter;
    public final TextView detailView;
    public final BaseViewHolder helper;
    public final TextView hintView;
    public final RecyclerView listView;
    public final CollectionSubstanceSubitemOne temp;

    public DetailClickListener(TextView textView, CollectionEnglishWordContentAdapter collectionEnglishWordContentAdapter, BaseViewHolder baseViewHolder, TextView textView2, RecyclerView recyclerView, CollectionSubstanceSubitemOne collectionSubstanceSubitemOne) {
        this.detailView = textView;
        this.adapter = collectionEnglishWordContentAdapter;
        this.helper = baseViewHolder;
        this.hintView = textView2;
        this.listView = recyclerView;
        this.temp = collectionSubstanceSubitemOne;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView detailView = this.detailView;
        // A click does nothing while the detail view is already GONE. It acts only while that view
        // is shown or invisible.
        if (detailView.getVisibility() != View.GONE) {
            // Refresh the previously expanded item when another one gets expanded
            Integer expandedPosition = adapter.expandedPosition;
            if (expandedPosition != null) {
                int bindingAdapterPosition = helper.getBindingAdapterPosition();
                if (expandedPosition.intValue() != bindingAdapterPosition) {
                    Integer previousPosition = adapter.expandedPosition;
                    adapter.notifyItemChanged(previousPosition != null ? previousPosition.intValue() : 0);
                }
            }
            // Only this row's own views are switched here. Any other row changes only when the
            // adapter rebinds it.
            detailView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            FavoriteWord subData = temp.getSubData();
            if (subData != null) {
                adapter.showWordDetail(helper, subData, true);
            }
            // This is stored after the earlier refresh so the next click on another row can find
            // and rebind this one. If the holder is unbound, RecyclerView reports NO_POSITION
            // (-1), and that value is stored as is.
            adapter.expandedPosition = helper.getBindingAdapterPosition();
        }
    }
}
