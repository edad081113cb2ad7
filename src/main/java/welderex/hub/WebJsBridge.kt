/*
 * Exposes native actions to JavaScript in a web page through @JavascriptInterface methods for
 * login, check-in, feedback and QR-code scanning. Each method logs its call and works against the
 * hosting activity from activityContext. Throwables raised inside each try block are caught and
 * only logged. The callback named by the page in successCallback is either answered at once
 * through callJsMethod or kept in loginCallback or successCallback.
 */
package welderex.hub

import android.Manifest
import android.content.Intent
import android.webkit.JavascriptInterface
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class WebJsBridge(activity: AppDispatcherActivity?) : NativeWebBridge(activity) {
    /**
     * Holds the page's login callback name while the account module is open. It starts as an empty
     * string, unlike successCallback.
     */
    var loginCallback: String? = ""
    /**
     * Set by getCode to the callback named in its cdata. optString yields an empty string when the
     * key is absent.
     */
    var successCallback: String? = null

    @JavascriptInterface
    fun login(cdata: String) {
        val tag = LOG_TAG
        WelderexLogApi.dLog("$tag->login() cdata=$cdata")
        try {
            // Malformed cdata makes JSONObject throw, and the catch below handles it. A missing
            // key gives an empty callback name.
            val callback = JSONObject(cdata).optString("successCallback")
            if (WelderexAppAccountApi.isLogin()) {
                val loginData = JSONObject()
                loginData.put("isLogin", "1")
                // Already signed in, so the page is answered at once with isLogin "1".
                callJsMethod(callback, loginData)
            } else {
                AppBaseApplication.Companion.getInstance().openWelderexAccountModule(activityContext)
                // Not signed in, so the account module opens and the callback name is kept instead
                // of being called now.
                loginCallback = callback
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }
    }

    @JavascriptInterface
    fun clockin(cdata: String?) {
        val tag = LOG_TAG
        try {
            val courseActivity: AppDispatcherActivity? = activityContext
            val dataInfo: JSONObject? = WelderexAppLearningApi.getCheckInCampRegisterInfo()
            val textbookId: String? = dataInfo?.optString("list_id")
            WelderexLogApi.error(
                tag,
                "clockin() cdata=$cdata textbookId=$textbookId"
            )

            // Stops quietly when no check-in camp textbook id is registered, and again when its
            // new words are already learned.
            if (textbookId.isNullOrEmpty()) {
                return
            }
            if (WelderexAppLearningApi.isCheckinCampNewWordsLearned()) {
                WelderexLogApi.uLog("[bdc] clockin() isCheckinCampNewWordsLearned=true")
                return
            }

            if (courseActivity != null) {
                val intent = Intent()
                // setPackage limits the implicit intent to this app's own package, so only its
                // exam overview screen receives the textbook id.
                intent.setPackage(courseActivity.packageName)
                intent.action = "action.dict.bdc.exam.overview"
                intent.putExtra("extra_textbook_id", textbookId)
                courseActivity.startActivity(intent)
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }
    }

    @JavascriptInterface
    fun feedback(cdata: String?) {
        val tag = LOG_TAG
        WelderexLogApi.error(tag, "feedback() cdata=$cdata")
        // With no hosting activity, the call ends here after the first log.
        val courseActivity: AppDispatcherActivity? = activityContext ?: return

        try {
            val intent = Intent()
            intent.setPackage(courseActivity!!.packageName)
            intent.action = "action.dict.feedback.input"
            courseActivity?.startActivity(intent)
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
        }
    }

    @JavascriptInterface
    fun getCode(cdata: String) {
        val tag = LOG_TAG
        WelderexLogApi.dLog("$tag->getCode() cdata=$cdata")
        try {
            val data = JSONObject(cdata)
            successCallback = data.optString("successCallback")
            val activity: AppDispatcherActivity? = activityContext
            if (activity != null) {
                // Asks for the camera permission with request code 1004, passing a block that
                // starts the in-app QR scanner with request code 1002. The scan result returns to
                // this activity's onActivityResult under 1002.
                WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                    activity,
                    Manifest.permission.CAMERA,
                    1004,
                    {
                        val intent = Intent()
                        intent.setPackage(activity.packageName)
                        intent.action = "action.dict.qrcode.scanning"
                        activity.startActivityForResult(intent, 1002)
                    },
                    null
                )
            }
        } catch (e: Throwable) {
            // Failures here are logged as plain errors, not through exception logging as in the
            // other methods.
            WelderexLogApi.error(tag, "getCode: onFailure $e")
        }
    }
}
