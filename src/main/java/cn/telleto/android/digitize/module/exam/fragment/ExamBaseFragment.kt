/*
 * Gives exam fragments a shared LearningSession, fetched once on first use, and a helper that
 * loads a word-detail child fragment for a given uwid into a container.
 */
package cn.telleto.android.digitize.module.exam.fragment

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import welderex.hub.ExamViewModel
import welderex.hub.LearningSession

abstract class ExamBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    private val examViewModel: LearningSession by lazy { getActivityViewModel(ExamViewModel::class.java) }
    val indexViewModel: LearningSession
        get() = examViewModel

    /**
     * The uwid travels under extra_page_uwid, the same key ExamTestDetailCardFragment reads from
     * its own arguments.
     */
    fun showWordDetail(@IdRes containerId: Int, uwid: String) {
        val fragment = ExamWordDetailFragment()
        fragment.arguments = bundleOf("extra_page_uwid" to uwid)
        loadChildFragment(containerId, fragment)
    }

    final override fun getUserVisibleHint(): Boolean = super.getUserVisibleHint()
}
