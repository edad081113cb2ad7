/*
 * Base activity whose screen comes from the generated data-binding type VB rather than a layout
 * id. Once the binding exists, it attaches a default back handler and runs initViews and then
 * initData4.
 */
package cn.telleto.android.digitize.base.binding

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.FlashClickListener
import welderex.hub.inflateActivityBinding

abstract class BaseViewBindingActivity<VB:ViewDataBinding> : BaseActivity() {

    lateinit var binding: VB

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is in place for the base class's own creation
        // work.
        supportViewBinding = true
        super.onCreate(savedInstanceState)
        // On a null binding the activity logs, finishes and returns early, so the hooks never run
        // and binding stays unset; reading it afterwards throws
        // UninitializedPropertyAccessException.
        this.binding = inflateActivityBinding(this, layoutInflater) ?: run {
            WelderexLogApi.eLog(getLogTag() + "->getViewBinding() failed binding=null!")
            finish()
            return
        }
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this)
        // Give the back button a default handler unless the layout already set one
        val backView = binding.root.findViewById<View>(R.id.iv_back)
        if (backView != null && !backView.hasOnClickListeners()) {
            backView.setOnClickListener(FlashClickListener(this, 0))
        }
        initViews()
        initData4()
    }

    override fun getLayoutId(): Int {
        return -1
    }
}
