package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CategoryNameCallback;
import com.welderex.collection.ui.collection.ui.CollectionEditActivity;

/**
 * Click listener bound at construction to one activity, one category and one adapter.
 */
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
        CategoryNameDialog.show(collectionEditActivity, R.string.category_add_cateName_isNull, new CategoryNameCallback(collectionEditActivity, this.category, collectionEditAdapter));
    }
}
