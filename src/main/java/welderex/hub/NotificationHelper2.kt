/*
 * Manages two status-bar notifications from the companion object: id 1004 for clipboard search and
 * id 1003 for quick search. setClipboardSearchEnabled stores the flag under key "075", posts a
 * notification whose tap starts ClipboardSearchService with a command extra, and announces the new
 * state by local broadcast. updateQuickSearchNotification, also reached through openSetOverapp,
 * either posts a notification that opens QuickSearchActivity or cancels id 1003. Posting goes
 * through NotificationHelper.showNotification, and all strings and the icon come from the
 * BaseApplication instance.
 */
package welderex.hub

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.QuickSearchActivity
import cn.telleto.android.digitize.service.ClipboardSearchService
import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.R
import cn.telleto.android.digitize.oxford_learnerdict_17204.R as AppR

/**
 * 通知控制器
 */
class NotificationHelper2 {

    /**
     * 通知控制器
     */
    companion object NotificationController {

        /**
         * Built on first use; the simple class name is the tag used when logging caught
         * exceptions.
         */
        private val tag by lazy {
            NotificationHelper2::class.java.simpleName
        }

        /**
         * 切换剪贴板搜索状态并更新对应通知
         */
        fun setClipboardSearchEnabled(enable: Boolean) {
            try {
                val intent = Intent(BaseApplication.instance, ClipboardSearchService::class.java)
                // The command extra is "2" when enabling and "1" otherwise.
                intent.putExtra("extra_key_command", if (enable) "2" else "1")
                ObservableState.instance.putValue("075", enable)
                val appName = BaseApplication.instance.getString(R.string.app_name)
                // The title resource depends on the new state, so the notification text changes
                // with each toggle.
                val titleId = if (enable) AppR.string.clipboard_search_click_to_pause
                else AppR.string.clipboard_search_click_to_resume
                val titleStr = BaseApplication.instance.getString(titleId)
                // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent with
                // request code 0, so a tap carries the latest command rather than an older one.
                val pIntent = PendingIntent.getService(
                    BaseApplication.instance, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                NotificationHelper.showNotification(
                    BaseApplication.instance, 1004, appName, titleStr,
                    BaseApplication.instance.applicationInfo.icon, pIntent, false, false
                )
                // A local broadcast reaches only receivers in this process, which read the new
                // state from the "clipboard_enable" extra.
                val enableBroadIntent = Intent("cn.dict.android.digitize.17204.login.clipboard")
                enableBroadIntent.putExtra("clipboard_enable", enable)
                LocalBroadcastManager.getInstance(BaseApplication.instance).sendBroadcast(enableBroadIntent)
            } catch (t: Exception) {
                // Any failure is logged and swallowed, so steps already done before it, such as
                // storing the flag, stay in effect.
                WelderexLogApi.exception(tag, t)
            }
        }

        /** 快速搜索（设置“074”）开关：开启时显示快速搜索通知，关闭时移除 */
        fun openSetOverapp(activity: BaseActivity?, enable: Boolean) = updateQuickSearchNotification(activity, enable)

        /**
         * 更新快速搜索通知和响应动作
         */
        fun updateQuickSearchNotification(activity: BaseActivity?, isVip: Boolean) {
            // as? gives null if the service cannot be obtained, and the cancel below then does
            // nothing.
            val notificationManager =
                BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (isVip) {
                val appName = BaseApplication.instance.getString(R.string.app_name)
                val titleId = AppR.string.notification_quick_search
                val title = BaseApplication.instance.getString(titleId)
                val intent = Intent(activity, QuickSearchActivity::class.java)

                // The intent has no extras, so nothing varies between calls with this request
                // code.
                val pIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                NotificationHelper.showNotification(
                    BaseApplication.instance, 1003, appName, title,
                    BaseApplication.instance.applicationInfo.icon, pIntent, false, false
                )
            } else {
                // Turning off cancels by the same id 1003 used when posting.
                notificationManager?.cancel(1003)
            }
        }
    }

}

/** 通知栏快捷入口（NotificationHelper2 的伴生对象） */
typealias NotificationController = NotificationHelper2
