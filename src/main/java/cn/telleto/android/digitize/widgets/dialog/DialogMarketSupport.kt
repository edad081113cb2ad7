/*
 * Shows a dialog asking the user to rate the app in a market or to give feedback. initData sets
 * default texts and actions, lets a JSON list stored under "market_popup" override them, hides any
 * view whose text ends up empty, wires the clicks and records display counts and time in
 * Pref-backed properties. onClick then chooses its behavior from the view id and the action string
 * stored for that button.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.view.WindowManager
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.MarketPopUpInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.GsonProvider
import welderex.hub.Pref
import kotlin.Triple
import welderex.hub.WebPref
import kotlinx.android.synthetic.main.dialog_market_support_layout.*

class DialogMarketSupport : BaseDialogFragment(), View.OnClickListener {

    // Lazy, so the shared Gson is only fetched when a non-empty popup config needs parsing.
    private val gson: Gson by lazy {
        GsonProvider.getGson()
    }
    private var title: String? = null
    private var sureText: String? = null
    private var cancelText: String? = null

    // Action keys that onClick matches; only "market" and "feedback" have handlers.
    private var sureAction: String? = null
    private var cancelAction: String? = null

    override fun initViews() {
    }


    override fun initData() {
        title = getString(R.string.support_market_content, getString(R.string.app_name))
        sureText = getString(R.string.support_market_ok)
        cancelText = getString(R.string.support_market_cancel)

        //默认点击事件为好评和意见反馈
        sureAction = "market"
        cancelAction = "feedback"

        //按配置覆盖文案和点击事件
        val marketPopup by WebPref("market_popup", "")
        if(marketPopup.isNotEmpty()) {
            // Each entry's pos selects the slot: 0 sets the title, 1 the confirm button, 2 the
            // cancel button. Any other pos is ignored, and a later entry with the same pos
            // overwrites an earlier one.
            val infoList: List<MarketPopUpInfo>? = gson.fromJson(marketPopup, object : TypeToken<List<MarketPopUpInfo>?>() {}.type)
            if(!infoList.isNullOrEmpty()) {
                infoList.forEach {
                    when(it.pos) {
                        0 -> {
                            title = it.label
                        }
                        1 -> {
                            sureText = it.label
                            sureAction = it.action
                        }
                        2 -> {
                            cancelText = it.label
                            cancelAction = it.action
                        }
                    }
                }
            }
        }
        // A null or empty label from the config hides the view, so one entry with pos 1 and an
        // empty label removes the confirm button.
        market_support_title.apply {
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        market_support_sure_btn.apply {
            visibility = if (sureText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        market_support_cancel_btn.apply {
            visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        //填充数据
        market_support_title.apply {
            text = title?:""
        }
        market_support_sure_btn.apply {
            text = sureText?:""
        }
        market_support_cancel_btn.apply {
            text = cancelText?:""
        }
        market_support_sure_btn.setOnClickListener(this)
        market_support_cancel_btn.setOnClickListener(this)
        iv_close.setOnClickListener(this)

        // 记录展示次数和时间
        todayNum = 1
        allNum++
        showTime = WelderexAppEnvApi.getTs().toLong()
    }


    // Full width and height; the 0.7f value goes to the base class's window setup.
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0.7f)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_market_support_layout
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.market_support_sure_btn -> {
                // An action other than "market" does nothing and leaves the dialog open.
                when(sureAction) {
                    "market" -> {
                        WelderexAppMarketApi.openMarket()
                        dismiss()
                        // Overwrites the stored total with 2 whatever its previous value.
                        allNum = 2
                    }

                }
            }
            R.id.market_support_cancel_btn -> {
                when(cancelAction) {
                    "feedback" -> {
                        activity?.let { WelderexUserPolicyApi.showFeedbackPage(it) }
                        dismiss()
                    }
                }
            }
            R.id.iv_close -> {
                dismiss()
            }
        }

    }

    // Persisted through Pref under these keys; the default applies until a first write.
    var todayNum by Pref("079_0",0)
    var allNum by Pref("079_1",0)
    var showTime by Pref("083",0L)

    companion object
}
