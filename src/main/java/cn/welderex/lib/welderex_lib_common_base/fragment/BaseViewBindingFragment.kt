/*
 * Base fragment that inflates a data-binding layout through inflateFragmentBinding and exposes it
 * as mDataBinding or binding while the view exists. onCreateView stores the binding and binds it
 * to viewLifecycleOwner. onViewCreated runs onLayoutReady, initView and onFirstViewShown in order,
 * and onDestroyView clears the reference.
 */
package cn.welderex.lib.welderex_lib_common_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import welderex.hub.inflateFragmentBinding

abstract class BaseViewBindingFragment<VB : ViewDataBinding> : AppBaseFragment() {

    /**
     * Null until onCreateView runs and again after onDestroyView.
     */
    var mDataBinding: VB? = null

    // 同 mDataBinding，onCreateView 之前或 onDestroyView 之后读取会抛出异常
    val binding: VB
        get() = mDataBinding!!

    /**
     * 这里 [final]了 onCreateView()，并建议放弃 [getLayoutResId] 的使用。
     * 如果有其他异常建议自行对 onCreateView 进行改造
     */
    override fun getLayoutResId(): Int = -1

    protected abstract fun initView()
    protected fun showToast(message: String?) = WelderexAppUiApi.showToast(message)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = inflateFragmentBinding(this, layoutInflater, container)
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        // The non-null assertion throws if inflateFragmentBinding returned null.
        return mDataBinding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLayoutReady()
        initView()
        onFirstViewShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that the fragment does not hold the view hierarchy past
        // onDestroyView. Later reads of binding throw.
        mDataBinding = null
    }

}
