/*
 * Fragment base with a typed binding. onCreateView inflates VB and returns its root directly.
 * onViewCreated calls onLayoutReady and then onFirstViewShown once per view lifetime, guarded by
 * two flags. onDestroyView resets those flags and drops the binding, so a recreated view runs both
 * hooks again.
 */
package com.welderex.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.welderex.log.api.WelderexLogApi
import welderex.hub.inflateFragmentBinding

/**
 * ViewBinding 基类Fragment, 集成生命周期
 */
abstract class AppBaseViewBindingFragment<VB : ViewBinding> : AppBaseFragment() {

    override fun getLayoutResId() = -1

    var _binding: VB? = null

    // 仅在 onCreateView 与 onDestroyView 之间可用
    val binding: VB get() = _binding!!

    // 我们建议使用 onViewCreated() 来访问 rootView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = getLayoutInflater()
        val b = inflateFragmentBinding<VB>(this, layoutInflater, container)
        // The result is stored even when null, and a null return means the fragment shows no view.
        _binding = b as VB?
        if (b == null) {
            WelderexLogApi.eLog(logTag + "->getViewBinding() failed _binding=null!")
            return null
        }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the flags are reset here. In the trace
        // first view: both hooks run; destroy: flags false; new view: both run again.
        dataLoaded = false //恢复，因为fragment-lifecycle
        firstViewShownDone = false
        _binding = null
    }

    var dataLoaded = false

    var firstViewShownDone = false

    /**
     * @pre rootView is inflated
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is set only after onLayoutReady returns, so if it throws, the hook is attempted
        // again on the next onViewCreated.
        if (!dataLoaded) {
            onLayoutReady()
            dataLoaded = true
        }

        if (!firstViewShownDone) {
            onFirstViewShown()
            firstViewShownDone = true
        }
    }
}
