/*
 * A Compose screen for adding words to a collection, either by typing or by scanning. A
 * SearchController holds the extra_name, extra_fid and extra_fav_type values in lastQuery,
 * selectedIndex and wordCount. initData4 seeds those fields. extra_scan_guide picks whether the
 * screen opens on the scan guide or the input screen. The close and scan callbacks read the fields
 * back and pass them to the next activity.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import cn.welderex.lib.welderex_lib_common_base.activity.BaseComposeActivity
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.SearchController
import welderex.hub.WordInputScreen

class WordInputActivity : BaseComposeActivity() {

    /**
     * Built by hand from this activity's store, factory and creation extras, so the instance is
     * activity-scoped and is created on first value access.
     */
    private val viewModel = ViewModelLazy(SearchController::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    override fun initData4() {
        viewModel.value.lastQuery.value = intent.getStringExtra("extra_name")
        viewModel.value.selectedIndex.value = intent.getIntExtra("extra_fid", 0)
        // If the extras are missing, fid defaults to 0 and type to 1.
        viewModel.value.wordCount.value = intent.getIntExtra("extra_fav_type", 1)
    }

    override fun initView() {}

    @Composable
    override fun setComposeContent() {
        WordInputScreenContent(viewModel.value)
    }

    @Composable
    fun WordInputScreenContent(inputViewModel: SearchController) {
        // Start screen: scan guide or word input
        val title = if (intent.getBooleanExtra("extra_scan_guide", false)) {
            "scan_guide_screen"
        } else {
            "input_screen"
        }

        WordInputScreen(
                inputViewModel, title,
                onClose = { shouldReturnResult ->
                    finish()
                    if (shouldReturnResult && !WelderexAppUiApi.isTabletDevice()) {
                        // Only when a result is requested on a non-tablet device. This activity
                        // finishes first, then CollectionWordActivity opens with the type, id and
                        // name held in the view model.
                        val intent = Intent(this, CollectionWordActivity::class.java)
                        intent.putExtras(bundleOf("extra_item_type" to inputViewModel.wordCount.value,
                            "extra_item_id" to inputViewModel.selectedIndex.value,
                            "extra_item_name" to inputViewModel.lastQuery.value))
                        startActivity(intent)
                    }
                },
                onStartScanClick = {
                    val intent = Intent(this, QrScanActivity::class.java)
                    intent.putExtras(bundleOf("extra_fav_type" to inputViewModel.wordCount.value, "extra_fid" to inputViewModel.selectedIndex.value))
                    startActivity(intent)
                    finish()
                })
    }
}
