/*
 * Provides a clickable text span that opens the agreement web page from the fragment's activity
 * and draws as plain white text.
 */
package welderex.hub

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import com.welderex.policy.api.WelderexUserPolicyApi

class PolicyLinkSpan(val fragment: ModuleUserVipInfoFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        WelderexUserPolicyApi.showWebPage(fragment.activity, AppUrls.agreementUrl, null, "17204")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // `super` applies the link colour and underline, and the two lines after it override both.
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#FFFFFF")
    }
}
