/*
 * Inflates the activity layout through data binding rather than getLayoutId. onCreate sets
 * supportViewBinding, runs base creation, binds bindLayoutId, and makes this activity the
 * binding's lifecycle owner. It then calls initObservers, initViews and initData4 in that order.
 * Reading binding before the layout is bound throws, because mDataBinding is lateinit.
 */
package cn.welderex.lib.welderex_lib_common_base.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewBindingActivity<VB : ViewDataBinding> : BaseCommonObserverActivity() {

    abstract fun initObservers()

    abstract fun bindLayoutId(): Int

    private lateinit var mDataBinding: VB

    override fun getLayoutId(): Int {
        return -1
    }

    val binding: VB
        get() = mDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        supportViewBinding = true
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView<VB>(this, this.bindLayoutId())
        // Setting the lifecycle owner lets LiveData expressions in the layout update while this
        // activity is active.
        binding.lifecycleOwner = this
        initObservers()
        initViews()
        initData4()
    }

}
