/*
 * A fragment that only supplies the `fragment_home_module_book` layout; its layout-ready and
 * first-shown hooks are empty.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class ModuleBookUnitFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_module_book
    }



    override fun onLayoutReady() {

    }

    override fun onFirstViewShown() {

    }
}
