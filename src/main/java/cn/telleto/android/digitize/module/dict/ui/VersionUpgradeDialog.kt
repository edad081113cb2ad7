/*
 * Dialog whose content is the layout_version_upgrade_dialog binding backed by a BaseAppViewModel.
 * initData and initViews do nothing, and getWindowParams supplies no window size triple.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.module.base.BaseBindingDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.BaseAppViewModel
import welderex.hub.BindingConfig
import kotlin.Triple

class VersionUpgradeDialog : BaseBindingDialogFragment() {

    // the provider is created on first use and kept on the base dialog
    private val viewModel: BaseAppViewModel by lazy {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        // ViewModelProvider(this) scopes the view model to this dialog, not to its activity.
        viewModelProvider?.get(BaseAppViewModel::class.java)!!
    }

    override fun initData(): Unit {
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initViews(): Unit {}

    override fun getBindingConfig(): BindingConfig? {
        // Reading viewModel here triggers the lazy block, so the provider is created no later than
        // this call.
        return BindingConfig(R.layout.layout_version_upgrade_dialog, viewModel)
    }
}
