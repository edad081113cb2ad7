/*
 * Serves as the activity the WeChat open SDK opens to deliver payment results. It hands its intent
 * to the IWXAPI, which calls back onReq or onResp on this handler. Pay-type responses go to
 * WelderexAppPayApi, and then the activity closes. If the API is null or does not handle the
 * intent, onCreate finishes at once. Intents that arrive while the activity is alive take the same
 * route through onNewIntent.
 */
package com.welderex.pay.dao.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import welderex.hub.AppResourceHub

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Lazy, so initWechatApi first runs inside onCreate's try block; a null result makes onCreate
     * finish the activity.
     */
    private val wxApi: IWXAPI? by lazy { AppResourceHub.initWechatApi() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_pay_layout_activity_empty)
        try {
            // When the intent is handled, the activity stays open until onResp finishes it.
            if (wxApi != null && wxApi!!.handleIntent(intent, this)) {
                return
            }
            finish()
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes later getIntent calls return it rather than the launching
        // one.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    /**
     * Requests from the SDK are ignored.
     */
    override fun onReq(mBaseReq: BaseReq) {}

    override fun onResp(resp: BaseResp?) {
        if (resp == null) return
        // Other response types are ignored and leave the activity open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            /* 微信支付结果回调 */
            WelderexAppPayApi.onWeixinPayCallBack(resp)
            finish()
        }
    }

    companion object {
        private val logTag: String by lazy { "WXPayEntryActivity" }
    }
}
