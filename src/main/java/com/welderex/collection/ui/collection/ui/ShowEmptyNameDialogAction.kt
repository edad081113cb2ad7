/*
 * Ignores the name it receives and shows the add-collection dialog again with the
 * category_add_cateName_isNull message, giving the dialog a CollectionCreateCallback built from
 * the fragment and a StartWordInputFragmentAction.
 */
package com.welderex.collection.ui.collection.ui

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.CollectionCreateCallback
import welderex.hub.DialogUtil

class ShowEmptyNameDialogAction(
    private val fragment: CollectionGridFragment,
) : (String) -> Unit {
    /**
     * collectionName is unused, so the dialog opens whatever value arrives.
     */
    override fun invoke(collectionName: String) {
        DialogUtil.showAddCollectionDialog(
            fragment.context,
            R.string.category_add_cateName_isNull,
            CollectionCreateCallback(fragment, StartWordInputFragmentAction(fragment))
        )
    }
}
