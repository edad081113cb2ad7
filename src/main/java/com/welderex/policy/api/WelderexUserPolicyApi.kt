/*
 * Gathers static entry points for the user policy flow: a consent dialog that gates use of the
 * app, browser links to legal pages on an about host, and screens or dialogs for feedback, help,
 * account cancellation and in-app web pages. The consent dialog saves agreement through
 * WelderexAppEnvApi and sends its link clicks back to showUserServicesAgreement and
 * showUserPrivacyPolicy. The four legal-page methods build their URLs from the same server tag,
 * resolved host part, atypeId and channel. The only shared state is the account cancellation
 * listener, which is stored in the companion before its activity starts.
 */
package com.welderex.policy.api

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.listener.OnWelderexAccountCancellationListener
import com.welderex.policy.listener.OnWelderexPolicyAuthListener
import com.welderex.policy.ui.AppWebShowActivity
import com.welderex.policy.ui.ContactCustomerServiceDialog
import com.welderex.policy.ui.ContactUsDialog
import com.welderex.policy.ui.HelpAndFeedbackActivity
import com.welderex.policy.ui.UserAccountCancellationActivity
import com.welderex.policy.ui.UserFeedBackActivity
import com.welderex.policy.ui.UserPolicyAgreeDialog
import welderex.hub.UrlParams
import kotlin.system.exitProcess

/**
 * Holds no instance state; every member lives in the companion, so callers use it as a static
 * utility.
 */
class WelderexUserPolicyApi {
    companion object {

        /**
         * 是否需要显示用户隐私声明弹窗
         * @param activity Activity
         * @param atypeId String
         * @param title String?
         * @param listener OnWelderexPolicyAuthListener?
         */
        fun showUserPolicyTermsConfirmDialog(
            activity: FragmentActivity, atypeId: String, title: String?, listener: OnWelderexPolicyAuthListener?
        ) {
            // Once agreement has been saved, the callback fires at once and no dialog is built, so
            // repeated calls are cheap after the first consent.
            if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                listener?.onAgreeProtocol()
                return
            }
            // Educational devices skip the dialog, but agreement is still saved first, so later
            // calls take the branch above.
            if (WelderexAppEnvApi.isEducationalDevices()) {
                WelderexAppEnvApi.doAgreeWelderexProtocol()
                WelderexLogApi.nLog("showUserPolicyTermsConfirmDialog isEducationalDevices->onAgreeClick()")
                listener?.onAgreeProtocol()
                return
            }
            val dialog = UserPolicyAgreeDialog()
            val arguments = Bundle()
            // A null title is stored as is; the dialog gets the key either way.
            arguments.putString("EXTRA_KEY_TITLE", title)
            dialog.arguments = arguments
            dialog.listener = object : UserPolicyAgreeDialog.UserPolicyCallback {
                override fun onAgreeClick() {
                    // Agreement is saved before the dialog closes and before the caller is told,
                    // so code run from onAgreeProtocol already sees isAgreeWelderexProtocol() as
                    // true.
                    WelderexAppEnvApi.doAgreeWelderexProtocol()
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onAgreeClick()")
                    dialog.dismiss()
                    listener?.onAgreeProtocol()
                }

                // Agreement is not saved here, so the dialog appears again on the next call.
                override fun onDisagreeClick() {
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onDisagreeClick()")
                    listener?.let {
                        // The listener decides the outcome. If it returns false, the activity
                        // finishes and the process ends. If it returns true, only the dialog
                        // closes and the caller handles the refusal.
                        if (!it.onRejectProtocol()) {
                            activity.finish()
                            Process.killProcess(Process.myPid())
                            exitProcess(0)
                        } else {
                            dialog.dismiss()
                        }
                    } ?: run {
                        activity.finish()
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    }
                }

                override fun onShowUserAgreement() {
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onshowUserAgreement()")
                    // 用户协议
                    showUserServicesAgreement(activity, atypeId)
                }

                override fun onShowUserPrivacyPolicy() {
                    WelderexLogApi.nLog("UserPolicyTermsConfirmDialog->onshowUserPrivacyPolicy()")
                    showUserPrivacyPolicy(activity, atypeId)
                }
            }
            // The fragment tag names the dialog in the activity's fragment manager.
            dialog.show(activity.supportFragmentManager, "UserPolicyAgreeDialog")
        }


        /**
         * 显示个人信息收集清单
         */
        fun showPersonalInfoCollectionList(context: Activity?, atypeId: String) {
            // The elvis-run pattern returns early on null and smart-casts context to non-null for
            // the rest of the method.
            context ?: run {
                WelderexLogApi.eLog("showPersonalInfoCollectionList() failed context is null!")
                return
            }
            val url = "https://about.%s%spersonallist?f=%s&chn=%s".format(
                WelderexAppEnvApi.getServerTag(),
                UrlParams.resolveHostUrl("about.", WelderexAppEnvApi.getServerTag() ?: ""),
                atypeId,
                WelderexAppEnvApi.getChannel()
            )
            WelderexLogApi.uLog("showPersonalInfoCollectionList() url=$url")
            val uri = Uri.parse(url)
            // The link opens in whatever app handles ACTION_VIEW for https, not inside this app.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        /**
         * 显示第三方信息共享清单
         */
        fun showThirdPartyInfoSharingList(context: Activity?, atypeId: String) {
            // Same null guard and URL layout as showPersonalInfoCollectionList, with the
            // thirdparty path.
            context ?: run {
                WelderexLogApi.eLog("showThirdPartyInfoSharingList() failed context is null!")
                return
            }
            val url = "https://about.%s%sthirdparty?f=%s&chn=%s".format(
                WelderexAppEnvApi.getServerTag(),
                UrlParams.resolveHostUrl("about.", WelderexAppEnvApi.getServerTag() ?: ""),
                atypeId,
                WelderexAppEnvApi.getChannel()
            )
            WelderexLogApi.uLog("showThirdPartyInfoSharingList() url=$url")
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        /**
         * 显示隐私声明页面
         */
        fun showUserPrivacyPolicy(context: Activity?, atypeId: String) {
            // The consent dialog calls this from its privacy link, so a change here also changes
            // what the dialog opens.
            context ?: run {
                WelderexLogApi.eLog("showUserPrivacyPolicy() failed context is null!")
                return
            }
            val url = "https://about.%s%sprivacy?f=%s&chn=%s".format(
                WelderexAppEnvApi.getServerTag(),
                UrlParams.resolveHostUrl("about.", WelderexAppEnvApi.getServerTag() ?: ""),
                atypeId,
                WelderexAppEnvApi.getChannel()
            )
            WelderexLogApi.uLog("showUserPrivacyPolicy() url=$url")
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        /**
         * 显示服务协议页面
         */
        fun showUserServicesAgreement(context: Activity?, atypeId: String) {
            // The consent dialog calls this from its user agreement link.
            context ?: run {
                WelderexLogApi.eLog("showUserServicesAgreement() failed context is null!")
                return
            }
            val url = "https://about.%s%sterms?f=%s&chn=%s".format(
                WelderexAppEnvApi.getServerTag(),
                UrlParams.resolveHostUrl("about.", WelderexAppEnvApi.getServerTag() ?: ""),
                atypeId,
                WelderexAppEnvApi.getChannel()
            )
            WelderexLogApi.uLog("showUserServicesAgreement() url=$url")
            val uri = Uri.parse(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        /**
         * 显示应用关于页面
         */
        fun showAppAboutPage(context: Activity?) {
            if (context == null) {
                WelderexLogApi.eLog("showAppAboutPage() failed context is null!")
                return
            }
            // Unlike the legal pages, this opens an in-app AppWebShowActivity, which is told which
            // page to show by the page code in "extra_key_page".
            val intent = Intent(context, AppWebShowActivity::class.java)
            intent.putExtra(
                "extra_key_page", 1000
            )
            context.startActivity(intent)
        }

        /**
         * 显示应用的常见问题页面
         */
        fun showUserCommonQuestion(context: Activity?, appDomain: String?) {
            if (context == null) {
                WelderexLogApi.eLog("showUserCommonQuestion() failed context is null!")
                return
            }
            val intent = Intent(context, AppWebShowActivity::class.java)
            // A null appDomain is still put as an extra; the page code differs from the about
            // page.
            intent.putExtra("extra_key_app_domain", appDomain)
            intent.putExtra(
                "extra_key_page", 1003
            )
            context.startActivity(intent)
        }

        /**
         * 返回应用的icp号
         */
        fun getAppICP(): String {
            // Every atypeId falls into the else branch, so the result is always an empty string.
            when (WelderexAppEnvApi.getAtypeId()) {
                else -> {
                    return ""
                }
            }
        }

        /**
         * 显示APP的用户反馈页面
         */
        fun showFeedbackPage(context: Activity?, message: String? = null) {
            if (context == null) {
                WelderexLogApi.eLog("showFeedbackPage() failed context is null!")
                return
            }
            val intent = Intent(context, UserFeedBackActivity::class.java)
            // The message extra is added only when message is neither null nor empty, so the
            // activity sees no extra rather than a blank one.
            if (message.isNullOrEmpty().not()) {
                intent.putExtra("extra_message", message)
            }
            context.startActivity(intent)
        }

        /**
         * Shared companion state: each call to showAppAccountCancellationPage overwrites it, and
         * passing null clears any earlier listener.
         */
        var onWelderexAccountCancellationListener: OnWelderexAccountCancellationListener? = null

        /**
         * 显示APP的账号注销页面
         * @param context Activity?
         * @param listener OnWelderexAccountCancellationListener?
         */
        fun showAppAccountCancellationPage(
            context: Activity?, listener: OnWelderexAccountCancellationListener?
        ) {
            if (context == null) {
                WelderexLogApi.eLog("showAppAccountCancellationPage() failed context is null!")
                return
            }
            // The listener is stored before the activity starts, so it is already set when the
            // activity launches. It is not set when context is null, because the method returns
            // first.
            onWelderexAccountCancellationListener = listener
            context.startActivity(Intent(context, UserAccountCancellationActivity::class.java))
        }

        /**
         * 获取未读消息数量
         */
        fun getNewFeedbackCount(): Int {
            // Delegates straight to WelderexAppFeedbackApi; nothing is cached here.
            return WelderexAppFeedbackApi.getNewMessageCount()
        }

        /**
         * Returns the dialog so the caller can dismiss it later, or null without showing anything
         * when there is no activity.
         */
        fun showContactCustomerServiceDialog(activity: FragmentActivity?): ContactCustomerServiceDialog? {
            activity ?: run {
                WelderexLogApi.eLog("showContactCustomerServiceDialog() failed activity=null!")
                return null
            }
            val dialog = ContactCustomerServiceDialog()
            dialog.show(activity.supportFragmentManager, "ContactCustomerServiceDialog")
            return dialog
        }

        /**
         * Same contract as showContactCustomerServiceDialog, with its own fragment tag.
         */
        fun showContactUsDialog(activity: FragmentActivity?): ContactUsDialog? {
            activity ?: run {
                WelderexLogApi.eLog("showContactUsDialog() failed activity=null!")
                return null
            }
            val dialog = ContactUsDialog()
            dialog.show(activity.supportFragmentManager, "ContactUsDialog")
            return dialog
        }

        fun showWebPage(
            context: Activity?, url: String?, buildInAssetsFilePath: String?, appDomain: String?
        ) {
            // Needs a context and at least one source. For example, url=null with
            // buildInAssetsFilePath="index.html" passes, but both null or empty return early.
            if (context == null || (url.isNullOrEmpty() && buildInAssetsFilePath.isNullOrEmpty())) {
                WelderexLogApi.eLog("showWebPage() failed context is null or url=$url or buildInAssetsFilePath=$buildInAssetsFilePath is null!")
                return
            }
            WelderexLogApi.uLog("showWebPage() context=" + context.javaClass.simpleName + " url=" + url + "!")
            val intent = Intent(context, AppWebShowActivity::class.java)
            intent.putExtra("extra_key_app_domain", appDomain)
            intent.putExtra(
                "extra_key_page", 1004
            )
            // The URL is always added, even when null, so the activity can tell a missing URL from
            // the asset path.
            intent.putExtra("extra_page_url", url)
            // The asset path extra is added only when it is non-empty.
            if (!buildInAssetsFilePath.isNullOrEmpty()) {
                intent.putExtra("extra_key_build_in_assets_path", buildInAssetsFilePath)
            }
            context.startActivity(intent)
        }

        /**
         * Same page code and extras as showWebPage, but it carries inline HTML instead of an asset
         * path. buildInIndexHtmlData cannot be null, so only its emptiness is checked.
         */
        fun showWebPageWithData(
            context: Activity?, url: String?, buildInIndexHtmlData: String, appDomain: String?
        ) {
            if (context == null || (url.isNullOrEmpty() && buildInIndexHtmlData.isEmpty())) {
                WelderexLogApi.eLog("showWebPage() failed context is null or url=$url or buildInIndexHtmlData=$buildInIndexHtmlData is null!")
                return
            }
            WelderexLogApi.uLog("showWebPage() context=" + context.javaClass.simpleName + " url=" + url + "!")
            val intent = Intent(context, AppWebShowActivity::class.java)
            intent.putExtra("extra_key_app_domain", appDomain)
            intent.putExtra(
                "extra_key_page", 1004
            )
            intent.putExtra("extra_page_url", url)
            // Inline HTML is attached only when non-empty; an empty string with a non-empty url
            // falls back to the URL alone.
            if (buildInIndexHtmlData.isNotEmpty()) {
                intent.putExtra("extra_key_page_build_in_html_data", buildInIndexHtmlData)
            }
            context.startActivity(intent)
        }

        /**
         * 显示应用程序帮助和反馈页面
         */
        fun showUserHelpAndFeedbackPage(context: Activity?, domain: String?) {
            if (context == null) {
                WelderexLogApi.eLog("showUserHelpAndFeedbackPage() failed context is null!")
                return
            }
            // The help screen starts with no extras, so domain does not reach the activity.
            context.startActivity(Intent(context, HelpAndFeedbackActivity::class.java))
        }
    }
}
