/*
 * Binds the activity_collection_edit layout to CategoryViewModel and registers an empty
 * ClickHandler under binding id 7. Both lifecycle hooks are empty, so all behaviour comes from the
 * layout and the view model.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.BindingConfig
import welderex.hub.CategoryViewModel
import welderex.hub.HomeViewModel

class CollectionWordsEditFragment: BaseBindingFragment() {
    private val viewModel by lazy { getActivityViewModel(CategoryViewModel::class.java) }
    private val parentViewModel by lazy { getActivityViewModel(HomeViewModel::class.java) }
    override fun onFirstViewShown() {
    }

    override fun onLayoutReady() {
    }

    override fun getBindingConfig(): BindingConfig = BindingConfig(R.layout.activity_collection_edit, viewModel).also {
        // data-binding variable id
        it.put(7, ClickHandler())
    }

    inner class ClickHandler {
    }
}
