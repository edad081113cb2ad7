/*
 * Older fragment base that inflates its view from a BindingConfig with data binding. It keeps the
 * binding and a view-id cache for the lifetime of the view. Once the view exists, it calls
 * onLayoutReady and then onFirstViewShown. onDestroyView clears both the cache and the binding, so
 * neither outlives the view.
 */
package cn.telleto.android.digitize.module.base

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import welderex.hub.BindingConfig

@Deprecated("用更好用的VMDB版本")
abstract class BaseBindingFragment : BaseFragment() {

    final override fun getLayoutResId(): Int {
        return Resources.ID_NULL
    }

    abstract fun getBindingConfig(): BindingConfig?

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Searches the current fragment view; before onCreateView or after onDestroyView the view is
     * null, so null is returned and nothing is cached.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }

    var binding: ViewDataBinding? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val config = getBindingConfig()
        // With no config, onCreateView returns null, so the fragment has no view and onViewCreated
        // is not called.
        config?.let {
            val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, config.layoutId, container, false).apply {
                // viewLifecycleOwner is used instead of the fragment so that bound observers stop
                // when the view is destroyed, even if the fragment itself survives.
                this.lifecycleOwner = viewLifecycleOwner
                // 51: BR id of the binding's main variable
                setVariable(51, it.mainVariable)
                it.variables.forEach { key, value -> setVariable(key, value) }
            }
            binding = viewBinding
            return viewBinding.root
        }
        return null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLayoutReady()
        onFirstViewShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
        binding = null
    }
}
