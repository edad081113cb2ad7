/*
 * Inflates the dialog fragment's view through inflateFragmentBinding instead of a layout id, keeps
 * the result in binding and hands its root back as rootView.
 */
package cn.telleto.android.digitize.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.inflateFragmentBinding

/**
 * Base fragment without layout id resource.
 */
abstract class BaseViewBindingDialogFragment<VB : ViewDataBinding> : BaseDialogFragment() {

    private val viewCache = mutableMapOf<Int, View?>()

    var binding: VB? = null

    final override fun getLayoutId() = -1

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WelderexLogApi.debug(logTag, "[LIFECYCLE]=${javaClass.simpleName} --> onCreateView(${activity?.javaClass?.simpleName})")
        // Tying the binding to viewLifecycleOwner makes its LiveData observers stop with the
        // dialog's view, not with the fragment.
        binding = (inflateFragmentBinding(this, layoutInflater, container) as VB?)?.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // A null binding throws here.
        rootView = binding!!.root
        return rootView
    }

}
