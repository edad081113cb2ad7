/*
 * Static helpers that append a value to an Appendable, turn the active network into an integer
 * code, and show a two-button confirm dialog. The network helper reads NetworkInfoProvider and
 * NetworkType. The dialog helper inflates R.layout.common_dialog_layout into an AlertDialog.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

internal open class CommonUtils2 {
    companion object {
        /**
         * Must be assigned before its first read; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var shared: CommonUtils2

        /**
         * A transform wins over the type checks. Otherwise null and CharSequence are appended
         * directly, and a null CharSequence appends the text "null" per Appendable. A Char is
         * appended as one character, and anything else through toString().
         */
        @JvmStatic
        fun appendTo(appendable: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                appendable.append(transform.invoke(element))
            } else if (element == null || element is CharSequence) {
                appendable.append(element as CharSequence?)
            } else if (element is Char) {
                appendable.append(element)
            } else {
                appendable.append(element.toString())
            }
        }

        /**
         * 获取网络类型
         */
        @JvmStatic
        fun getNetworkType(context: Context): Int {
            // The default 16 stays for no network, a connection that is neither mobile nor Wi-Fi,
            // an unmatched mobile subtype, or any exception; Wi-Fi gives 1.
            var networkType: Int = 16
            try {
                val networkInfo = NetworkInfoProvider.getActiveNetworkInfo(context)
                if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    val subtype = networkInfo.subtype
                    // Picks the first code in NetworkType.typeCodes() whose toTypeCode value
                    // equals the connection's subtype.
                    networkType = NetworkType.typeCodes().find { typeCode ->
                        NetworkType.toTypeCode(typeCode) == subtype
                    } ?: 16
                } else if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    networkType = 1
                }
            } catch (ex: Exception) {
            }
            return networkType
        }

        @JvmStatic
        fun showCommonDialog(context: Context?, @StringRes message: Int?, listener: ((DialogInterface?) -> Unit)?) {
            // 友好弹窗
            if (context == null) {
                return
            }
            val contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            val tvTitle = contentView.findViewById<TextView>(R.id.dialog_title_tv)
            val tvMessage = contentView.findViewById<TextView>(R.id.dialog_message_tv)
            val tvCancel = contentView.findViewById<TextView>(R.id.dialog_cancel_btn)
            val tvConfirm = contentView.findViewById<TextView>(R.id.dialog_confirm_btn)
            // 2 dialog
            val dialogBuilder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            tvTitle.visibility = View.GONE
            message?.let {
                tvMessage.setText(it)
            }
            tvConfirm.setText(R.string.title_confirm)
            val dialog = dialogBuilder.create()
            dialog.show()
            // setContentView runs after show(), so it replaces the content AlertDialog installs
            // while creating itself during show.
            dialog.setContentView(contentView)
            tvCancel.setOnClickListener { dialog.dismiss() }
            // Cancel only dismisses. Confirm hands the dialog to the listener (which dismisses
            // it); without a listener the dialog is just dismissed.
            tvConfirm.setOnClickListener {
                if (listener != null) listener.invoke(dialog) else dialog.dismiss()
            }
        }
    }

}
