/*
 * Click handler for one row of the collection dialog's category list. It sets the adapter's
 * selected fid, stores that fid as the default for the dialog's collection type through
 * DBCollectionApi, and redraws the list. When isDefault is set, the fixed id 99999 is used instead
 * of the category's fid.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;

import com.welderex.collection.api.DBCollectionApi;
import com.welderex.collection.pojo.FavoriteCategory;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultCategoryClickListener implements View.OnClickListener {
    public final DialogAddCollection.CollectionCategoryAdapter adapter;
    public final FavoriteCategory category;
    public final DialogAddCollection dialog;
    public final boolean isDefault;

    public DefaultCategoryClickListener(DialogAddCollection.CollectionCategoryAdapter adapter, boolean isDefault, FavoriteCategory category, DialogAddCollection dialog) {
        this.adapter = adapter;
        this.isDefault = isDefault;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogAddCollection.CollectionCategoryAdapter collectionCategoryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(collectionCategoryAdapter, "");
        DialogAddCollection dialogAddCollection = this.dialog;
        Intrinsics.checkNotNullParameter(dialogAddCollection, "");
        // With isDefault true, category is never read, so getFid is not called on it.
        collectionCategoryAdapter.selectedFid = this.isDefault ? 99999 : this.category.getFid();
        // Runs after selectedFid is assigned, so the stored value always equals what the adapter
        // now holds.
        DBCollectionApi.Companion.updateDefaultCollectionFid(dialogAddCollection.collectionType, collectionCategoryAdapter.selectedFid);
        // Rebinds every row, so the previously selected row is redrawn along with the new one.
        collectionCategoryAdapter.notifyDataSetChanged();
    }
}
