/*
 * In onCreateView it inflates the VB binding for a bottom-sheet dialog fragment and keeps it in
 * _binding. It then passes the binding's root on as rootView and returns what createContentView
 * builds, and onDestroyView clears the binding. Both overrides are final, so subclasses define
 * their layout only through VB.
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
 * ViewBinding 基类BottomSheet-Fragment, 集成生命周期
 */
abstract class AppBaseViewBindingBottomSheetDialogFragment<VB : ViewBinding> : AppBaseBottomSheetDialogFragment() {

    final override fun getLayoutId() = -1

    var _binding: VB? = null

    // 仅在 onCreateView 与 onDestroyView 之间可用
    val binding: VB get() = _binding!!

    // 我们建议使用 onViewCreated() 来访问 rootView
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = getLayoutInflater()
        val b = inflateFragmentBinding<VB>(this, layoutInflater, container)
        // The result is stored even when null, so no binding from an earlier view survives; a null
        // return leaves the fragment with no view.
        _binding = b as VB?
        if (b == null) {
            WelderexLogApi.eLog(logTag + "->getViewBinding() failed _binding=null!")
            return null
        }
        rootView = b.root //更新

        return createContentView()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws NullPointerException from the !! operator.
        _binding = null
    }
}
