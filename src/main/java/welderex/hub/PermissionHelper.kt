/*
 * Wraps runtime permission checks and requests, and navigation to system settings. Activity
 * requests check the grant first and run the callback at once when it is granted. Otherwise the
 * callbacks are stored on the activity before the system request, so the activity's result
 * handling can invoke them. Fragment requests are passed on to the framework permission API.
 * Checks use the application context, and the remaining helpers open settings screens or an
 * explanation dialog.
 */
package welderex.hub

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.log.api.WelderexLogApi

object PermissionHelper {

    /**
     * Lazy, so the class name is read once, on first use.
     */
    val logTag: String by lazy { PermissionHelper::class.java.simpleName }

    // 调用方也写作 PermissionHelper.instance.xxx，转到 Permissions
    val instance: Permissions get() = Permissions

    /** 页面申请权限，已授权直接执行 permissionGrantCallBack */
    fun requestPermission(activity: AppDispatcherActivity, permission: String, requestCode: Int, permissionGrantCallBack: () -> Unit) =
        Permissions.requestPermission(activity, permission, requestCode, permissionGrantCallBack, null)

    /** Fragment 申请权限，结果回到该 Fragment */
    fun requestPermission(fragment: AppBaseFragment, permission: String, requestCode: Int, permissionGrantCallBack: () -> Unit) =
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInFragment(fragment, permission, requestCode, permissionGrantCallBack)


    object Permissions {
        fun requestPermission(
            context: AppDispatcherActivity,
            permission: String,
            requestCode: Int,
            permissionGrantCallBack: () -> Unit,
            permissionDeniedCallback: (() -> Unit)?
        ) {
            // When the permission is already granted, the callback runs synchronously on the
            // caller's thread, and no request is made and nothing is stored.
            val isAuthorize = hasPermission(permission)
            if (isAuthorize) {
                permissionGrantCallBack()
            } else {
                // The callbacks are stored before requesting because the result arrives later on
                // the activity. A new request replaces the callbacks of an earlier pending one.
                context.permissionGrantedCallback = permissionGrantCallBack
                context.permissionDeniedCallback = permissionDeniedCallback
                context.postToUiThread(requestCode)
                ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
            }
        }

        /**
         * 检查是否有权限
         *
         * @param permission 要检查的权限
         * @return 是否有权限
         */
        fun hasPermission(permission: String): Boolean {
            // Uses the application context, so the answer reflects the app's grant whichever
            // screen asks.
            return ContextCompat.checkSelfPermission(
                AppBaseApplication.instance,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * 检查是否有所有权限
         *
         * @param permissions 要检查的权限
         * @return 是否有权限
         */
        fun hasAllPermissions(permissions: Array<String>): Boolean {
            // Stops at the first missing permission, and an empty array yields true.
            var hasAllPermissions = true
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        AppBaseApplication.instance,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    hasAllPermissions = false
                    break
                }
            }
            return hasAllPermissions
        }

        /**
         * 链接到系统设置中应用通知界面(仅支持8.0及以上系统)
         *
         * @param context 上下文
         */
        fun openNotificationSettings(context: Context) {
            try {
                // Below Android 8.0 nothing happens and no fallback runs, because no exception is
                // thrown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent();
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
                    // NEW_TASK allows the activity to start from a non-activity context such as
                    // the application.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName);
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid);

                    // Adds the package and uid again under plain string keys, next to the standard
                    // extras.
                    intent.putExtra("app_package", context.packageName);
                    intent.putExtra("app_uid", context.applicationInfo.uid);
                    context.startActivity(intent);
                }
            } catch (e: Exception) {
                // Any exception here, such as no activity handling the action, leads to the app
                // details screen instead.
                WelderexLogApi.exception(logTag, e)
                // 出现异常则跳转到应用设置界面
                try {
                    val intent = Intent()
                    //下面这种方案是直接跳转到当前应用的设置界面。
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                } catch (e1: Throwable) {
                    // A second failure is only logged, and the caller gets no signal.
                    WelderexLogApi.exception(logTag, e1)
                }
            }
        }


        fun showPermissionDialog(context: Context?) {
            // A null context is ignored without any message.
            if (null == context) {
                return
            }
            // Only a positive button is set, and its click goes to DialogClickListener5 with the
            // argument 1.
            val permissionDialog = AlertDialog.Builder(context)
                .setTitle(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.permission_ask_title)
                .setMessage(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.permission_ask_message)
                .setPositiveButton(
                    cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.permission_ask_btn,
                    DialogClickListener5(context, 1)
                )
            permissionDialog.show()
        }
    }

}
