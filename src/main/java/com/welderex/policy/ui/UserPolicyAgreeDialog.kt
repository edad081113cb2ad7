/*
 * Consent dialog that builds the policy text as one styled string, with two link sections whose
 * taps are forwarded to listener, as the agree and disagree buttons are. The window size comes
 * from getWindowParams and is applied again whenever the configuration changes. The title is read
 * from the arguments in onCreate, which the fragment lifecycle runs before its view is built.
 */
package com.welderex.policy.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.WindowManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import kotlin.Triple
import welderex.hub.UserPolicyDialogBinding
import welderex.hub.appendSpan

class UserPolicyAgreeDialog : AppBaseViewBindingDialogFragment<UserPolicyDialogBinding>() {

    /**
     * When no listener is set, the links and buttons do nothing, since each call on it is
     * null-safe.
     */
    @JvmField var listener: UserPolicyCallback? = null

    /**
     * Width follows the shorter screen side so it stays the same in both orientations, capped to
     * 1200 when that side exceeds 1500: 1080x2340 gives 1080 and 1600x2560 gives 1200. Height is
     * four fifths of the current height, so 2340 gives 1872, and the dim amount is 0.7.
     */
    override fun getWindowParams(): Triple<Int, Int, Float> {
        val displayMetrics = resources.displayMetrics
        val screenWidth = if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            displayMetrics.heightPixels
        } else {
            displayMetrics.widthPixels
        }
        val targetWidth = when {
            screenWidth > 1500 -> 1200
            else -> screenWidth
        }
        var targetHeight = displayMetrics.heightPixels
        targetHeight = 4 * targetHeight / 5

        return Triple(targetWidth, targetHeight, 0.7f)
    }

    override fun initViews() {
        // A null or empty title falls back to the app name; either way the result is formatted
        // into policy_content0 and stored back in title.
        title = if (TextUtils.isEmpty(title)) {
            getString(R.string.policy_content0, getString(com.mobile.auth.R.string.app_name))
        } else {
            getString(R.string.policy_content0, title)
        }
        val builder = SpannableStringBuilder()
        builder.append("欢迎使用${title}！\n\n")
        builder.append("我们依据相关法律制定了")
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#131313"))
        // Both offsets are taken before appendSpan, so the colour and underline cover exactly the
        // text that call appends.
        val start = builder.length
        val underlineSpan = UnderlineSpan()
        val uStart = builder.length
        appendSpan(builder, {
            listener?.onShowUserAgreement()
        }) {
            append(getString(R.string.policy_content3))

        }
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the spans from growing over the text appended after them.
        builder.setSpan(underlineSpan, uStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            foregroundColorSpan,
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(getString(R.string.policy_content6))
        val privacyColorSpan =
            ForegroundColorSpan(Color.parseColor("#131313"))
        val privacyStart = builder.length
        val privacyUnderlineSpan = UnderlineSpan()
        val privacyUStart = builder.length
        appendSpan(builder, {
            listener?.onShowUserPrivacyPolicy()
        }) {
            append(getString(R.string.policy_content4))
        }
        builder.setSpan(
            privacyUnderlineSpan,
            privacyUStart,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            privacyColorSpan,
            privacyStart,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append("，点击“同意”按钮代表您已同意上述协议，请您在点击同意之前仔细阅读并充分理解相关条款。我们将严格按照上述协议为您提供服务，保护您的信息安全。\n\n")
        builder.append("为方便您阅读和理解上述协议，我们将通过下方隐私政策摘要，向您展示我们收集、使用您个人信息的类型、目的与范围：\n\n")
        builder.append("用户基本信息\n")
        builder.append("●手机号码\n使用目的：一键登录、客服、满足相关法律法规的网络实名制要求\n●性别、年龄、地区、学历（选填）\n使用目的：完成用户账号注册，保护用户账号安全\n\n")

        builder.append("用户购买信息\n●购买消费记录\n使用目的：客服售后\n●订单数据\n使用目的：通过用户购买的商品提供相应的配套服务\n\n")
        builder.append("用户使用过程信息\n●搜索记录\n使用目的：页面搜索、功能使用、安全风控\n●分享行为数据\n使用目的：页面分享、功能使用\n●剪贴板\n使用目的：页面搜索、功能使用\n\n")
        builder.append("设备属性信息\n●设备型号、设备MAC地址、操作系统版本、设备设置、唯一移动设备识别码（Android ID）、UUID、必要的移动应用列表信息、软硬件及设备、设备环境信息、设备IP地址、WiFi网络、电信运营商网络\n使用目的：识别设备，进行应用安全风控，维护应用服务的正常运行，改进及优化服务体验。\n\n")
        builder.append("收集用户信息的使用目的：履行维护网络安全义务，提高使用服务的安全性。\n\n")
        builder.append("上述权限及摄像头、麦克风等敏感权限均不会默认或强制开启收集信息。您可随时在“设置-个人资料”查看、编辑您的个人信息，也可在“设置-个人资料-账号安全管理”进行注销账号、更换绑定等隐私设置。\n\n")
        builder.append("${title}不会主动共享或转让您的个人信息，如存在其他共享或转让的情形时，我们会直接征得或确认第三方征得您对上述行为的明示同意。同时，我们会对“对外提供信息”的行为进行风险评估。\n        ")
        // Copies the builder into an immutable spanned string before handing it to the view.
        val spannedString = SpannedString(builder)
        binding.policyText.text = spannedString
        // Without this movement method, clickable spans in a TextView do not receive taps.
        binding.policyText.movementMethod = LinkMovementMethod.getInstance()

        binding.agreeButton.setOnClickListener {
            listener?.onAgreeClick()
        }
        binding.disagreeButton.setOnClickListener {
            listener?.onDisagreeClick()
        }
        // Back presses and outside touches cannot close the dialog, so the user has to choose
        // agree or disagree.
        isCancelable = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The window only exists once the dialog is shown; before that, no new size is applied
        // here.
        val window = dialog?.window
        if (window != null) {
            val attrs: WindowManager.LayoutParams = window.attributes
            attrs.gravity = Gravity.CENTER
            val triple = getWindowParams()
            attrs.width = triple.first
            attrs.height = triple.second
            attrs.dimAmount = triple.third
            window.setAttributes(attrs)
        }
    }

    var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(key_title)
    }

    override fun initData() {

    }

    interface UserPolicyCallback {
        fun onAgreeClick()

        fun onDisagreeClick()

        fun onShowUserAgreement()

        fun onShowUserPrivacyPolicy()
    }

    companion object {
        const val key_title = "EXTRA_KEY_TITLE"

    }
}
