/*
 * Handles a click on one category row of the add-to-collection dialog. It is built with the row's
 * category, whether the dialog's word is already in that category, the dialog, its adapter and the
 * row's view holder. A click removes or adds the dialog's collectionUwid through DBCollectionApi,
 * moves the category's count by one, and asks the adapter to redraw that row.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.api.DBCollectionApi;
import com.welderex.collection.pojo.FavoriteCategory;

public final class CollectionToggleListener implements View.OnClickListener {
    public final boolean collected;
    public final FavoriteCategory category;
    public final DialogAddCollection dialog;
    public final DialogAddCollection.CollectionCategoryAdapter adapter;
    public final BaseViewHolder viewHolder;

    public CollectionToggleListener(boolean collected, FavoriteCategory favoriteCategory, DialogAddCollection dialogAddCollection, DialogAddCollection.CollectionCategoryAdapter collectionCategoryAdapter, BaseViewHolder baseViewHolder) {
        this.collected = collected;
        this.category = favoriteCategory;
        this.dialog = dialogAddCollection;
        this.adapter = collectionCategoryAdapter;
        this.viewHolder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DialogAddCollection dialogAddCollection = this.dialog;
        // These null checks throw before any database call, so a missing dialog, adapter or holder
        // leaves the stored collection untouched.
        Intrinsics.checkNotNullParameter(dialogAddCollection, "");
        DialogAddCollection.CollectionCategoryAdapter collectionCategoryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(collectionCategoryAdapter, "");
        BaseViewHolder baseViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "$baseViewHolder");
        // The collected flag is fixed when the listener is created and is only read here, so two
        // clicks on the same instance would make the same call twice.
        boolean collected = this.collected;
        FavoriteCategory favoriteCategory = this.category;
        // toggle the word's membership in the category and update its count
        if (collected) {
            DBCollectionApi.Companion.removeCollectionWord(favoriteCategory.getType(), favoriteCategory.getFid(), dialogAddCollection.collectionUwid);
            // The count is adjusted locally instead of being reread from the database. For
            // example, a num of 3 becomes 2 after a removal and 4 after an addition.
            favoriteCategory.setNum(favoriteCategory.getNum() - 1);
        } else {
            DBCollectionApi.Companion.addCollectionWord(favoriteCategory.getType(), favoriteCategory.getFid(), dialogAddCollection.collectionUwid);
            favoriteCategory.setNum(favoriteCategory.getNum() + 1);
        }
        // The position is read at click time rather than at bind time, so the row currently shown
        // for this holder is the one refreshed.
        collectionCategoryAdapter.notifyItemChanged(baseViewHolder.getAdapterPosition());
    }
}
