/*
 * Shows a member-service agreement line made of a check icon the user can toggle and text with
 * tappable policy links, and reports whether the user ticked it. The binding is inflated lazily on
 * its first access. Both constructors trigger that access through setupListeners, so the layout
 * and click handling exist as soon as the view is built. showPolicyText rebuilds the text and
 * clears the tick each time it runs, and checkAgreed reads the icon's selected flag, which is the
 * only agreement state this view keeps.
 */
package com.welderex.policy.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.AgreementSpan
import welderex.hub.MemberServicePolicyBinding
import welderex.hub.PolicyClickableSpan

class AppMemberServicePolicyView : FrameLayout {

    private val TAG by lazy { AppMemberServicePolicyView::class.java.simpleName }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupListeners()
    }

    // Inflated through the binding's static inflate method and attached to this view
    private val binding: MemberServicePolicyBinding by lazy {
        val inflater = LayoutInflater.from(context)
        // Passing this view with true attaches the inflated layout to this FrameLayout, so no
        // separate addView call is needed.
        MemberServicePolicyBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, this, true) as MemberServicePolicyBinding
    }

    /**
     * The text is rebuilt in a fixed order. With isRenew false it reads content1, the policy link,
     * then content2. With isRenew true, content6 and the auto-renewal link go between the policy
     * link and content2.
     */
    fun showPolicyText(isRenew: Boolean, activity: Activity, textSize: Int) {
        // Every call clears the tick, so the user has to agree again after the text is rebuilt.
        binding.statusIcon.isSelected = false
        binding.statusIcon.setImageResource(R.drawable.policy_ic_option_unchecked)
        binding.protocolText.run {
            // Clearing the text first stops repeated calls from appending a second copy.
            text = null
            append(context.getString(R.string.policy_member_service_content1))
            val servicePolicy = SpannableString(context.getString(R.string.policy_member_service_policy)).apply {
                setSpan(PolicyClickableSpan(activity, textSize), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.parseColor("#636C9A")), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(BackgroundColorSpan(Color.parseColor("#00000000")), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            append(servicePolicy)

            if (isRenew){
                append(context.getString(R.string.policy_content6))

                val autoRenewPolicy = SpannableString(context.getString(R.string.policy_member_service_auto_renewal)).apply {
                    setSpan(AgreementSpan(activity, textSize), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#636C9A")), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(BackgroundColorSpan(Color.parseColor("#FFFFFF")), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(autoRenewPolicy)
            }
            append(context.getString(R.string.policy_member_service_content2))
        }
    }

    fun setupListeners() {
        binding.statusIcon.setOnClickListener{ view ->
            view.isSelected = view.isSelected.not()
            binding.statusIcon.setImageResource(
                if (view.isSelected) {
                    R.drawable.policy_ic_option_checked
                } else {
                    R.drawable.policy_ic_option_unchecked
                }
            )
        }
        // Without this movement method, the clickable spans in protocolText would not respond to
        // taps.
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun checkAgreed(): Boolean {
        // apply returns the Boolean itself, so the result is unchanged. The toast is only a side
        // effect when the flag is false.
        return binding.statusIcon.isSelected.apply {
            if (this.not()) {
                WelderexAppUiApi.showToast(R.string.policy_member_service_tip)
            }
        }
    }
}
