/*
 * Click handler that asks for a new name for a favorite category. On success it updates the
 * in-memory category and redraws the list. The activity hosts the input dialog, and the adapter is
 * refreshed only after a successful rename.
 */
package welderex.hub;

import android.view.View;

import kotlin.Unit;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.api.DBCollectionApi;
import com.welderex.collection.ui.collection.ui.CollectionEditActivity;

public final class CategoryAddClickListener implements View.OnClickListener {
    public final CollectionEditActivity activity;
    public final FavoriteCategory category;
    public final CollectionEditActivity.CollectionEditAdapter adapter;

    public CategoryAddClickListener(CollectionEditActivity collectionEditActivity, FavoriteCategory favoriteCategory, CollectionEditActivity.CollectionEditAdapter collectionEditAdapter) {
        this.activity = collectionEditActivity;
        this.category = favoriteCategory;
        this.adapter = collectionEditAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CollectionEditActivity collectionEditActivity = this.activity;
        CollectionEditActivity.CollectionEditAdapter collectionEditAdapter = this.adapter;
        final FavoriteCategory category = this.category;
        // 重命名收藏夹：输入新名称，写库成功后刷新该行（同类型已有同名收藏夹时 renameCollectionFid 返回 false，不改）
        DictionaryPurchases.Launcher.showInputDialog(collectionEditActivity, R.string.category_add_cateName_isNull, name -> {
            // A null answer counts as empty and surrounding spaces are dropped, so "  Verbs "
            // becomes "Verbs".
            String newName = name == null ? "" : name.trim();
            // An empty name or a null category skips the database call and leaves everything
            // unchanged.
            if (category != null && !newName.isEmpty()
                    && DBCollectionApi.Companion.renameCollectionFid(category.getType(), category.getFid(), newName)) {
                category.setName(newName);
                collectionEditAdapter.notifyDataSetChanged();
            }
            // The dialog callback is a Kotlin function, so it has to return Unit.
            return Unit.INSTANCE;
        });
    }
}
