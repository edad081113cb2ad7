/*
 * Shows a QR code for a signed pay-page URL built from the grant and environment values, then
 * polls until the grant is authorized. onCreate reads the arguments, initData builds the URL and
 * bitmap, onResume starts polling and onStop stops it. Each poll waits, checks local
 * authorization, refreshes it with a request on the IO dispatcher, then picks a longer gap as the
 * count grows. Success goes out through payCallback; otherwise the dialog gives up after the count
 * passes 300. onDestroy recycles the bitmap.
 */
package com.welderex.pay.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ConfigDelegate
import welderex.hub.ImageUtils3
import welderex.hub.ModulePayLayoutDialogQrPayBinding
import kotlin.Triple
import welderex.hub.UrlParams
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogQrPay : AppBaseViewBindingDialogFragment<ModulePayLayoutDialogQrPayBinding>() {

    /**
     * In this class it is only invoked as (null, true), when the grant becomes authorized.
     */
    var payCallback: ((result: String?, resultIsSuccess: Boolean) -> Unit)? = null

    /**
     * Set from the arguments in onCreate; polling dereferences it with !!, so it must be present.
     */
    private var grant: String? = null
    private var quantity: String? = null
    private var priceText: String? = null

    private var qrUrl: String? = null
    private var qrBitmap: Bitmap? = null

    /**
     * qrUrl stays null when grant is null.
     */
    override fun initData() {
        // Signed URL of the QR pay page
        qrUrl = grant?.let { payGrant ->
            val atypeId = WelderexAppEnvApi.atypeId.toString()
            val channel = WelderexAppEnvApi.channel.toString()
            val version = WelderexAppEnvApi.version
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val ts = WelderexAppEnvApi.ts
            val clientId = WelderexAppEnvApi.clientId
            // Read from config through the delegate under the given key, with an empty default.
            val payDomain: String by ConfigDelegate("0009", "")
            // Quantity counts only when it is non-empty and not "0". For example, "3" is added to
            // both the signed string and the path, while "0" or null leaves both without it.
            val hasQuantity = !quantity.isNullOrEmpty() && quantity != "0"
            // The signed string lists the fields in a different order from the path built below,
            // and the salt is appended before the MD5. Keep each order as it is when editing
            // either one.
            val sign = "$atypeId$version$channel$clientId$uid$payGrant" +
                "${if (hasQuantity) quantity else ""}$ts" + "YOUR_QR_PAY_SIGN_SALT"
            // File.separator is used as the URL path delimiter.
            val separator = File.separator
            "${UrlParams.buildBaseUrl("pay.", payDomain)}$atypeId$separator$channel$separator" +
                "$uid$separator$clientId$separator$version$separator$ts$separator$payGrant$separator" +
                "${if (hasQuantity) "$quantity$separator" else ""}" +
                "${WelderexAppStringApi.getMD5String(sign)}${separator}qrpay.html"
        }
        // Logs the full signed URL at error level.
        WelderexLogApi.error(logTag, "qrUrl=$qrUrl")
        // 按内容长度选择二维码版本与尺寸
        qrBitmap = ImageUtils3.BitmapUtils.createQrCodeBitmap2(qrUrl!!)
        // The bitmap is kept in a field so onDestroy can recycle it.
        qrBitmap?.let {
            binding.qrImage.setImageBitmap(it)
        }

        repeatCount = 0
        timeGapInMillis = 2000L
    }

    /**
     * The dialog width is the shorter screen side, so on a 1080x2340 screen it is 1080; the height
     * wraps its content and 0.7f is passed through as given.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val minSize = if (resources.displayMetrics.widthPixels >
            resources.displayMetrics.heightPixels) {
            resources.displayMetrics.heightPixels
        } else {
            resources.displayMetrics.widthPixels
        }

        return Triple(minSize, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun getLayoutId(): Int {
        return R.layout.module_pay_layout_dialog_qr_pay
    }

    /**
     * The cancel button always dismisses. The price line is set only when a price argument was
     * given.
     */
    override fun initViews() {
        binding.cancelButton.setOnClickListener { dismiss() }
        priceText?.let {
            binding.priceView.text = getString(R.string.pay_module_price_text, it)
        }
    }

    /**
     * The running poll coroutine, kept so that onResume and onStop can cancel it.
     */
    private var pollJob: Job? = null

    private var repeatCount = 0
    private var timeGapInMillis = 2000L
    /**
     * Cleared in onStop so that no new poll is chained after the dialog stops.
     */
    private var polling = true
    /**
     * Each call launches one coroutine, which calls startPolling again at its end. Polls therefore
     * form a chain, one at a time, and the chain ends at the flag check.
     */
    private fun startPolling() {
        if (!polling) return

        // A missing network only shows a toast; the poll is still scheduled.
        if (!WelderexRequestClient.isNetworkAvailable(context)) {
            WelderexAppUiApi.showToast(R.string.pay_module_no_network)
        }

        pollJob = launch {
            WelderexLogApi.info(
                logTag,
                "repeatCount=$repeatCount timeGap=$timeGapInMillis time=${WelderexAppEnvApi.ts}"
            )
            delay(timeGapInMillis)
            // The check runs before the request, so success from the previous iteration's auth
            // request is seen here, after the next delay.
            if (WelderexAppAuthApi.isAuthorize(grant!!, false)) {
                payCallback?.invoke(null, true)
                dismiss()
                return@launch
            }
            // The request's result is not used; its effect shows up on the next isAuthorize check.
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth(grant)
            }

            // After 60 checks, the cancel button is made visible.
            if (repeatCount > 60) {
                binding.cancelButton.visibility = View.VISIBLE
            }

            // Poll less often as the count grows; give up after 300 checks
            when (repeatCount) {
                in 120..180 -> timeGapInMillis = 4_000
                in 180..240 -> timeGapInMillis = 6_000
                in 240..300 -> timeGapInMillis = 30_000
                else -> {
                    // Branches match in order, so 180 gets 4 s and 240 gets 6 s. The else branch
                    // covers 0..119 at 2 s (about 240 s in all) and counts above 300; 300 itself
                    // takes the 30 s branch, so this check first passes at 301.
                    if (repeatCount >= 300) {
                        WelderexAppUiApi.showToast(R.string.qr_code_pay_failed)
                        dismiss()
                        return@launch
                    }
                }
            }


            // The count goes up after the gap is chosen, so the new gap applies to the next delay.
            repeatCount++
            startPolling()
        }
    }

    /**
     * The grant, price and quantity come from these argument keys; any that are missing stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            grant = getString("extra_pay_grant")
            priceText = getString("extra_pay_price")
            quantity = getString("extra_pay_quantity")
        }
    }

    override fun onDestroy() {
        // Frees the QR bitmap created in initData.
        WelderexAppUiApi.recycleBitmap(qrBitmap)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Any running chain is cancelled first so only one chain runs, and each resume starts
        // again at 2 s gaps with the count at zero.
        if (pollJob?.isActive == true) {
            pollJob?.cancel()
        }
        timeGapInMillis = 2000L
        repeatCount = 0
        polling = true
        startPolling()
    }

    override fun onStop() {
        super.onStop()
        // The flag is cleared before the job is cancelled, so no further poll is chained.
        polling = false
        if (pollJob?.isActive == true) {
            pollJob?.cancel()
        }
    }

}
