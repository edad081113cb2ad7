/*
 * A text span that, when tapped, opens the autopay service terms in the policy web page. The URL
 * is built from the policy type and the client id, and the type is also passed as a string.
 */
package welderex.hub

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

class PolicyClickableSpan internal constructor(
    private val activity: Activity,
    private val policyType: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        WelderexUserPolicyApi.showWebPage(
            activity,
            PolicyUrlHelper.buildActionUrl(policyType, "autopay_service_terms?", WelderexAppEnvApi.getClientId()),
            null,
            policyType.toString()
        )
    }

    /**
     * super runs first so that the white color and the missing underline replace the default link
     * style.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#FFFFFF")
    }
}
