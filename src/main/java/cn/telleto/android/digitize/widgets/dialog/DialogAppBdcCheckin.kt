/*
 * Shows the common image dialog layout with its width set to the screen's shorter side. initViews
 * wires only the confirm button, and onClick dismisses the dialog for that id and ignores any
 * other.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlin.Triple

class DialogAppBdcCheckin:BaseDialogFragment(), View.OnClickListener {
    override fun initData() {

    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        // Taking the smaller dimension keeps the width the same in either orientation: a 1080x2340
        // screen gives 1080 in portrait and in landscape.
        val width = if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) {
            resources.displayMetrics.heightPixels
        } else {
            resources.displayMetrics.widthPixels
        }

        val hight = WindowManager.LayoutParams.WRAP_CONTENT
        val dim = 0.7f
        return Triple(width, hight, dim)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_image_dialog_layout
    }

    override fun initViews() {
        getRootView().findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_confirm_btn -> {
                dismiss()
            }
        }
    }

}
