/*
 * Hosts a Compose guide screen in a dialog fragment and passes the fragment itself to
 * GuideThemedContent. The guide type is stored in the arguments and read lazily, and the dialog
 * loads no data of its own. onStart widens the window to full width with a transparent background.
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
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.welderex.framework.base.AppBaseDialogFragment
import kotlin.Triple

class DialogQrShareGuide() : AppBaseDialogFragment() {

    // The guide type goes into the arguments, so a dialog the system recreates through the no-arg
    // constructor gets it back from there.
    constructor(guideType: Int) : this() {
        arguments = bundleOf("guideType" to guideType)
    }

    /**
     * Read on first access; requireArguments throws if the no-arg constructor was used without
     * arguments, and a missing key yields 0.
     */
    val guideType by lazy { requireArguments().getInt("guideType") }

    override fun getLayoutId(): Int = 0

    override fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        val composeView = ComposeView(ctx).apply {
            // The owners are set before setContent because ComposeView resolves its lifecycle,
            // ViewModel store and saved state from the view tree.
            setViewTreeLifecycleOwner(viewLifecycleOwner)
            setViewTreeViewModelStoreOwner(this@DialogQrShareGuide)
            setViewTreeSavedStateRegistryOwner(this@DialogQrShareGuide)
            setContent {
                CompositionLocalProvider(
                    LocalLifecycleOwner provides viewLifecycleOwner,
                    LocalSavedStateRegistryOwner provides this@DialogQrShareGuide,
                    LocalViewModelStoreOwner provides this@DialogQrShareGuide
                ) {
                    GuideThemedContent(this@DialogQrShareGuide)
                }
            }
        }
        return composeView
    }

    override fun initData() {}

    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so the window spans the screen width, sizes its height to the
        // content and draws no background of its own.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
