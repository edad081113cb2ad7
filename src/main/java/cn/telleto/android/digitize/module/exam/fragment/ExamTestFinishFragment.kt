/*
 * Finish screen that inflates the empty activity layout and does nothing on first show or once the
 * layout is ready.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class ExamTestFinishFragment : BaseFragment() {

    override fun getLayoutResId(): Int {return R.layout.activity_empty}

    override fun onFirstViewShown() {}

    override fun onLayoutReady() {}
}
