/*
 * Shows an upgrade prompt whose texts and mode are set on its public fields before display. It
 * then sends button taps to exiting the app, opening the app market, or launching an installer for
 * a local package file. initViews fills the title, the message and two buttons, renders each text
 * through an HTML conversion, and hides a button whose text is null. onClick then branches on
 * forceUpdate: in force mode, cancel exits the app and confirm opens the market while the dialog
 * stays up.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlin.Triple
import java.io.File

class DialogAppUpgrade : BaseDialogFragment(), View.OnClickListener {
  var title: String? = null
  var message: String? = null
  var confirmText: String? = null
  var cancelText: String? = null
  var apkPath: String? = null
  var forceUpdate: Boolean =
    false // 强制更新, 取消按钮会终止app

  override fun initData() {}

  override fun getWindowParams(): Triple<Int, Int, Float>? {
    // Width is the screen width minus the pixel value dip2px gives for 40, and height wraps the
    // content.
    val width = resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(40f)
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    return Triple(width, height, 0.7f)
  }

  override fun getLayoutId(): Int {
    return R.layout.common_dialog_layout
  }


  override fun initViews() {
    getRootView().findViewById<TextView>(R.id.dialog_title_tv).text = WelderexAppStringApi.text2Html(title)
    getRootView().findViewById<TextView>(R.id.dialog_message_tv).text = WelderexAppStringApi.text2Html(message)
    getRootView().findViewById<TextView>(R.id.dialog_cancel_btn).text = WelderexAppStringApi.text2Html(cancelText)
    // Hiding is decided from the raw field, not the converted text, so an empty string still shows
    // the button.
    if (cancelText == null) {
      getRootView().findViewById<TextView>(R.id.dialog_cancel_btn).visibility = View.GONE
    }
    getRootView().findViewById<TextView>(R.id.dialog_confirm_btn).text = WelderexAppStringApi.text2Html(confirmText)
    if (confirmText == null) {
      getRootView().findViewById<TextView>(R.id.dialog_confirm_btn).visibility = View.GONE
    }
    // Both buttons share this fragment as their listener, and onClick tells them apart by view id.
    getRootView().findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener(this)
    getRootView().findViewById<TextView>(R.id.dialog_cancel_btn).setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.dialog_cancel_btn -> {
        // 强制更新方式, 取消按钮, 退出app
        if (forceUpdate) {
          (BaseApplication.getInstance()).exitApp()
        }
        // In force mode exitApp runs before dismiss; otherwise cancel only closes the dialog.
        dismiss()
      }
      R.id.dialog_confirm_btn -> {
        // 强制更新方式, 确定按钮, 只跳转应用市场
        if (forceUpdate || !WelderexAppFileApi.isFileExist(apkPath)) {
          WelderexAppMarketApi.openMarket()
        } else {
          // NEW_TASK plus the package-archive MIME type hands the file URI to whatever activity
          // handles package installs.
          Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setDataAndType(
              Uri.fromFile(File(apkPath)),
              "application/vnd.android.package-archive"
            )
          }.run {
            startActivity(this)
          }
        }
        // After confirm in force mode the dialog is left open.
        if (!forceUpdate) {
          dismiss()
        }
      }
    }
  }

}
