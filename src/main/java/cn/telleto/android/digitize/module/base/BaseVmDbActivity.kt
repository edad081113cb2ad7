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

    abstract fun bindLayoutId(): Int

    open fun initView() {}

    /**
     * 0 because the layout is set through data binding from bindLayoutId.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //ViewModel和布局绑定
        mDatabind = DataBindingUtil.setContentView(this, bindLayoutId())
        mDatabind.lifecycleOwner = this
        // The VM class is resolved from this subclass's type argument. It is ready before initView
        // runs.
        viewModel = ViewModelProvider(this).get(GenericTypeResolver.getSuperTypeArgument(this))
        initView()
        initViews()
        initData4()
    }

}
