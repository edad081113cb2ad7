/*
 * Gives other modules entry points into the shop: it opens the store home, address, product
 * detail, order and order-list screens, and builds the shared mall dialog. The order page and the
 * order list require a signed-in account. When the user is not signed in, these calls go to the
 * account module instead of opening the screen. The address screen returns its result through the
 * calling activity's launcher when that activity has one.
 */
package com.welderex.shop.api

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.mall.databinding.MallDialogLayoutCommonBinding
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.base.WelderexShopBaseActivity
import com.welderex.shop.ui.WelderexShopAddressActivity
import com.welderex.shop.ui.WelderexShopDetailActivity
import com.welderex.shop.ui.WelderexShopOrderActivity
import com.welderex.shop.ui.WelderexShopOrderListActivity
import welderex.hub.setVisible

//订单模块可以向其他业务提供的接口

object WelderexShopOrderModule {
    internal val appGrant: String? = null

    /**
     * appGrant is declared null, so this returns WelderexAppEnvApi.appMembershipGrant unless the
     * field holds a non-empty value.
     */
    fun getAppGrant(): String? {
        return if (appGrant.isNullOrEmpty()) {
            WelderexAppEnvApi.appMembershipGrant
        } else {
            appGrant
        }
    }

    fun openOnlineStoreHome(context: Context, extras: Bundle? = null) {
        // On tablets no screen opens, and the caller is finished when it is an Activity.
        if (WelderexAppUiApi.isTabletDevice()) {
            (context as? Activity)?.finish()
            return;
        }
        val intent = Intent()
        // The implicit action.dict.home intent is limited to this app's package and carries
        // EXTRA_KEY_MALL_HOME set to true.
        intent.setPackage(context.packageName)
        intent.action = "action.dict.home"
        intent.putExtra(EXTRA_KEY_MALL_HOME, true)
        context.startActivity(intent)
    }

    fun openAddressList(context: Context, arguments: Bundle? = null) {
        val intent = Intent(context, WelderexShopAddressActivity::class.java)
        // The selection flag is forwarded only when the arguments hold it as true.
        val selectAddress = arguments?.getBoolean("key_intent_select_address", false) == true
        if (selectAddress) {
            intent.putExtra("key_intent_select_address", true)
        }
        val activity = context as? WelderexShopBaseActivity<*>
        val launcher = activity?.activityResultLauncher
        // When context is a WelderexShopBaseActivity with a launcher, the result returns to that
        // activity; any other context simply starts the screen.
        if (launcher == null) {
            context.startActivity(intent)
        } else {
            launcher.launch(intent)
        }
    }

    fun openNewAddress(context: Context, extras: Bundle? = null) {
        val intent = Intent(context, WelderexShopAddressActivity::class.java)
        context.startActivity(intent)
    }

    fun openOnlineStoreDetail(context: Context, arguments: Bundle) {
        val intent = Intent(context, WelderexShopDetailActivity::class.java)
        intent.putExtras(arguments)
        context.startActivity(intent)
    }

    fun openOnlineStoreOrder(context: Context, arguments: Bundle) {
        val intent = Intent(context, WelderexShopOrderActivity::class.java)
        intent.putExtras(arguments)
        if (!WelderexAppAccountApi.isLogin()) {
            // When not signed in, the order intent goes to the account module instead of being
            // started here. context is passed only if it is an Activity, and otherwise null is
            // passed.
            WelderexAccountModuleApi.openWelderexAccountModule(context as? Activity, null, null, intent)
        } else {
            context.startActivity(intent)
        }
    }

    fun openOrderList(context: Context, extras: Bundle? = null) {
        val intent = Intent(context, WelderexShopOrderListActivity::class.java)
        extras?.let {
            intent.putExtras(it)
        }
        if (!WelderexAppAccountApi.isLogin()) {
            WelderexAccountModuleApi.openWelderexAccountModule(context as? Activity, null, null, intent)
        } else {
            context.startActivity(intent)
        }
    }

    fun openOrderListForResult(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(context, WelderexShopOrderListActivity::class.java)
        if (!WelderexAppAccountApi.isLogin()) {
            // Unlike openOrderList, no target intent is handed over when the user is not signed
            // in. When signed in, nothing opens if launcher is null.
            WelderexAccountModuleApi.openWelderexAccountModule(context as? Activity, null, null, null)
        } else {
            launcher?.launch(intent)
        }
    }

    fun showMallCommonDialog(
        context: Context?, title: String?,
        content: String?,
        positiveText: String?,
        positiveListener: ((dialog: DialogInterface) -> Unit)?,
        negativeText: String? = null,
        negativeListener: ((dialog: DialogInterface) -> Unit)? = null,
        cancelable: Boolean = true
    ): AlertDialog? {
        // Returns null, with no dialog shown, when context is null.
        context ?: return null
        val inflater = LayoutInflater.from(context)
        // 通过反射调用ViewBinding的inflate方法
        val bindInstance = MallDialogLayoutCommonBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, null, false) as MallDialogLayoutCommonBinding
        val confirmDialog = AlertDialog.Builder(context, R.style.com_welderex_hub_dialog_loading)
            .create()

        val mallDialogTitle = bindInstance.dialogTextTitle
        // A null title hides the title view, but an empty string keeps it visible and blank.
        if (title != null) {
            mallDialogTitle.setVisible(true)
            mallDialogTitle.text = title
        } else {
            mallDialogTitle.setVisible(false)
        }
        bindInstance.dialogContent.text = content

        val mallDialogPositiveAction = bindInstance.dialogActionPositive
        // Null or empty text hides the button, though its click listener is still set below.
        if (positiveText.isNullOrEmpty()) {
            mallDialogPositiveAction.setVisible(false)
        } else {
            mallDialogPositiveAction.setVisible(true)
            mallDialogPositiveAction.text = positiveText
        }
        mallDialogPositiveAction.setOnClickListener {
            // The dialog is not dismissed here, so positiveListener must close it.
            positiveListener?.invoke(confirmDialog)
        }
        val mallDialogNegativeAction = bindInstance.dialogActionNegative
        if (negativeText.isNullOrEmpty()) {
            mallDialogNegativeAction.setVisible(false)
        } else {
            mallDialogNegativeAction.setVisible(true)
            mallDialogNegativeAction.text = negativeText
        }
        mallDialogNegativeAction.setOnClickListener {
            // Without a negative listener, the button just dismisses the dialog.
            if (negativeListener == null) {
                confirmDialog.dismiss()
            } else {
                negativeListener.invoke(confirmDialog)
            }
        }
        val mallDialogCloseIcon = bindInstance.dialogIvClose
        // The close icon appears only for cancelable dialogs, matching setCancelable.
        mallDialogCloseIcon.setVisible(cancelable)
        confirmDialog.setCancelable(cancelable)
        confirmDialog.show()
        // Set after show() so that the layout the AlertDialog installs when first shown does not
        // replace this view.
        confirmDialog.setContentView(bindInstance.root)
        // Stretches the dialog window to full width, with height fitted to the content.
        confirmDialog.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        return confirmDialog
    }

    /**
     * 商城通用弹窗确认按钮的点击：把弹窗交给确认回调（回调自己负责关闭弹窗）
     */
    @JvmStatic
    fun onConfirmClick(positiveListener: ((DialogInterface) -> Any?)?, dialog: AlertDialog, view: View?) {
        positiveListener?.invoke(dialog)
    }

    fun showMallContactCustomerPage(activity: FragmentActivity?) {
        if (activity == null) {
            WelderexLogApi.eLog("showMallContactCustomerPage() failed activity=null!")
            return
        }
        // activity is used only for the null check. The session is opened through
        // WelderexAppShareApi, and its result is only logged.
        val openCustomerSession = WelderexAppShareApi.openCustomerSession()
        WelderexLogApi.dLog("showMallContactCustomerPage() openCustomerSession($openCustomerSession)")
    }

    /**
     * Extra key that openOnlineStoreHome sets to true.
     */
    const val EXTRA_KEY_MALL_HOME = "key_mall_home"
}
