/*
 * Fragment base that inflates a typed ViewDataBinding with inflateFragmentBinding and exposes it
 * through three accessors. After the view exists, it tints the shared toolbar views and then calls
 * onLayoutReady, initViews and onFirstViewShown in that order. The binding and the view cache live
 * only between onCreateView and onDestroyView, so the accessors throw outside that span.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.inflateFragmentBinding

abstract class BaseViewBindingFragment<VB : ViewDataBinding> : BaseFragment() {

    override fun getLayoutResId(): Int {
        return -1
    }

    abstract fun initViews()

    //region view缓存的方式————findCachedView
    private val viewCache = mutableMapOf<Int, View>()

    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }

    //endregion

    private var _binding: VB? = null

    // onCreateView 之后可用
    @get:JvmName("bindingValue")
    val binding: VB
        get() = _binding!!

    /**
     * All three accessors go through _binding!!, so using any of them before onCreateView or after
     * onDestroyView throws NullPointerException.
     */
    fun getBinding(): VB = binding

    val mDataBinding: VB
        get() = binding

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater property, not the inflater parameter.
        _binding = inflateFragmentBinding<VB>(this, layoutInflater, container)
        _binding?.lifecycleOwner = viewLifecycleOwner
        return _binding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both selectors come from the same color resource, so titles, icons and right-hand texts
        // share one tint.
        val titleColorSelector = resolveColor(R.color.color_font_toolbar_selector)
        val iconColorSelector = resolveColor(R.color.color_font_toolbar_selector)
        // Any toolbar view may be absent from the layout, so these lookups can return null; the
        // text views are updated with ?. and are skipped when missing.
        val iv_back = view.findViewById<ImageView>(R.id.iv_back)
        val iv_toolbar_right1 = view.findViewById<ImageView>(R.id.iv_toolbar_right1)
        val iv_toolbar_right2 = view.findViewById<ImageView>(R.id.iv_toolbar_right2)
        val tv_toolbar_title = view.findViewById<TextView>(R.id.tv_toolbar_title)
        val tv_toolbar_right1 = view.findViewById<TextView>(R.id.tv_toolbar_right1)
        val tv_toolbar_right2 = view.findViewById<TextView>(R.id.tv_toolbar_right2)

        WelderexAppUiApi.setTint(iv_back, iconColorSelector)
        WelderexAppUiApi.setTint(iv_toolbar_right1, iconColorSelector)
        WelderexAppUiApi.setTint(iv_toolbar_right2, iconColorSelector)
        tv_toolbar_title?.setTextColor(titleColorSelector)
        tv_toolbar_right1?.setTextColor(iconColorSelector)
        tv_toolbar_right2?.setTextColor(iconColorSelector)
        // initViews runs after onLayoutReady and before onFirstViewShown, so subclasses can
        // already read binding views there.
        onLayoutReady()
        initViews()
        onFirstViewShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
        _binding = null
    }

}
