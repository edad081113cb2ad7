/*
 * Base dialog fragment that inflates a data-bound layout tied to the view lifecycle, obtains a VM
 * view model and then runs a long chain of subclass hooks from onViewCreated. Unlike the other
 * bases shown, the view model is assigned before super.onViewCreated, so code reached from the
 * superclass call can already use it. On a configuration change it reapplies the window layout
 * from getWindowParams.
 */
package cn.telleto.android.digitize.module.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import welderex.hub.GenericTypeResolver

abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseDialogFragment() {
    lateinit var viewModel: VM

    var viewModelProvider: ViewModelProvider? = null

    lateinit var mDatabind: DB

    // 与 mDatabind 相同
    @get:JvmName("bindingValue")
    val binding: DB
        get() = mDatabind

    val mDataBinding: DB
        get() = mDatabind

    fun getBinding(): DB = mDatabind

    /** 布局：子类给 bindLayoutId，或 getLayoutId2 / getLayoutId 之一 */
    open fun bindLayoutId(): Int {
        // Precedence is getLayoutId2, then getVmLayoutId, then getLayoutId. For example, (0, R, 0)
        // yields R, and all zeros yield 0.
        val layout2 = getLayoutId2()
        if (layout2 != 0) return layout2
        val vmLayout = getVmLayoutId()
        return if (vmLayout != 0) vmLayout else getLayoutId()
    }

    open fun getVmLayoutId(): Int = 0

    // 视图建好后：先 initVmViews，再 initVmData / bindData
    open fun initVmViews() {}
    open fun initVmData() {}
    open fun bindData() {}

    open fun getLayoutId2(): Int = 0

    open fun initEvent() {

    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {

    }

    open fun initView() {}

    override fun initData() {}

    open fun initListeners() {}

    // onViewCreated 中依次调用的其它初始化步骤
    open fun setupListeners() {}
    open fun initViews3() {}
    open fun bindViews() {}
    open fun setupViews() {}
    open fun initPager() {}
    open fun setupData() {}
    open fun showAdCover() {}

    /**
     * 配置变化后重新应用窗口布局
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // getWindowParams is queried again on each change, so an override can return values that
        // depend on the new configuration.
        applyWindowLayout(getWindowParams())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //ViewModel和布局绑定
        mDatabind = DataBindingUtil.inflate(inflater, bindLayoutId(), container, false)
        // With viewLifecycleOwner, binding observers stop when the view is destroyed even if the
        // fragment instance lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewModel is set first (the base class's onViewCreated already runs initViews/initData), then listeners,
        // view setup and data loading run in that order.
        viewModel = ViewModelProvider(this).get(GenericTypeResolver.getSuperTypeArgument(this))
        super.onViewCreated(view, savedInstanceState)
        // Order is listeners first, then view setup, then data loading, with showAdCover last.
        // initData is called explicitly here and, with the empty override above, does nothing
        // unless a subclass overrides it.
        initListeners()
        setupListeners()
        initView()
        initVmViews()
        initViews3()
        bindViews()
        setupViews()
        initPager()
        initData()
        initVmData()
        bindData()
        setupData()
        showAdCover()
    }

}
