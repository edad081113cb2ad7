/*
 * Builds app dialogs from one shared layout. showDialog inflates the layout and fills in the
 * title, content and buttons. It then creates and shows the AlertDialog, sets the content view,
 * wires the clicks, adjusts the window for the requested gravity and, on ink-screen devices, swaps
 * the background. Both showSimpleDialog overloads end in showDialog with no cancel listener, color
 * or gravity. The login and add-collection helpers delegate to DialogHelper.launcher.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity

object CommonDialogs {

    /**
     * 简单弹窗
     */
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: String?,
        content: String?,
        positive: String?,
        positiveListener: ((DialogInterface?) -> Unit)?,
        negative: String?,
        negativeListener: ((DialogInterface?) -> Unit)?,
        @ColorRes negativeColorId: Int?,
        gravity: Int?
    ): AlertDialog? {
        // With no context nothing is built and the caller gets null.
        if (context == null) {
            return null
        }
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.base_common_dialog_layout, null) as ViewGroup
        val dialogBuilder = AlertDialog.Builder(context, R.style.com_welderex_hub_dialog_loading)

        // 找到标题、内容、以及确定和取消按钮
        val conatinerLayout: ViewGroup = contentView.findViewById(R.id.dialog_container)
        val titleView: TextView = contentView.findViewById(R.id.dialog_text_title)
        val contentTextView: TextView = contentView.findViewById(R.id.dialog_text_content)
        val positiveView: TextView = contentView.findViewById(R.id.dialog_action_positive)
        val negativeView: TextView = contentView.findViewById(R.id.dialog_action_negative)

        // 设置标题
        if (null != title) {
            // Only a null title hides the title view; an empty string still shows an empty title.
            titleView.visibility = View.VISIBLE
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }

        // 设置文本内容
        contentTextView.text = content

        // 设置确定按钮
        if (null != positive) {
            // A null positive text leaves the label the layout already has.
            positiveView.text = positive
        }

        // 设置取消按钮
        if (negative.isNullOrEmpty()) {
            // A null or empty negative text hides the cancel button, so the dialog shows only the
            // positive action.
            negativeView.visibility = View.GONE
        } else {
            negativeView.visibility = View.VISIBLE
            negativeView.text = negative
        }

        if (negativeColorId != null)
            negativeView.setTextColor(ContextCompat.getColor(context,negativeColorId))

        val dialog = dialogBuilder.create()
        dialog.show()
        // The layout is set only after show(), once the AlertDialog has installed its own content,
        // so it replaces that content instead of being overwritten by it.
        dialog.setContentView(contentView)

        // 设置事件，未传回调时直接关闭弹窗
        negativeView.setOnClickListener {
            // A supplied listener receives the dialog and must dismiss it itself; without one, a
            // click only dismisses.
            if (negativeListener != null) negativeListener.invoke(dialog) else dialog.dismiss()
        }
        positiveView.setOnClickListener {
            if (positiveListener != null) positiveListener.invoke(dialog) else dialog.dismiss()
        }

        gravity?.let {
            val window = dialog.window
            if (window != null) {
                window.setGravity(gravity)
                // For bottom gravity, the decor padding is removed, the background is made
                // transparent and the width is set to match the parent, so the dialog spans the
                // full screen width.
                if (gravity == Gravity.BOTTOM) {
                    window.decorView.setPadding(0, 0, 0, 0)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val attributes = window.attributes
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    attributes.horizontalMargin = 0F
                    window.attributes = attributes
                }
            }
        }

        // 水墨屏相关处理
        if (WelderexAppUiApi.isInkScreenDevice()) {
            // 设置界面的背景色
            conatinerLayout.setBackgroundResource(R.drawable.base_bg_conor_shape_898989)
        }
        return dialog
    }

    /**
     * 弹个简单的 dialog
     */
    @JvmStatic
    fun showSimpleDialog(
        activity: AppBaseActivity,
        title: String?,
        content: String?,
        positive: String?,
        positiveCallback: ((DialogInterface?) -> Unit)?,
        negative: String?
    ) {
        // Null negative listener, color and gravity mean that cancel just dismisses and the window
        // keeps its default placement.
        showDialog(activity, title, content, positive, positiveCallback, negative, null, null, null)
    }

    /** 同上，按确定/取消文案命名的参数形式；确定回调收到对话框 */
    fun showSimpleDialog(
        context: AppBaseActivity,
        title: String?,
        msg: String?,
        okBt: String?,
        cancelBt: String?,
        okListener: (Any?) -> Unit
    ) = showSimpleDialog(context, title, msg, okBt, { dialog: DialogInterface? -> okListener(dialog) }, cancelBt)

    /** 需登录时的提示框：确定后执行 action（收到对话框） */
    fun showLoginDialog(context: android.content.Context?, @androidx.annotation.StringRes descRes: Int, buttonRes: Int, action: (DialogInterface) -> Unit) =
        DialogHelper.launcher.showSignOnDialog(context, null, descRes, buttonRes, action)

    /** 加入收藏夹的选择框 */
    fun showAddCollection(activity: androidx.fragment.app.FragmentActivity?, targetType: Int, uwid: String?): cn.telleto.android.digitize.widgets.dialog.DialogAddCollection? =
        DialogHelper.launcher.showAddCollection(activity, targetType, uwid)
}
