/*
 * Click handler for a word row. On the first click it hides detailView and shows hintView and
 * listView, then hides hintView again if its text is empty. Later clicks find detailView already
 * gone and do nothing.
 */
package welderex.hub;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne;
import com.welderex.collection.pojo.FavoriteWord;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter;

public final class DetailClickListener implements View.OnClickListener {
    public final CollectionEnglishWordContentAdapter adapter;
    public final TextView detailView;
    public final BaseViewHolder helper;
    public final TextView hintView;
    public final RecyclerView listView;
    public final CollectionSubstanceSubitemOne temp;

    public DetailClickListener(TextView detailView, CollectionEnglishWordContentAdapter adapter, BaseViewHolder helper, TextView hintView, RecyclerView listView, CollectionSubstanceSubitemOne temp) {
        this.detailView = detailView;
        this.adapter = adapter;
        this.helper = helper;
        this.hintView = hintView;
        this.listView = listView;
        this.temp = temp;
    }

    @Override
    public final void onClick(View view) {
        // 点击音标区域：隐藏“...”提示，显示音标与发音列表（同适配器的 setPronounceVisibility(holder, true)）；
        // 已显示时（提示已 GONE）不做任何事
        TextView detailView = this.detailView;
        // detailView being GONE is the only record that the row has been expanded, so the click
        // acts once until something shows detailView again.
        if (detailView.getVisibility() != View.GONE) {
            detailView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            CharSequence symbolText = hintView.getText();
            // 音标为空时保持隐藏
            if (symbolText == null || symbolText.length() == 0) {
                // Example: a row whose hint text is empty ends with only listView visible.
                hintView.setVisibility(View.GONE);
            }
        }
    }
}
