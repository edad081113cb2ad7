/*
 * Gathers one-call entry points that build and show the app's dialogs. Fragment dialogs get their
 * inputs through an arguments Bundle or property setters and are shown with a FragmentManager and
 * a tag equal to the dialog's class name. AlertDialog-based prompts are built inline from a
 * Builder, inflated layouts and click listeners. Every method lives in DialogLauncher, which keeps
 * no state; the companions of DictionaryPurchases and DialogHelper both extend it, so either class
 * name reaches the same code. Most methods return quietly, or return null, when the host activity,
 * fragment or context is null, and the later block only forwards under other names.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import cn.telleto.android.digitize.widgets.dialog.DialogAppUpgrade
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide
import cn.telleto.android.digitize.widgets.dialog.DialogBroadcastShow
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionShowSetting
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionSortSetting
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogMarketSupport
import cn.telleto.android.digitize.widgets.dialog.DialogMoveCollectionSubstance
import cn.telleto.android.digitize.widgets.dialog.DialogPayCtypeSelector
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogShare
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

class DictionaryPurchases {
    /**
     * Named companion Launcher inherits every DialogLauncher method, so
     * DictionaryPurchases.showPurchase(...) and DictionaryPurchases.Launcher.showPurchase(...) run
     * the same code.
     */
    companion object Launcher : DialogLauncher()
}

/** 同一组对话框入口的另一个名字 */
class DialogHelper {
    /**
     * A second, separate DialogLauncher instance; because DialogLauncher holds no fields, calls
     * through DialogHelper behave exactly like calls through DictionaryPurchases.
     */
    companion object : DialogLauncher()
}

/** 对话框入口的实现，DictionaryPurchases 与 DialogHelper 的伴生对象共用 */
open class DialogLauncher {
        /** 便于 X.launcher.showX(...) / X.DialogHelper.showX(...) 的写法 */
        val launcher: DialogLauncher get() = this
        /**
         * Both getters return the receiver itself with no backing field, so chains such as
         * DictionaryPurchases.DialogHelper.showX(...) land on the same instance as a direct call.
         */
        val DialogHelper: DialogLauncher get() = this


        /**
         * A null activity is ignored silently; the dialog goes on the activity's
         * supportFragmentManager, like the other activity-hosted dialogs here.
         */
        fun showWordDetailSetting(activity: FragmentActivity?) {
            if (activity == null) return
            DialogWordDetailSetting().show(activity.supportFragmentManager, "DialogWordDetailSetting")
        }

        fun showStrokeShow(fragment: BaseFragment, localImgPath: String?): DialogStrokeShow? {
            // Shadows the nullable parameter with a non-null local; a null or empty path returns
            // null and shows nothing.
            val localImgPath = localImgPath ?: return null
            if (localImgPath.isEmpty()) return null
            val dialog = DialogStrokeShow.Companion.Factory.newInstance(localImgPath, true, false, ArrayList(), 0)
            // Uses the fragment's childFragmentManager, so this dialog is attached to the given
            // fragment rather than to its activity.
            dialog.show(fragment.childFragmentManager, "DialogStrokeShow")
            return dialog
        }

        fun showWordSelfWrite(activity: FragmentActivity?, uwid: String?) {
            if (activity == null) return
            WelderexLogApi.nLog("PenKitHelper->getPenKitType() normal")
            val dialog = DialogWordSelfWrite()
            dialog.arguments = Bundle().apply {
                // uwid may be null, in which case the null is stored under extra_key.
                putString("extra_key", uwid)
            }
            dialog.show(activity.supportFragmentManager, "DialogWordSelfWrite")
            dialog.isWriteMode = false
        }

        fun showBroadcast(activity: FragmentActivity?, msg: String, type: Int, confirmAction: (() -> Unit)) {
            if (activity == null) return
            val dialog = DialogBroadcastShow()
            dialog.arguments = Bundle().apply {
                putString("extra_broadcast_message", msg)
                putInt("extra_broadcast_type", type)
            }
            // confirmAction is set as a property, not put in the arguments Bundle, so only this
            // instance holds it.
            dialog.confirmAction = confirmAction
            dialog.show(activity.supportFragmentManager, "DialogBroadcastShow")
        }

        fun showPurchase(activity: FragmentActivity?, limitType: Int, limitTips: String? = null): DialogPurchase? {
            // Besides null, a finishing activity is refused too; both cases return null so the
            // caller can see nothing was shown.
            if (activity == null || activity.isFinishing) return null
            val dialog = DialogPurchase()
            dialog.arguments = Bundle().apply {
                putInt("extra_limit_type", limitType)
                // For a null limitTips no extra_limit_tips entry is written at all, rather than a
                // null value.
                if (limitTips != null) {
                    putString("extra_limit_tips", limitTips)
                }
            }
            // The same tag is used by showPurchaseInFragment, but that one goes on a fragment's
            // childFragmentManager instead of the activity's manager.
            dialog.show(activity.supportFragmentManager, "DialogPurchase")
            return dialog
        }

        fun showPurchaseSuccess(activity: FragmentActivity?, dictGrant: String?, isRenew: Boolean = false): DialogPurchaseSuccess? {
            if (activity == null) return null
            val dialog = DialogPurchaseSuccess()
            dialog.arguments = Bundle().apply {
                if (dictGrant != null) {
                    putString("extra_grant", dictGrant)
                }
            }
            // isRenewal is assigned on the instance, not through the Bundle; isRenew defaults to
            // false, and dictGrant is written only when non-null.
            dialog.isRenewal = isRenew
            dialog.show(activity.supportFragmentManager, "DialogPurchaseSuccess")
            return dialog
        }

        fun showMarketSupport(todayFlag: Boolean?, activity: BaseActivity?): DialogMarketSupport? {
            // This check runs before anything else, so educational devices never get the prompt,
            // even when todayFlag is true.
            val isEduDevice = WelderexAppEnvApi.isEducationalDevices()
            if (isEduDevice) return null
            // Only an activity that is not finishing, not destroyed and resumed may show it; any
            // other state falls through to the final return null.
            if (activity != null &&
                !activity.isFinishing &&
                !activity.isDestroyed &&
                activity.isResumed
            ) {
                // Each value comes from a Stat delegate, read when the property is accessed;
                // todayNum and allNum default to 0 and showTime to 0L.
                val todayNum by Stat("079_0", 0)
                val allNum by Stat("079_1", 0)
                val showTime by Stat("083", 0L)

                // At most once a day, and no more than twice in total
                if (todayNum >= 1 && WelderexAppEnvApi.getTs().toLong() - showTime < 86400) {
                    return null
                }
                // allNum of 2 or more blocks the prompt before any trigger below is looked at,
                // including todayFlag.
                if (allNum >= 2) {
                    return null
                }

                val appLaunchTimes by Stat("080", 0L)
                // Elapsed value since appLaunchTimes, in the same units as getTs(); it is only
                // used when appLaunchTimes is above 0.
                val timerBetweenCurAndLast = WelderexAppEnvApi.getTs().toLong() - appLaunchTimes
                val buy by Stat("082", false)
                val visitTime by Stat("081", 0)

                WelderexLogApi.info("DialogMarketSupport", "appLaunchTimes = $appLaunchTimes time = $timerBetweenCurAndLast visitTime = $visitTime")
                // Any one trigger suffices: appLaunchTimes set with at least 172800 (twice the
                // 86400 window) elapsed, buy true, visitTime above 2, or todayFlag exactly true,
                // where null counts as false. Example: appLaunchTimes = 0 never passes the first
                // trigger however large the gap.
                if ((appLaunchTimes > 0 && timerBetweenCurAndLast >= 172800) || buy || visitTime > 2 || (todayFlag != null && todayFlag)) {
                    val dialog = DialogMarketSupport()
                    // Showing the dialog here writes none of the Stat values checked above.
                    dialog.show(activity.supportFragmentManager, "DialogMarketSupport")
                    return dialog
                }
            }
            return null
        }

        fun showReadPurchase(activity: BaseActivity?, grant: String, limitType: Int?): DialogReadPurchase? {
            // Shadows the parameter with a non-null local; grant is always written, while
            // extra_limit_type is written only for a non-null limitType.
            val activity = activity ?: return null
            val dialog = DialogReadPurchase()
            val arguments = Bundle()
            arguments.putString("bundle_book_grant", grant)
            limitType?.let {
                arguments.putInt("extra_limit_type", it)
            }
            dialog.arguments = arguments
            dialog.show(activity.supportFragmentManager, "DialogReadPurchase")
            return dialog
        }

        fun showInputDialog(context: Context?, @StringRes descRes: Int?, callback: (String) -> Unit) {
            if (context == null) return
            val builder = AlertDialog.Builder(context)
            val inputFieldsLayout =
                LayoutInflater.from(context).inflate(R.layout.dialog_input_lib_edittext, null)
            val describe = inputFieldsLayout.findViewById<TextView>(R.id.et_hint)
            val etInput = inputFieldsLayout.findViewById<EditText>(R.id.et_input)

            // A null descRes clears the hint text to an empty string rather than hiding the view.
            describe.text = descRes?.let { context.getString(it) } ?: ""

            builder.setView(inputFieldsLayout)
            val dialog = builder
                .setPositiveButton(R.string.title_confirm) { dialog, which ->
                    val input = etInput.text.toString()
                    // callback receives whatever the field holds when confirm is pressed,
                    // including an empty string, and runs before the dialog is dismissed.
                    callback.invoke(input)
                    dialog?.dismiss()
                }
                .setNegativeButton(R.string.title_cancel) { dialog, which ->
                    dialog?.cancel()
                }
                .setOnDismissListener {
                    // Runs on every close path, whether confirm, the cancel button or back, so the
                    // keyboard is hidden and focus cleared however the dialog ends.
                    etInput.apply {
                        WelderexAppKeyboardApi.hideKeyboard(this)
                        clearFocus()
                    }
                }
                .create()
            // Focus is requested once the window is shown; the keyboard call is posted 100 ms
            // later on the EditText's own queue instead of being made directly.
            dialog.setOnShowListener {
                etInput.apply {
                    requestFocus()
                    isFocusable = true
                    postDelayed({
                        WelderexAppKeyboardApi.showKeyboard(this)
                    }, 100)
                }
            }
            dialog.show()
            // getButton gives a button only once the dialog has been shown, which is why the
            // negative button is recoloured after show().
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
        }

        fun showConfirmDialog(context: Context?, title: String?, descRes: String?, sureText: String?, sureListener: DialogInterface.OnClickListener, cancelText: String? = null, cancelListener: DialogInterface.OnClickListener? = null) {
            if (context == null) return
            val builder = AlertDialog.Builder(context, R.style.ui_style_dialog)
            builder.setTitle(title)

            builder.setMessage(WelderexAppStringApi.text2Html(descRes))
            builder.setPositiveButton(sureText, sureListener)
            // The negative button is added only for a non-empty cancelText; the same test at the
            // recolouring step keeps getButton from being asked for a button that was never added.
            if (!cancelText.isNullOrEmpty()) {
                builder.setNegativeButton(cancelText, cancelListener)
            }
            // builder.show() creates and displays the dialog in one step, so both buttons exist
            // for recolouring right after.
            val mDialog = builder.show()

            mDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.main_red))
            if (!cancelText.isNullOrEmpty()) {
                mDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.font_color_hint))
            }
        }

        fun showMessageDialog(context: Context?, title: String?, message: String?, sureText: String, callback: ((DialogInterface, Int) -> Unit)?) {
            if (context == null) return
            // Inflates the shared common_dialog_layout; the builder contributes only the theme,
            // since this view replaces the content after show().
            val view = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
            val tvTitle = view.findViewById<TextView>(R.id.dialog_title_tv)
            val tvMessage = view.findViewById<TextView>(R.id.dialog_message_tv)
            val tvCancel = view.findViewById<View>(R.id.dialog_cancel_btn)
            val tvConfirm = view.findViewById<TextView>(R.id.dialog_confirm_btn)

            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // A null title hides the title view entirely instead of leaving an empty line.
            if (title != null) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            } else {
                tvTitle.visibility = View.GONE
            }
            // A null message leaves whatever text the layout itself defines.
            if (message != null) {
                tvMessage.text = message
            }
            tvConfirm.text = sureText
            val dialog = builder.create()
            dialog.show()
            // setContentView runs after show() and swaps in the inflated layout; the listeners
            // below are attached to views from that layout, not to AlertDialog buttons.
            dialog.setContentView(view)
            tvCancel.setOnClickListener {
                // Both buttons report through the one callback with BUTTON_NEGATIVE or
                // BUTTON_POSITIVE and then dismiss, so the callback never has to close the dialog;
                // a null callback just dismisses.
                callback?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }
            tvConfirm.setOnClickListener {
                callback?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
                dialog.dismiss()
            }
        }

        /**
         * Follows showMessageDialog's flow on the same layout, adding a second message line that
         * becomes visible only for a non-null tipRes and recolouring the texts and confirm button.
         */
        fun showThreeLineDialog(context: Context?, title: String?, descRes: String?, tipRes: String?, sureText: String, callback: ((DialogInterface, Int) -> Unit)?) {
            if (context == null) return
            val view = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
            val tvTitle = view.findViewById<TextView>(R.id.dialog_title_tv)
            val tvMessage = view.findViewById<TextView>(R.id.dialog_message_tv)
            val tvMessage2 = view.findViewById<TextView>(R.id.dialog_message2_tv)
            val tvCancel = view.findViewById<View>(R.id.dialog_cancel_btn)
            val tvConfirm = view.findViewById<TextView>(R.id.dialog_confirm_btn)
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            if (title != null) {
                tvTitle.textSize = 18f
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            } else {
                tvTitle.visibility = View.GONE
            }
            if (descRes != null) {
                tvMessage.text = descRes
                tvMessage.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            }
            if (tipRes != null) {
                tvMessage2.visibility = View.VISIBLE
                tvMessage2.text = tipRes
                tvMessage2.setTextColor(ContextCompat.getColor(context, R.color.font_color_hint))
            }
            tvConfirm.text = sureText
            tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_review_master))
            val dialog = builder.create()
            dialog.show()
            dialog.setContentView(view)
            tvCancel.setOnClickListener {
                callback?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }
            tvConfirm.setOnClickListener {
                callback?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
                dialog.dismiss()
            }
            // The cancel view is hidden after its listener is set, so only the confirm button is
            // on screen and the BUTTON_NEGATIVE path cannot be tapped.
            tvCancel.visibility = View.GONE
        }

        fun showCommonDialog(context: Context?, @StringRes descRes: Int?, @StringRes buttonRes: Int, sureFunction: ((DialogInterface) -> Unit)?) {
            if (context == null) return
            val view = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
            val tvTitle = view.findViewById<TextView>(R.id.dialog_title_tv)
            val tvMessage = view.findViewById<TextView>(R.id.dialog_message_tv)
            val tvCancel = view.findViewById<View>(R.id.dialog_cancel_btn)
            val tvConfirm = view.findViewById<TextView>(R.id.dialog_confirm_btn)
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // The title is always hidden here; only the message and the button text come from
            // resources.
            tvTitle.setVisibility(View.GONE);
            descRes?.let {
                tvMessage.setText(it)
            }
            tvConfirm.setText(buttonRes)
            val dialog = builder.create()
            dialog.show()
            dialog.setContentView(view)
            tvCancel.setOnClickListener {
                // Cancel dismisses without calling sureFunction.
                dialog.dismiss()
            }
            tvConfirm.setOnClickListener {
                // Confirm only calls sureFunction and never dismisses, so sureFunction must close
                // the dialog through the DialogInterface it receives; a null sureFunction leaves
                // confirm doing nothing.
                sureFunction?.invoke(dialog)
            }
        }

        fun showCommonDialogTwoTexts(context: Context?, @StringRes titleRes: Int?, @StringRes descRes: Int?, buttonRes: Int, sureFunction: ((DialogInterface) -> Unit)?) {
            if (context == null) return
            val view = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
            val tvTitle = view.findViewById<TextView>(R.id.dialog_title_tv)
            val tvMessage = view.findViewById<TextView>(R.id.dialog_message_tv)
            val tvCancel = view.findViewById<View>(R.id.dialog_cancel_btn)
            val tvConfirm = view.findViewById<TextView>(R.id.dialog_confirm_btn)
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            titleRes?.let {
                tvTitle.visibility = View.VISIBLE
                tvTitle.setText(it)
            } ?: run {
                tvTitle.visibility = View.GONE
            }
            descRes?.let {
                tvMessage.setText(it)
            }
            tvConfirm.setText(buttonRes)
            val dialog = builder.create()
            dialog.show()
            dialog.setContentView(view)
            tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            tvConfirm.setOnClickListener {
                // As in showCommonDialog, confirm does not dismiss; closing is left to
                // sureFunction.
                sureFunction?.invoke(dialog)
            }
        }

        fun showNetworkError(context: Context?) {
            if (context == null) return
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            val view =
                LayoutInflater.from(context).inflate(R.layout.layout_dialog_network_error, null, false)
            builder.setView(view)
            // The AlertDialog returned by show() is kept so the close button can dismiss it.
            val alertDialog = builder.show()

            val fabClose = view.findViewById<FloatingActionButton>(R.id.fab_dialog_close)
            fabClose.setOnClickListener {
                alertDialog.dismiss()
            }

            view.findViewById<TextView>(R.id.tv_dialog_commit).setOnClickListener {
                val goNetworkSetting =
                    Intent(Settings.ACTION_WIRELESS_SETTINGS)
                // Opening wireless settings leaves this dialog open; only the close button
                // dismisses it.
                context.startActivity(goNetworkSetting)
            }
        }

        fun showMoveCollection(activity: FragmentActivity?, type: Int, fid: Int, move: ArrayList<String>): DialogMoveCollectionSubstance? {
            if (activity == null) return null
            // move is copied into a new list before going into the Bundle, so later changes to the
            // caller's list do not reach the dialog's arguments.
            val m = ArrayList<String>()
            m.addAll(move)
            val dialog = DialogMoveCollectionSubstance()
            val arguments = Bundle()
            arguments.putInt("type", type)
            arguments.putInt("fid", fid)
            arguments.putStringArrayList("move", m)
            dialog.arguments = arguments
            dialog.show(activity.supportFragmentManager, "DialogMoveCollectionSubstance")
            return dialog
        }

        fun showEnglishWordDetailSetting(activity: FragmentActivity?): DialogEnglishWordDetailSetting? {
            if (activity == null) return null
            val dialog = DialogEnglishWordDetailSetting()
            dialog.show(activity.supportFragmentManager, "DialogEnglishWordDetailSetting")
            return dialog
        }

        fun showShare(activity: AppBaseActivity?, title: String?, description: String?, link: String?, imageUrl: String?) {
            if (activity == null) return
            val dialog = DialogShare()
            // shareType is fixed to home; the four content fields may each be null and are set as
            // properties, not Bundle entries.
            dialog.shareType = "home"
            dialog.shareTitle = title
            dialog.shareDescription = description
            dialog.shareLink = link
            dialog.shareImageUrl = imageUrl
            dialog.show(activity.supportFragmentManager, "DialogShare")
        }

        fun showAppUpgrade(activity: BaseActivity?, isForced: Boolean, title: String, message: String?, confirm: String, cancel: String) {
            // Nothing is shown unless the activity is resumed.
            if (activity == null || !activity.isResumed) return
            val dialog = DialogAppUpgrade()
            dialog.forceUpdate = isForced
            dialog.title = title
            dialog.message = message
            dialog.confirmText = confirm
            dialog.cancelText = cancel
            dialog.apkPath = null
            dialog.show(activity.supportFragmentManager, "DialogAppUpgrade")
            // A forced upgrade makes the dialog non-cancelable; a normal one stays cancelable.
            dialog.isCancelable = !isForced
        }

        /**
         * 更新/维护提示：与 showAppUpgrade 相同，按钮文字为 null 时不显示该按钮。
         */
        fun showConfirmDialog(activity: BaseActivity?, isForced: Boolean, title: String?, message: String?, confirm: String?, cancel: String?) {
            // Same body as showAppUpgrade; this overload differs only in accepting nullable title
            // and button texts.
            if (activity == null || !activity.isResumed) return
            val dialog = DialogAppUpgrade()
            dialog.forceUpdate = isForced
            dialog.title = title
            dialog.message = message
            dialog.confirmText = confirm
            dialog.cancelText = cancel
            dialog.apkPath = null
            dialog.show(activity.supportFragmentManager, "DialogAppUpgrade")
            dialog.isCancelable = !isForced
        }

        fun showCollectionShowSetting(activity: FragmentActivity?, collectionSettingType: Int): DialogCollectionShowSetting? {
            if (activity == null) return null
            val dialog = DialogCollectionShowSetting()
            dialog.arguments = Bundle().apply {
                // The setting type goes under the plain key type.
                putInt("type", collectionSettingType)
            }
            dialog.show(activity.supportFragmentManager, "DialogCollectionSort")
            return dialog
        }

        fun showCollectionSortSetting(activity: FragmentActivity?, collectionSortSettingType: Int): DialogCollectionSortSetting? {
            if (activity == null) return null
            val dialog = DialogCollectionSortSetting()
            dialog.arguments = Bundle().apply {
                putInt("type", collectionSortSettingType)
            }
            dialog.show(activity.supportFragmentManager, "DialogCollectionSortSetting")
            return dialog
        }

        fun showWordShowForChn(activity: AppBaseActivity?, uwids: ArrayList<String>, uw: String?): DialogWordShowForChn? {
            // uw is checked before activity; either being null returns null without building the
            // dialog.
            if (uw == null) return null
            if (activity == null) return null
            val dialog = DialogWordShowForChn()
            dialog.arguments = Bundle().apply {
                putStringArrayList("extra_uwids", uwids)
                putString("extra_key", uw)
            }
            dialog.show(activity.supportFragmentManager, "DialogWordShowForChn")
            return dialog
        }

        fun showWordClickForEng(activity: AppBaseActivity?, uwids: ArrayList<String>, uw: String?): DialogWordClickForEng? {
            // Same null checks and Bundle keys as showWordShowForChn, used for
            // DialogWordClickForEng.
            if (uw == null) return null
            if (activity == null) return null
            val dialog = DialogWordClickForEng()
            dialog.arguments = Bundle().apply {
                putStringArrayList("extra_uwids", uwids)
                putString("extra_key", uw)
            }
            dialog.show(activity.supportFragmentManager, "DialogWordClickForEng")
            return dialog
        }

        fun showBitmapShare(activity: BaseActivity?, bitmap: Bitmap?): DialogShareContent? {
            if (activity == null) return null
            val dialog = DialogShareContent()
            // A null bitmap leaves bitmapSupplier null; otherwise it is wrapped in
            // ShareBitmapContent. Each share helper passes its own shareToken literal as given.
            dialog.bitmapSupplier = bitmap?.let { ShareBitmapContent(it) }
            dialog.shareToken = "d"
            dialog.show(activity.supportFragmentManager, "DialogShareContent")
            return dialog
        }

        fun showShareContent(activity: FragmentActivity?, sharedText: String?) {
            if (activity == null) return
            val dialog = DialogShareContent()
            dialog.shareToken = "3"
            // sharedText may be null and is wrapped in ShareTextContent regardless.
            dialog.textSupplier = ShareTextContent(sharedText)
            dialog.show(activity.supportFragmentManager, "DialogShareContent")
        }

        fun showShareCount(activity: FragmentActivity?, count: Int?): DialogShareContent? {
            if (activity == null) return null
            val dialog = DialogShareContent()
            // count may be null and is handed to ShareContentIcon as is.
            dialog.sizeSupplier = ShareContentIcon(count)
            dialog.shareToken = "0"
            dialog.show(activity.supportFragmentManager, "DialogShareContent")
            return dialog
        }

        fun showSimpleBitmapShare(activity: AppBaseActivity?, bitmap: Bitmap?) {
            if (activity == null) return
            val dialog = DialogShareContent()
            // Same as showBitmapShare apart from the token literal, the AppBaseActivity parameter
            // and returning nothing.
            dialog.bitmapSupplier = bitmap?.let { ShareBitmapContent(it) }
            dialog.shareToken = "0"
            dialog.show(activity.supportFragmentManager, "DialogShareContent")
        }

        fun showAddCollection(activity: FragmentActivity?, targetType: Int, uwid: String?): DialogAddCollection? {
            // uwid is checked before activity; a null uwid returns null even when the activity is
            // valid.
            val uwid = uwid ?: return null
            if (activity == null) return null
            val dialog = DialogAddCollection()
            val arguments = Bundle()
            arguments.putString("extra_collection_uwid", uwid)
            arguments.putInt("extra_collection_type", targetType)
            dialog.arguments = arguments
            dialog.show(activity.supportFragmentManager, "DialogAddCollection")
            return dialog
        }

        fun showBookScanGuide(activity: FragmentActivity?) {
            // activity ?: return exits on null, matching the explicit checks elsewhere.
            activity ?: return
            DialogBookScanGuide().show(activity.supportFragmentManager, "DialogBookScanGuide")
        }

        fun showPayCtypeSelector(
            activity: FragmentActivity?,
            ctypeList: List<String>?,
            onPaySelected: ((String?) -> Unit)?,
            selectedCtype: String?
        ): DialogPayCtypeSelector? {
            if (activity == null) return null
            val dialog = DialogPayCtypeSelector()
            // All inputs are set as properties; ctypeList, onPaySelected and selectedCtype may
            // each be null.
            dialog.onPaySelected = onPaySelected
            dialog.ctypeList = ctypeList
            dialog.selectedCtype = selectedCtype
            dialog.show(activity.supportFragmentManager, "DialogPayCtypeSelector")
            return dialog
        }

        fun showPurchaseInFragment(fragment: Fragment?, limitType: Int): DialogPurchase? {
            // Fragment-hosted form of showPurchase: shown on the childFragmentManager, with no
            // finishing check and no limit tips.
            if (fragment == null) return null
            val dialog = DialogPurchase()
            dialog.arguments = Bundle().apply {
                putInt("extra_limit_type", limitType)
            }
            dialog.show(fragment.childFragmentManager, "DialogPurchase")
            return dialog
        }

        // ---- 调用处使用的其它名字 ----

        fun showDialog(context: Context?, @StringRes descRes: Int?, callback: (String) -> Unit) = showInputDialog(context, descRes, callback)

        /**
         * Forwards unchanged to showCommonDialogTwoTexts, as does the showConfirmDialog overload
         * below.
         */
        fun showSignOnDialog(context: Context?, @StringRes titleRes: Int?, @StringRes descRes: Int?, buttonRes: Int, sureFunction: ((DialogInterface) -> Unit)?) =
            showCommonDialogTwoTexts(context, titleRes, descRes, buttonRes, sureFunction)

        /**
         * Kotlin picks this showConfirmDialog overload by argument types: Int resource ids and a
         * DialogInterface callback, versus String texts with listeners, a BaseActivity with
         * upgrade texts, or a FragmentActivity with a message and type.
         */
        fun showConfirmDialog(context: Context?, @StringRes titleRes: Int?, @StringRes descRes: Int?, buttonRes: Int, sureFunction: ((DialogInterface) -> Unit)?) =
            showCommonDialogTwoTexts(context, titleRes, descRes, buttonRes, sureFunction)

        /** 带确认动作的提示（即 showBroadcast） */
        fun showConfirmDialog(activity: FragmentActivity?, msg: String, type: Int, confirmAction: (() -> Unit)) =
            showBroadcast(activity, msg, type, confirmAction)

        /**
         * This and showCollectDialog both forward to showAddCollection with the same arguments.
         */
        fun showCollectionDialog(activity: FragmentActivity?, targetType: Int, uwid: String?): DialogAddCollection? =
            showAddCollection(activity, targetType, uwid)

        fun showCollectDialog(activity: FragmentActivity?, targetType: Int, uwid: String?): DialogAddCollection? =
            showAddCollection(activity, targetType, uwid)

        /**
         * Alias for showEnglishWordDetailSetting, returning the same dialog or null.
         */
        fun showDetailSettingDialog(activity: FragmentActivity?): DialogEnglishWordDetailSetting? = showEnglishWordDetailSetting(activity)

        /**
         * Alias for showNetworkError.
         */
        fun showNoNetworkTip(context: Context?) = showNetworkError(context)

        /**
         * Alias for showSimpleBitmapShare.
         */
        fun showSimpleBitmapShare2(activity: AppBaseActivity?, bitmap: Bitmap?) = showSimpleBitmapShare(activity, bitmap)

        /** 购买弹框（不带限制提示） */
        fun showPurchaseWithoutTips(activity: FragmentActivity?, limitType: Int): DialogPurchase? = showPurchase(activity, limitType)

        /** 分享（标题、描述、链接、图片） */
        fun showPurchaseWithoutTips(activity: AppBaseActivity?, title: String?, description: String?, link: String?, imageUrl: String?) =
            showShare(activity, title, description, link, imageUrl)

        /**
         * context is narrowed with as?, so a Context that is not a FragmentActivity returns null
         * and shows nothing, exactly like a null context; isRenew stays false.
         */
        fun showPurchaseSuccessSimple(context: Context?, dictGrant: String? = null): DialogPurchaseSuccess? =
            showPurchaseSuccess(context as? FragmentActivity, dictGrant)

        /**
         * Same narrowing and result as showPurchaseSuccessSimple, with dictGrant required as an
         * argument.
         */
        fun handlePurchaseSuccess(context: Context?, dictGrant: String?): DialogPurchaseSuccess? =
            showPurchaseSuccess(context as? FragmentActivity, dictGrant)

        /**
         * The same as? narrowing, so a non-FragmentActivity context shows nothing; nothing is
         * returned.
         */
        fun show_practiseWrite(context: Context?, uwid: String?) = showWordSelfWrite(context as? FragmentActivity, uwid)

        /** 单按钮提示框；cancelText 非空时另有取消按钮 */
        fun showTipDialog(context: Context?, title: String?, message: String?, sureText: String?, sureAction: (() -> Unit)?, cancelText: String?, cancelAction: (() -> Unit)?) {
            // Unlike the listener-based showConfirmDialog, each button dismisses first and then
            // runs its optional action, and no button is recoloured.
            if (context == null) return
            val builder = AlertDialog.Builder(context, R.style.ui_style_dialog)
            builder.setTitle(title)
            builder.setMessage(WelderexAppStringApi.text2Html(message))
            builder.setPositiveButton(sureText) { dialog, _ ->
                dialog.dismiss()
                sureAction?.invoke()
            }
            // The cancel button exists only for a non-empty cancelText.
            if (!cancelText.isNullOrEmpty()) {
                builder.setNegativeButton(cancelText) { dialog, _ ->
                    dialog.dismiss()
                    cancelAction?.invoke()
                }
            }
            // The shown dialog is not kept; it is reachable only through the DialogInterface
            // passed to the button handlers.
            builder.show()
        }
    }
