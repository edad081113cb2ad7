/*
 * Dialog fragment whose only active work is starting a load keyed by the constructor's dtype.
 * Content, initData3 and initViews2 are empty, and getWindowParams returns null.
 */
package cn.telleto.android.digitize.module.memorize.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.base.compose.BaseVMComposeDialogFragment
import welderex.hub.ReviewCategoryLoader
import welderex.hub.ReviewPlanEditViewModel
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewPlanEditDialogFragment(private val dtype: String) : BaseVMComposeDialogFragment<ReviewPlanEditViewModel>() {

    @Composable
    override fun Content() {
    }

    override fun initData3() {
    }

    override fun initViews2() {
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initObservers() {
        // The loader runs on Dispatchers.IO inside viewModelScope, so it lives as long as the view
        // model, not the dialog.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = ReviewCategoryLoader(dtype, viewModel, null))
    }
}
