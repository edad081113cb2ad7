/*
 * Shows a QR code for buying a grant, then polls until the grant is authorized, the user leaves,
 * or too many cycles pass. onCreate reads the grant, price and quantity from the arguments.
 * initViews shows the price, and initData builds a signed payment URL and shows it as a QR image.
 * Each poll cycle is a coroutine that waits, checks authorization, runs an auth request, sets its
 * next delay and launches the next cycle. onResume restarts polling from zero, and onStop cancels
 * it.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.GsonProvider
import welderex.hub.ModuleInfoHolder
import welderex.hub.DictionaryPurchases
import welderex.hub.ObservableState
import welderex.hub.BitmapUtils
import welderex.hub.UrlParams
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogQrPay: AppBaseDialogFragment(), View.OnClickListener {
    private var payGrant:String?=null
    private var payQuantity:String?=null
    private var payPrice:String?=null
    private var qrUrl:String?=null
    private var qrBitmap: Bitmap?=null
    private var pollJob: Job? = null
    /**
     * Number of finished poll cycles; it controls both the expired label and the back-off delay.
     */
    private var repeatCount:Int = 0
    private var pollDelay:Long=2000
    /**
     * Cleared in onStop, so any later startPolling call launches nothing.
     */
    private var pollingActive = true

    /**
     * Holds views already found by id, so the poll loop does not search the view tree on every
     * cycle; a null lookup is not stored and is tried again next time.
     */
    private val viewCache = mutableMapOf<Int,View>()

    fun findViewCached(@IdRes id:Int): View? {
        var view = viewCache[id]
        if (null==view) {
            view = this.view?.findViewById(id)
            view?.let{
                viewCache[id] = it
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            payGrant = it.getString("extra_pay_grant")
            payPrice = it.getString("extra_pay_price")
            payQuantity = it.getString("extra_pay_quantity")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_qr_pay
    }

    override fun initViews() {
        getRootView().findViewById<TextView>(R.id.tv_qr_code_expired).setOnClickListener{
            dismiss()
        }
        // With no price argument, the price is parsed from the grant's price info; if that also
        // gives null, the price label is left unset.
        if(payPrice.isNullOrEmpty()){
            payPrice = ModuleInfoHolder.ModuleInfoDao.parsePriceInfo(payGrant, GsonProvider.getGson())?.price
        }
        payPrice?.let{price->
            getRootView().findViewById<TextView>(R.id.tv_activate_all_price).text = getString(R.string.print_price, price)
        }
    }

    override fun initData() {
        val grant = payGrant
        val quantity = payQuantity
        // Signed QR payment page URL; null when no grant was passed
        qrUrl = if (grant == null) null else {
            val channel = WelderexAppEnvApi.channel.toString()
            val version = WelderexAppEnvApi.version
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val ts = WelderexAppEnvApi.getTs()
            val clientId = WelderexAppEnvApi.clientId
            // A quantity that is null, empty or "0" adds nothing to the signed string, and
            // likewise adds no path segment to the URL.
            val valueQty = if(!quantity.isNullOrEmpty() && quantity != "0") quantity else ""
            // The URL path carries the same version, channel, client id, uid, grant, quantity and
            // ts as this signed string, with the MD5 as its last value segment, so both must be
            // changed together.
            val strForMd5 = "17204$version$channel$clientId$uid$grant$valueQty${ts}QR_PAY_SIGN_SALT_PLACEHOLDER"
            val separator = File.separator
            val preUrl = UrlParams.buildBaseUrl("pay.", "") ?: ""
            val valueS = if(!quantity.isNullOrEmpty() && quantity != "0") "$quantity$separator" else ""
            val md5 = WelderexAppStringApi.getMD5String(strForMd5)
            "${preUrl}17204$separator$channel$separator$uid$separator$clientId$separator$version$separator$ts$separator$grant$separator$valueS$md5${separator}qrpay.html"
        }
        WelderexLogApi.info(getLogTag(), "qrUrl=${qrUrl}")
        val qrCode = qrUrl!!
        // Encodes a 150dp square; when encoding returns null, the image view is left as it was.
        qrBitmap = BitmapUtils.encodeQrBitmap(qrCode, WelderexAppUiApi.dip2px(150f), WelderexAppUiApi.dip2px(150f), 8)
        if(null!=qrBitmap){
            (findViewCached(R.id.iv_qrcode) as ImageView).setImageBitmap(qrBitmap)
        }

        repeatCount = 0
        pollDelay = 2000
    }

    /**
     * A cycle that neither succeeds nor gives up calls this again, so cycles run one after another
     * and pollJob refers to the latest.
     */
    private fun startPolling() {
        if (!pollingActive) return

        if(!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())){
            WelderexAppUiApi.showToast(R.string.no_network)
        }
        pollJob = launch {
            WelderexLogApi.info(getLogTag(), "repeatCount=$repeatCount timeGap=$pollDelay time=${WelderexAppEnvApi.getTs()}")
            // The wait comes first, so the first authorization check happens 2 seconds after
            // onResume.
            delay(pollDelay)

            // On success, the grant goes to handlePurchaseSuccess and the dialog closes without
            // scheduling another cycle.
            if (WelderexAppAuthApi.isAuthorize(payGrant!!, false)) {
                if("4404224"==payGrant){
                    ObservableState.putValue("029", true)
                }
                DictionaryPurchases.handlePurchaseSuccess(activity, payGrant)
                dismiss()
                return@launch
            }

            // 耗时操作放到 IO 线程
            withContext(Dispatchers.IO) {
                WelderexAppRequestApi.auth(listOf("4404224", "4404224", "4404224"))
            }

            // From repeatCount 61 on, the expired label is shown; tapping it closes the dialog.
            if(repeatCount>60) (findViewCached(R.id.tv_qr_code_expired) as TextView).visibility = View.VISIBLE
            // Delay set here is used by the next cycle: counts 0–119 keep 2 s, 120–180 set 4 s,
            // 181–240 set 6 s and 241–300 set 30 s; at 301 the failure toast shows and the dialog
            // closes.
            if(repeatCount in 120..180){
                pollDelay = 2*2000L
            } else if(repeatCount in 180..240){
                pollDelay = 3*2000L
            }  else if(repeatCount in 240..300){
                pollDelay = 15*2000L
            } else if (repeatCount >= 300) {
                WelderexAppUiApi.showToast(R.string.qr_code_pay_failed)
                dismiss()
                return@launch
            }
            repeatCount++
            startPolling()
            return@launch
        }
    }

    /**
     * Any running cycle is cancelled first, so returning to the dialog restarts counting from zero
     * with a single chain of cycles.
     */
    override fun onResume() {
        super.onResume()
        pollJob?.let { job ->
            if (job.isActive) job.cancel()
        }
        pollDelay = 2000
        repeatCount = 0
        pollingActive = true
        startPolling()
    }

    override fun onStop() {
        super.onStop()
        pollingActive = false
        pollJob?.let { job ->
            if (job.isActive) job.cancel()
        }
    }

    override fun onClick(v: View?) {
        if(v?.id==R.id.ali_pay) {
            dismiss()
            return
        }
    }

    /**
     * The width is the shorter screen side, so the dialog fits in either orientation.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val width = if(resources.displayMetrics.widthPixels>resources.displayMetrics.heightPixels){
            resources.displayMetrics.heightPixels
        } else resources.displayMetrics.widthPixels
        return Triple(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    /**
     * The QR bitmap is recycled before the base class tears down.
     */
    override fun onDestroy() {
        WelderexAppUiApi.recycleBitmap(qrBitmap)
        super.onDestroy()
    }
}
