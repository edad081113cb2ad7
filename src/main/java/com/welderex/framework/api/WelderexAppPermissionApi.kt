/*
 * Offers static entry points for checking and requesting Android runtime permissions from an
 * AppDispatcherActivity, an AppBaseFragment or an AppBaseDialogFragment, plus helpers for the
 * notification switch. The single-permission activity variant hands everything to
 * PermissionHelper.requestPermission. Each other request method first tests the permission through
 * PermissionHelper and runs the grant callback at once when it is held. Otherwise it stores the
 * grant and denied callbacks on the host, passes the request code to the host activity's
 * postToUiThread, and then issues the system permission request with that code. Notification
 * checks go through NotificationManagerCompat, and when notifications are off the code only opens
 * the settings page.
 */
package com.welderex.framework.api

import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.PermissionHelper

class WelderexAppPermissionApi {

    companion object {

        /** 检测当前进程是否有指定的权限。  */
        fun isPermissionGranted(permission: String): Boolean {
            return PermissionHelper.instance.hasPermission(permission)
        }

        /** 发起请求权限许可流程。  */
        fun doSomethingWithCheckPermissionInActivity(
            context: AppDispatcherActivity,
            permission: String,
            requestCode: Int,
            permissionGrantCallBack: (() -> Unit),
            permissionDeniedCallBack: (() -> Unit)? = null
        ) {
            // This variant does no check of its own; the permission, request code and both
            // callbacks go straight to PermissionHelper.requestPermission.
            PermissionHelper.instance.requestPermission(context, permission, requestCode, permissionGrantCallBack, permissionDeniedCallBack)
        }

        /** 发起请求权限许可流程。  */
        fun doSomethingWithCheckPermissionInFragment(
            baseFragment: AppBaseFragment,
            permission: String,
            requestCode: Int,
            permissionGrantCallBack: (() -> Unit),
            deniedCallback: (() -> Unit)? = null
        ) {
            // When the permission is already held, the grant callback runs synchronously on the
            // calling thread and nothing is stored or requested, so the denied callback is not
            // involved in that case.
            if (PermissionHelper.instance.hasPermission(permission)) {
                permissionGrantCallBack()
            } else {
                val activity = baseFragment.activity
                // postToUiThread is called only when the fragment sits in an
                // AppDispatcherActivity; a null activity or another activity type skips it, but
                // the request below still goes ahead.
                if (activity is AppDispatcherActivity) {
                    activity.postToUiThread(requestCode)
                }
                // The callbacks are stored on the fragment before requestPermissions, so they are
                // in place by the time a result for requestCode arrives; a second request made
                // before that result replaces them.
                baseFragment.grantedCallback = permissionGrantCallBack
                baseFragment.deniedCallback = deniedCallback

                // Fragment.requestPermissions takes an array, so the single permission is wrapped
                // in a one-element array.
                val array = arrayOf(permission)
                baseFragment.requestPermissions(array, requestCode)
            }
        }

        /** 发起请求权限许可流程。  */
        fun doSomethingWithCheckPermissionInDialogFragment(
            baseFragment: AppBaseDialogFragment,
            permission: String,
            requestCode: Int,
            permissionGrantCallBack: (() -> Unit),
            permissionDeniedCallBack: (() -> Unit)? = null
        ) {
            // Same flow as the AppBaseFragment variant, but the dialog fragment keeps its
            // callbacks in onGrantedCallback and onDeniedCallback.
            if (PermissionHelper.instance.hasPermission(permission)) {
                permissionGrantCallBack()
            } else {
                val activity = baseFragment.activity
                if (activity is AppDispatcherActivity) {
                    activity.postToUiThread(requestCode)
                }
                baseFragment.onGrantedCallback = permissionGrantCallBack
                baseFragment.onDeniedCallback = permissionDeniedCallBack

                val array = arrayOf(permission)
                baseFragment.requestPermissions(array, requestCode)
            }
        }

        /** 检测当前进程是否有指定的权限。如果检测到没有权限，则发起请求权限许可流程。  */
        fun doSomethingWithCheckPermissionsInActivity(
            context: AppDispatcherActivity,
            permissions: Array<String>,
            requestCode: Int,
            permissionGrantCallBack: (() -> Unit),
            permissionDeniedCallBack: (() -> Unit)? = null
        ) {
            // The grant callback runs at once only if every permission in the array is held; if
            // any one is missing, the whole array is requested, including permissions already
            // granted.
            if (PermissionHelper.instance.hasAllPermissions(permissions)) {
                permissionGrantCallBack()
            } else {
                // Here the callbacks live on the activity itself and the request goes through
                // ActivityCompat, so the result is delivered to the activity rather than to a
                // fragment.
                context.permissionGrantedCallback = permissionGrantCallBack
                context.permissionDeniedCallback = permissionDeniedCallBack
                context.postToUiThread(requestCode)
                ActivityCompat.requestPermissions(context, permissions, requestCode)
            }
        }

        /** 检测当前进程是否有指定的权限。如果检测到没有权限，则发起请求权限许可流程。  */
        fun doSomethingWithCheckPermissionsInFragment(
            baseFragment: AppBaseFragment,
            permissions: Array<String>,
            requestCode: Int,
            permissionGrantCallBack: (() -> Unit),
            permissionDeniedCallBack: (() -> Unit)? = null
        ) {
            // Uses the same all-or-nothing check as the activity version, with the callbacks kept
            // on the fragment.
            if (PermissionHelper.instance.hasAllPermissions(permissions)) {
                permissionGrantCallBack()
            } else {
                val activity = baseFragment.activity
                if (activity is AppDispatcherActivity) {
                    activity.postToUiThread(requestCode)
                }
                baseFragment.grantedCallback = permissionGrantCallBack
                baseFragment.deniedCallback = permissionDeniedCallBack
                baseFragment.requestPermissions(permissions, requestCode)
            }
        }

        /** 检测当前进程是否有指定的权限。如果检测到没有权限，则发起请求权限许可流程。  */
        fun doSomethingWithCheckPermissionInDialogFragment(
            baseFragment: AppBaseDialogFragment,
            permissions: Array<String>,
            requestCode: Int,
            permissionGrantCallBack: (() -> Unit),
            permissionDeniedCallBack: (() -> Unit)? = null
        ) {
            // This overload shares its name with the single-permission dialog variant and is
            // chosen when an Array<String> is passed; it requires all permissions to be held.
            if (PermissionHelper.instance.hasAllPermissions(permissions)) {
                permissionGrantCallBack()
            } else {
                val activity = baseFragment.activity
                if (activity is AppDispatcherActivity) {
                    activity.postToUiThread(requestCode)
                }
                baseFragment.onGrantedCallback = permissionGrantCallBack
                baseFragment.onDeniedCallback = permissionDeniedCallBack

                baseFragment.requestPermissions(permissions, requestCode)
            }
        }

        /** 检测当前的应用程序运行中，是否拥有通知权限。 */
        fun isNotificationPermissionsGranted(context: Context): Boolean {
            // Reads the app-wide notification switch through NotificationManagerCompat rather than
            // through PermissionHelper.
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            return notificationManagerCompat.areNotificationsEnabled()
        }

        /** 打开通知权限设置页面 */
        fun openNotificationPermissionSettingPage(context: Context) {
            PermissionHelper.instance.openNotificationSettings(context)
        }

        /** 请求通知权限 */
        fun requestNotificationPermission(
            activity: AppDispatcherActivity,
            permissionGrantCallBack: (() -> Unit)
        ) {
            val notificationManagerCompat = NotificationManagerCompat.from(activity)
            // No runtime prompt is shown. When notifications are off, the settings page is opened
            // and the grant callback is not called here, not even after the user comes back. The
            // callback runs only when notifications were already enabled.
            if (notificationManagerCompat.areNotificationsEnabled().not()) {
                PermissionHelper.instance.openNotificationSettings(activity)
            } else {
                permissionGrantCallBack()
            }
        }

    }
}
