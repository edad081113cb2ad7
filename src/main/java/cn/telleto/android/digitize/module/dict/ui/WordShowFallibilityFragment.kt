/*
 * Fragment that only supplies its layout resource; both lifecycle hooks are empty, so it adds no
 * behavior to BaseFragment.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class WordShowFallibilityFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_word_show_fallibility
    }

    override fun onLayoutReady() {
    }

    override fun onFirstViewShown() {
    }

}
