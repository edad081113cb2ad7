/*
 * Clickable span that opens the agreement web page for agreementType and draws its text white with
 * no underline.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

/**
 * 协议Span
 */
class AgreementSpan(val activity: Activity, val agreementType: Int) :
    ClickableSpan() {
    override fun onClick(v: View) {
        // The URL is built from agreementType, the autopay_agreement path and the client id. The
        // type is also passed as a string in the last argument.
        WelderexUserPolicyApi.Companion.showWebPage(
            activity, UrlParams.buildActionUrl(
                agreementType, "autopay_agreement?",
                WelderexAppEnvApi.clientId
            ), null, agreementType.toString()
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        //去掉连接下划线
        ds.setUnderlineText(false)
        // This runs after super.updateDrawState, so white replaces the link colour set there.
        ds.setColor(Color.parseColor("#FFFFFF"))
    }
}
