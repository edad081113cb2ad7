/*
 * Shows the pad menu layout, bound to the activity-scoped HomeViewModel and the navigation
 * controller, and turns unhandled size events into a disabling enable event.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.BindingConfig
import welderex.hub.Event
import welderex.hub.HomeViewModel

class MenuPadFragment : BaseBindingFragment() {

    @get:JvmName("getMenuViewModel") // 与 BaseFragment.getViewModel() 同名
    private val viewModel by lazy { getActivityViewModel(HomeViewModel::class.java) }

    override fun onFirstViewShown() {
    }

    override fun onLayoutReady() {
        viewModel.sizeEvent.observe(viewLifecycleOwner, {
            // Only size events whose handled flag is false post Event(false) on enableEvent. The
            // observer is tied to the view lifecycle, so it stops when the view is destroyed.
            if (!it.handled) viewModel.enableEvent.postValue(Event(false))
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getBindingConfig(): BindingConfig? {
        // 绑定变量 28 传入导航控制器
        return BindingConfig(R.layout.fragment_menu_pad, viewModel)
            .also { it.addBindingParam(28, navController) }
    }
}
