/*
 * Base activity that inflates its layout through data binding, obtains a view model of type VM and
 * then runs subclass setup hooks in a fixed order.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import welderex.hub.GenericTypeResolver

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity() {
    lateinit var viewModel: VM

    lateinit var mDatabind: DB

    // 与 mDatabind 相同
    @get:JvmName("bindingValue")
    val binding: DB
        get() = mDatabind

    val mDataBinding: DB
        get() = mDatabind

    fun getBinding(): DB = mDatabind

    /** 布局：子类给 bindLayoutId，或 getLayoutId7 / getContentLayoutId / getLayoutResId 之一 */
    open fun bindLayoutId(): Int = listOf(getLayoutId7(), getContentLayoutId(), getLayoutResId()).firstOrNull { it != 0 } ?: 0

    open fun getLayoutId7(): Int = 0

    open fun getContentLayoutId(): Int = 0

    open fun getLayoutResId(): Int = 0

    /** 读取 Intent 参数（initView 之前） */
    open fun initExtras() {}

    open fun initListener() {}

    open fun bindListeners() {}

    open fun initView() {}

    /**
     * Returns 0 because the layout comes from bindLayoutId, which takes the first non-zero of
     * getLayoutId7, getContentLayoutId and getLayoutResId; for example, (0, R, 0) gives R.
     */
    override fun getLayoutId(): Int = 0

    /**
     * mDatabind and viewModel are both set before any hook runs, so every hook from initExtras to
     * initData4 may read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //ViewModel和布局绑定
        mDatabind = DataBindingUtil.setContentView(this, bindLayoutId())
        // Lets binding expressions observe LiveData against this activity's lifecycle.
        mDatabind.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(GenericTypeResolver.getSuperTypeArgument(this))
        initExtras()
        initView()
        initViews()
        initListener()
        bindListeners()
        initData4()
    }

}
