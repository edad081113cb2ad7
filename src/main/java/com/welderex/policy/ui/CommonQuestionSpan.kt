/*
 * Clickable text span that opens the common-question screen for the given activity, passing the
 * atype id as a string.
 */
package com.welderex.policy.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

class CommonQuestionSpan(val activity: UserFeedBackActivity) : ClickableSpan() {

    override fun onClick(widget:View) {

        WelderexUserPolicyApi.showUserCommonQuestion(activity,
            WelderexAppEnvApi.getAtypeId().toString()
        )
    }

    override fun updateDrawState(ds:TextPaint) {
        // The base call applies the link colour and underline; both are then overridden so the
        // text is plain white.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#FFFFFF")
    }


}
