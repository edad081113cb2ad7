/*
 * Binds fragment_scb_pad_pager to CollectionViewModel2 with an empty ClickHandler and does its
 * only work in onResume. On every resume it logs at error level and re-posts showEmpty from the
 * current login state, so a login change made while paused shows on return.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingConfig
import welderex.hub.CollectionViewModel2
import welderex.hub.HomeViewModel

class CollectionScbTabPadFragment: BaseBindingFragment() {
    private val viewModel by lazy { getActivityViewModel(CollectionViewModel2::class.java) }
    private val parentViewModel by lazy { getActivityViewModel(HomeViewModel::class.java) }
    override fun onFirstViewShown() {
    }

    override fun onLayoutReady() {
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.error(logTag, "onResume!!!")
        viewModel.showEmpty.postValue(WelderexAppAccountApi.isLogin())
    }

    override fun getBindingConfig(): BindingConfig = BindingConfig(R.layout.fragment_scb_pad_pager, viewModel).also {
        // data-binding variable id
        it.put(7, ClickHandler())
    }

    inner class ClickHandler {
    }
}
