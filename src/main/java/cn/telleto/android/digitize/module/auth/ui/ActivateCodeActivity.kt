/*
 * Shows the activation-code page: it posts the toolbar title into a ToolbarViewModel, binds the
 * activity_activate_by_code layout to that view model together with a ClickHandler, and reacts to
 * the view model's page events. Each event first closes the loading dialog. The event's result
 * then decides whether an error toast or the purchase-success screen appears.
 */
package cn.telleto.android.digitize.module.auth.ui

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import welderex.hub.BindingConfig
import welderex.hub.DictionaryPurchases
import welderex.hub.Event
import welderex.hub.PairValue
import welderex.hub.ToolbarViewModel

class ActivateCodeActivity : BaseBindingActivity() {

    val viewModel: ToolbarViewModel by lazy {
        obtainViewModel(ToolbarViewModel::class.java)
    }

    override fun initData4() {
        viewModel.apply {
            toolbarConfig.postValue(BaseToolbarConfig().apply {
                title.set(getString(R.string.have_activate_code))
            })
        }
    }

    override fun initViews() {
        viewModel.pageEvents.observe(this, Observer {
            val event = it as Event
            dismissLoadingDialog()
            // An event with null content is ignored apart from closing the dialog.
            val pairValue = event.content as PairValue?
            if (pairValue != null) {
                val code = pairValue.first as Int
                // The first value is a result code: a pair like (-1, message) shows the message as
                // a toast, while 0 or any positive code opens the purchase-success screen.
                if (code < 0) {
                    showToast(pairValue.second as String)
                } else {
                    DictionaryPurchases.showPurchaseSuccess(this, "4404224", false)
                }
            }
        })
    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.activity_activate_by_code, viewModel).apply {
            addVariable(7, ClickHandler())
        }
    }

    /**
     * 绑定的点击事件处理
     */
    inner class ClickHandler {
        /**
         * Gives the layout access to the activity that owns this handler.
         */
        val activity: ActivateCodeActivity get() = this@ActivateCodeActivity
    }
}
