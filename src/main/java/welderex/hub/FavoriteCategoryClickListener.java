/*
 * Click handler for one category row. It flips that category's selected flag, shows the new flag
 * on the row's checkbox, and then runs the owner adapter's selectAllUpdater callback if one is
 * set. The category, the row holder and the adapter are fixed when the listener is built.
 */
package welderex.hub;
import kotlin.jvm.functions.Function0;

import android.view.View;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteCategoryClickListener implements android.view.View.OnClickListener {
    public final FavoriteCategory category;
    public final BaseViewHolder helper;
    public final CollectionEditActivity.CollectionEditAdapter owner;

    public FavoriteCategoryClickListener(FavoriteCategory category, BaseViewHolder helper, CollectionEditActivity.CollectionEditAdapter owner) {
        this.category = category;
        this.helper = helper;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BaseViewHolder helper = this.helper;
        CollectionEditActivity.CollectionEditAdapter owner = this.owner;
        // Kotlin null checks that fail with the names of the captured variables.
        Intrinsics.checkNotNullParameter(helper, "$helper");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        final FavoriteCategory favoriteCategory =this.category;
        // The flag is toggled first, so the checkbox below shows the new state and not the old
        // one.
        favoriteCategory.setSelect(!favoriteCategory.isSelect());
        ((BaseViewHolder) helper).setChecked(R.id.collection_select_cb, favoriteCategory.isSelect());
        // May be null when nothing is registered, so the owner is only told when a callback
        // exists.
        Function0<kotlin.Unit> function0 = owner.selectAllUpdater;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
