/*
 * Routes a tapped push notification to the screen or action its promotion data asks for. The
 * single entry point, handle, reads the click type from the promotion's push_click and its
 * flattened string data map, then branches on the click type string. The branches open the home
 * screen, an in-app web screen, the system browser or a web dialog, the help page, the purchase
 * page, a word entry or search, a module, or a mini program. Nothing happens when the click type
 * is null or empty or the activity is null, and no state is kept between calls apart from the
 * lazily built log tag and the flag written to KeyHubRepo.
 */
package cn.telleto.android.digitize.repo.push.api

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.KeyHubRepo
import welderex.hub.logMessage
import kotlinx.coroutines.launch

/**
 * 推送通知点击处理
 */
@StabilityInferred(parameters = 0)
class PushNotificationHandler {
    companion object {
        /**
         * Log tag for the exception and message logging below, computed once on first use.
         */
        private val tag by lazy { PushNotificationHandler::class.java.simpleName }

        /**
         * 点击推送消息
         */
        fun handle(activity: BaseActivity?, promotionInfo: AppPromotionInfo) {
            val clickType = promotionInfo.push_click?.clickType
            if (!clickType.isNullOrEmpty()) {
                // Every lookup below goes through this nullable map, so a missing map behaves the
                // same as missing keys.
                val dataMap = promotionInfo.dataFlatMap()
                // The promotion type is only read by click type 3, to label where the purchase
                // page was opened from.
                val type = promotionInfo.type
                activity?.run {
                    // Only the exact value "1" counts. Any other value or a missing key leaves the
                    // stored flag untouched rather than writing false.
                    val isLaunchByPush = dataMap?.get("launchMode") == "1"
                    if (isLaunchByPush) {
                        KeyHubRepo.putValue("087", isLaunchByPush)
                    }
                    // A click type not listed below falls through the when with no action.
                    when (clickType) {
                        // 首页
                        "0" -> {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                        // 灵活跳转
                        "1" -> {
                            // A non-empty nid takes priority over url: the notice is shown by id,
                            // and the url branches further down are never reached.
                            val nid = dataMap?.get("nid")
                            if (!nid.isNullOrEmpty()) {
                                // 富文本展示
                                val title = dataMap?.get("title")
                                val browserMode = dataMap?.get("browserMode")
                                // browserMode "2" shows the notice in a DialogWebShow over the
                                // current activity instead of opening a new screen.
                                if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                                    val cancelable = dataMap?.get("cancelable")
                                    launch {
                                        // Cancelable defaults to off: a missing, empty or "0"
                                        // value gives notCancelable = true, while "1" or any other
                                        // value lets the dialog be dismissed.
                                        val notCancelable =
                                            cancelable.isNullOrEmpty() || cancelable == "0"
                                        val dialog = DialogWebShow()
                                        dialog.action = "notice_data"
                                        dialog.noticeId = nid
                                        dialog.notCancelable = notCancelable
                                        // this@run names the activity here, because inside launch
                                        // the receiver is the coroutine scope.
                                        dialog.show(this@run.supportFragmentManager, "DialogWebShow")
                                    }
                                    return@run
                                }
                                // 默认展示
                                val closeMode = dataMap?.get("closeMode")
                                val intent = Intent(this, AdWebDetailActivity::class.java)
                                intent.putExtra("extra_show_title", title)
                                intent.putExtra("extra_notice_id", nid)
                                intent.putExtra("extra_action", "notice_data")
                                // The close mode extra is only added when the data carries one, so
                                // otherwise the target screen sees no such extra at all.
                                closeMode?.run {
                                    intent.putExtra("extra_close_mode", closeMode)
                                }
                                this.startActivity(intent)
                                return@run
                            }
                            // Without a nid the push points at a url, and browserMode picks the
                            // system browser ("1"), a dialog ("2") or the in-app web screen
                            // (anything else).
                            val url = dataMap?.get("url")
                            val browserMode = dataMap?.get("browserMode")
                            val supportPay = dataMap?.get("supportPay")
                            // 默认浏览器
                            if (!browserMode.isNullOrEmpty() && browserMode == "1") {
                                // The browser mode needs a url; without one nothing opens.
                                if (url.isNullOrEmpty()) return@run
                                val webpage = Uri.parse(url)
                                val intent = Intent(Intent.ACTION_VIEW, webpage)
                                // Starting the view intent can throw, for example when no app
                                // handles the uri, so the error is logged and the tap is dropped
                                // instead of crashing.
                                try {
                                    this.startActivity(intent)
                                } catch (t: Throwable) {
                                    WelderexLogApi.exception(tag, t)
                                }
                                return@run
                            }
                            // 富文本展示
                            if (!browserMode.isNullOrEmpty() && browserMode == "2") {
                                val cancelable = dataMap?.get("cancelable")
                                // This uses the same cancelable rule as the notice dialog above,
                                // but the dialog loads the url instead of a notice id.
                                launch {
                                    val notCancelable =
                                        cancelable.isNullOrEmpty() || cancelable == "0"
                                    val dialog = DialogWebShow()
                                    dialog.url = url
                                    dialog.notCancelable = notCancelable
                                    dialog.show(this@run.supportFragmentManager, "DialogWebShow")
                                }
                                return@run
                            }
                            // 默认展示
                            val closeMode = dataMap?.get("closeMode")
                            val title = dataMap?.get("title")
                            // The default in-app web screen opens with url interception turned off
                            // through extra_need_intercept.
                            val intent = Intent(this, WebShowActivity::class.java)
                            intent.putExtra("extra_show_url", url)
                            intent.putExtra("extra_show_title", title)
                            intent.putExtra("extra_need_intercept", false)
                            closeMode?.run {
                                intent.putExtra("extra_close_mode", closeMode)
                            }
                            this.startActivity(intent)
                        }
                        // 帮助与反馈
                        "2" -> {
                            // Opens the shared help and feedback page with this app's fixed id.
                            WelderexUserPolicyApi.showUserHelpAndFeedbackPage(
                                this,
                                "17204"
                            )
                        }
                        // 跳转购买页面
                        "3" -> {
                            // Labels the purchase source: types 1 and 4 give the home popup label,
                            // 2 the sidebar label and anything else the activity label. For
                            // example, type 4 sends "首页弹窗".
                            val pageInfo = when (type) {
                                1, 4 -> "首页弹窗"
                                2 -> "侧边栏"
                                else -> "活动"
                            }
                            // The grant code is passed through as-is and may be null.
                            val grantCode = dataMap?.get("grant")
                            val intent = Intent(this, ProductPurchaseActivity::class.java)
                            intent.putExtra("extra_product_grant", grantCode)
                            intent.putExtra("extra_page_parent", pageInfo)
                            startActivity(intent)
                        }
                        // 跳转词条详情
                        "4" -> {
                            // With a uwid the word entry opens directly; otherwise the search page
                            // opens with a null search key.
                            val uwId = dataMap?.get("uwid")
                            if (!uwId.isNullOrEmpty()) { // 进行词条跳转
                                openWordByUwid(uwId, false)
                                return@run
                            }
                            val intent = Intent(this, WordSearchActivity::class.java)
                            intent.putExtra("extra_search_key", null as String?)
                            startActivity(intent)
                        }
                        // 不支持，仅提示
                        "5" -> {
                            // Click types 5 and 6 are not handled here and only show the same
                            // not-supported toast.
                            WelderexAppUiApi.showToast(R.string.dictation_not_support_common)
                        }
                        // 不支持，仅提示
                        "6" -> {
                            WelderexAppUiApi.showToast(R.string.dictation_not_support_common)
                        }
                        // 跳转走内部逻辑-编辑搜索页
                        "7" -> {
                            // Opens the search page pre-filled with the content value, which may
                            // be null.
                            val content = dataMap?.get("content")
                            val intent = Intent(this, WordSearchActivity::class.java)
                            intent.putExtra("extra_search_key", content)
                            startActivity(intent)
                        }
                        // 按dtype打开对应模块
                        "8" -> {
                            // dtype is passed as-is, possibly null, to openModule.
                            val module = dataMap?.get("dtype")
                            openModule(module)
                        }
                        // 打开小程序
                        "9" -> {
                            val appletId = dataMap?.get("appletId")
                            val miniProgramPath = dataMap?.get("miniProgramPath")
                            val miniProgramType = dataMap?.get("miniProgramType")

                            val query = dataMap?.get("query")
                            // The user tag data is parsed into AppUserLabelInfo so its role,
                            // school stage and grade can be appended to the mini program path.
                            val userInfo = WelderexAppEnvApi.getUserTagData()
                            val userInfoBean =
                                Gson().fromJson(userInfo, AppUserLabelInfo::class.java)
                            val pathParams = StringBuilder()
                            val gson = Gson()
                            // The parameter string always starts with the fixed atype parameter,
                            // so every later parameter is joined with &.
                            pathParams.append("?atype=17204")
                            // query is read as a JSON object of string pairs, and each pair is
                            // appended as &key=value. For example, {"a":"1","b":"2"} adds
                            // &a=1&b=2. A query that fails to parse is logged and skipped, and the
                            // other parameters are kept.
                            if (!query.isNullOrEmpty()) {
                                try {
                                    val mapType =
                                        object : TypeToken<Map<String, String>>() {}.type
                                    val itemsMap: Map<String, String> =
                                        gson.fromJson(query, mapType)
                                    val entries = itemsMap.entries
                                    for ((key, value) in entries) {
                                        pathParams.append("&$key=$value")
                                    }
                                } catch (ex: Throwable) {
                                    logMessage("Query配置错了！-> ", query, WelderexLogApi, tag)
                                }
                            }
                            // role is appended whenever the user info parsed; stage and grade are
                            // only appended when non-empty.
                            userInfoBean?.run {
                                pathParams.append("&role=${userInfoBean.role}")
                                if (!userInfoBean.schoolStage.isNullOrEmpty()) {
                                    pathParams.append("&kid_educational_stage=${userInfoBean.schoolStage}")
                                }
                                if (!userInfoBean.grade.isNullOrEmpty()) {
                                    pathParams.append("&grade=${userInfoBean.grade}")
                                }
                            }
                            // The parameters are appended straight onto the path. For example,
                            // "pages/index" becomes "pages/index?atype=17204&role=…", while a null
                            // path stays null.
                            val finalMiniProgramPath =
                                if (pathParams.isNotEmpty() && miniProgramPath != null) {
                                    miniProgramPath + pathParams
                                } else {
                                    miniProgramPath
                                }
                            // Nothing opens without an appletId.
                            appletId?.run {
                                WelderexAppShareApi.openApplets(
                                    appletId,
                                    finalMiniProgramPath,
                                    miniProgramType.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
