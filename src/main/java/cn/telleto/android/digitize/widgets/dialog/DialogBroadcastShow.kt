/*
 * Shows a message dialog with two buttons whose labels depend on a type code, and closes on either
 * button. The confirm button also runs an optional callback first. onCreate copies the message and
 * type out of the fragment arguments, and initViews puts them on the layout. onClick handles both
 * buttons through this one listener.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.button.MaterialButton
import kotlin.Triple

/**
 * Desc:广播弹框
 **/
@StabilityInferred(parameters = 0)
class DialogBroadcastShow : BaseDialogFragment(), View.OnClickListener {
    var message: String? = null
    var type: Int = 0
    var confirmAction: (()->Unit)? = null

    /**
     * Width is the shorter screen side, so it is the same in both orientations: a 1080 by 2400
     * screen gives 1080, and so does 2400 by 1080.
     */
    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        //获取屏幕宽度(获取宽度、高度较小值)
        val weight = resources.displayMetrics.widthPixels.coerceAtMost(resources.displayMetrics.heightPixels)
        return Triple(weight, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun getLayoutId(): Int = R.layout.dialog_broadcast_alert_layout

    override fun initViews() {
        rootView.findViewById<MaterialButton>(R.id.dialog_cancel_btn).setOnClickListener(this)
        rootView.findViewById<MaterialButton>(R.id.dialog_confirm_btn).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.dialog_message_tv).setText(message)
        // Only 0 picks the purchase label pair; any other value picks the buy pair.
        if (type == 0) {
            rootView.findViewById<MaterialButton>(R.id.dialog_cancel_btn).setText(getString(R.string.continue_not_purchase))
            rootView.findViewById<MaterialButton>(R.id.dialog_confirm_btn).setText(getString(R.string.continue_to_purchase))
        } else {
            rootView.findViewById<MaterialButton>(R.id.dialog_cancel_btn).setText(getString(R.string.continue_not_buy))
            rootView.findViewById<MaterialButton>(R.id.dialog_confirm_btn).setText(getString(R.string.continue_go_buy))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_cancel_btn -> dismiss()
            // The callback runs before dismiss, and when it is null the dialog still closes.
            // Clicks from any other view are ignored.
            R.id.dialog_confirm_btn -> {
                confirmAction?.invoke()
                dismiss()
            }
        }
    }

    override fun initData() {}

    /**
     * Values are copied before super.onCreate. Missing keys give a null message and type 0.
     * Without arguments, values assigned directly by the caller are kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            message = arguments.getString("extra_broadcast_message")
            type = arguments.getInt("extra_broadcast_type")
        }
        super.onCreate(savedInstanceState)
    }
}
