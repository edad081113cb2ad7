/*
 * Shows a favorite category as a share card in a dialog drawn with Compose. The category travels
 * in the fragment arguments and is rebuilt lazily from them. initData checks the network, then
 * starts ShareInfoLoader in the background with the fragment-scoped TextScanViewModel2. The
 * composable is handed the view model's bitmapState and resultState and reads their values, so it
 * redraws as they change.
 */
package com.welderex.collection.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.ShareInfoLoader
import welderex.hub.TextScanViewModel2
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogQrShareCategory() : AppBaseDialogFragment() {

    // 分类放进 arguments，系统重建对话框时用无参构造再从中取回
    constructor(category: FavoriteCategory) : this() {
        arguments = bundleOf("fid" to category.fid, "type" to category.type, "name" to category.name, "num" to category.num)
    }

    /**
     * Rebuilt from the arguments on first access instead of being kept from the constructor, so it
     * also works after the system recreates the dialog; requireArguments throws if the dialog was
     * created without arguments.
     */
    val category by lazy {
        FavoriteCategory(requireArguments().getString("name"), requireArguments().getInt("num")).apply {
            fid = requireArguments().getInt("fid")
            type = requireArguments().getInt("type")
        }
    }

    /**
     * Scoped to this fragment, so the loader started in initData and the composable work on the
     * same instance.
     */
    private val viewModel: TextScanViewModel2 by viewModels()

    override fun getLayoutId(): Int = 0

    override fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        val composeView = ComposeView(ctx).apply {
            // ComposeView looks up these owners from its view tree, so they are attached to the
            // view itself before setContent runs.
            setViewTreeLifecycleOwner(viewLifecycleOwner)
            setViewTreeViewModelStoreOwner(this@DialogQrShareCategory)
            setViewTreeSavedStateRegistryOwner(this@DialogQrShareCategory)
            val bitmap = viewModel.bitmapState
            val share = viewModel.resultState
            setContent {
                CompositionLocalProvider(
                    LocalLifecycleOwner provides viewLifecycleOwner,
                    LocalSavedStateRegistryOwner provides this@DialogQrShareCategory,
                    LocalViewModelStoreOwner provides this@DialogQrShareCategory
                ) {
                    ShareContentComposable(this@DialogQrShareCategory, bitmap, share)
                }
            }
        }
        return composeView
    }

    override fun initData() {
        // Without a network the dialog shows a toast, closes at once and starts no load.
        if(!WelderexAppRequestApi.isNetworkAvailable(context)){
            WelderexAppUiApi.showToast(getString(R.string.error_no_network))
            dismiss()
            return
        }
        val fid = category.fid
        val type = category.type
        // Runs on the IO dispatcher inside viewModelScope, so the load is cancelled when the view
        // model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { ShareInfoLoader(type, viewModel, fid).load() }
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart: the window spans the full width, its height follows the
        // content, and its background is transparent so only the composed card shows.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.base_transparent)
    }
}
