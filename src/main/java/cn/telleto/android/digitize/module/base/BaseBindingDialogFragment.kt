/*
 * Dialog fragment base whose view comes only from a subclass BindingConfig inflated with data
 * binding; getLayoutId is sealed to ID_NULL and onCreateView is final.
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
import androidx.lifecycle.ViewModelProvider
import welderex.hub.BindingConfig

abstract class BaseBindingDialogFragment : BaseDialogFragment() {

    var viewModelProvider: ViewModelProvider? = null

    final override fun getLayoutId(): Int {
        return Resources.ID_NULL
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getBindingConfig must not return null here; a null config throws when the view is
        // created.
        val config = getBindingConfig()!!
        // attachToParent is false, so the root is returned unattached and the fragment machinery
        // adds it to the container.
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            config.layoutId,
            container,
            false
        )
        // With a lifecycle owner set, LiveData used in the layout is observed for as long as this
        // fragment is active.
        dataBinding.lifecycleOwner = this
        // 51: BR id of the binding's main variable
        dataBinding.setVariable(51, config.mainVariable)
        config.variables.forEach { key, value -> dataBinding.setVariable(key, value) }
        return dataBinding.root
    }

    abstract fun getBindingConfig(): BindingConfig?
}
