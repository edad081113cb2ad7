/*
 * Activity base that builds its content view through data binding rather than a layout id.
 * onCreate inflates the subclass's BindingConfig, sets this activity as lifecycle owner, and binds
 * the main variable and the extra variables. Only after that does it call initViews and then
 * initData4, so both hooks can use bound views.
 */
package cn.telleto.android.digitize.module.base

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.util.forEach
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import welderex.hub.BindingConfig

abstract class BaseBindingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return Resources.ID_NULL
    }

    abstract fun getBindingConfig(): BindingConfig?

    private val viewCache = mutableMapOf<Int, View>()

    override fun findCachedView(id: Int): View? {
        // A missing view returns null from the whole method without being cached, so a later call
        // looks it up again.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = getBindingConfig()
        val dataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, config?.layoutId ?: 0)
        dataBinding?.lifecycleOwner = this
        // 51: BR id of the binding's main variable
        dataBinding?.setVariable(51, config?.mainVariable)
        config?.variables?.forEach { key, value -> dataBinding?.setVariable(key, value) }
        initViews()
        initData4()
    }
}
