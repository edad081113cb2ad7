/*
 * Gives activities a typed ViewBinding. onCreate either adopts a binding a subclass placed in
 * pendingBinding, setting its root as content, or inflates one through inflateActivityBinding. In
 * both cases it then calls initViews and initData4, in that order.
 */
package com.welderex.framework.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welderex.log.api.WelderexLogApi
import welderex.hub.inflateActivityBinding

/**
 * ViewBinding 基类Activity
 */
abstract class AppBaseViewBindingActivity<VB : ViewBinding> : AppBaseActivity() {

    override fun getLayoutId() = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        supportViewBinding = true

        super.onCreate(savedInstanceState)

        val b: VB? = pendingBinding
        if (b != null) {
            binding = b as VB
            setContentView(binding.root)
            initViews()
            initData4()
        } else {
            val layoutInflater = layoutInflater

            val b = inflateActivityBinding<VB>(this, layoutInflater)

            // When inflation yields null, the activity logs and finishes without calling either
            // init hook.
            if (b == null) {
                WelderexLogApi.eLog(logTag + "->getViewBinding() failed binding=null!")
                finish()
                return
            }
            binding = b as VB

            initViews()
            initData4()
        }
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    var pendingBinding: VB? = null
}
