/*
 * Toggles a favorite category's selected flag on each click and copies the new state onto the
 * checkbox in that row's view holder.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.FavoriteCategory;

public final class FavoriteCheckListener implements View.OnClickListener {

    public final FavoriteCategory category;
    public final BaseViewHolder helper;

    public FavoriteCheckListener(BaseViewHolder helper, FavoriteCategory category) {
        this.category = category;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        BaseViewHolder helper = this.helper;
        FavoriteCategory category = this.category;
        // The model is flipped first and the checkbox is then set from the updated flag, so view
        // and model stay in step. For example, an unselected category becomes selected and its box
        // is checked.
        category.setSelect(!category.isSelect());
        helper.setChecked(R.id.collection_select_cb, category.isSelect());
    }
}
