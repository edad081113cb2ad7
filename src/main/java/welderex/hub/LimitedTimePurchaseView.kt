/*
 * Shows a floating coupon countdown near the bottom-right of the activity and links to the
 * purchase screen. showCountdown2 parses the coupon JSON from config, keeps the first entry when
 * it holds a list, and starts a timer that updates the view each second through post on the UI
 * thread. The timer is the state shared between calls: each start cancels the old one,
 * stopCountdown clears it, and onVisibilityAggregated starts and stops it as visibility changes.
 * When no time is left, the view hides itself.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.databinding.BaseLayoutLimitedTimePurchaseViewBinding
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.log.api.WelderexLogApi
import java.util.Timer
import java.util.TimerTask

@SuppressLint("ClickableViewAccessibility")
class LimitedTimePurchaseView(val activity: FragmentActivity) :
    FrameLayout(activity) {

    /**
     * Inflating with attachToRoot true adds the layout as this frame's child on first access,
     * which happens in init.
     */
    private val binding by lazy {
        BaseLayoutLimitedTimePurchaseViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val TAG by lazy {
        "[limit-time] AppLimitedTimePurchaseView"
    }

    /**
     * Reassigned on each showCountdown2 call when the config string is non-empty. Otherwise it
     * keeps the value from an earlier call.
     */
    var coupon: GenCouponBean? = null

    /**
     * Holds the running countdown timer, or null when none runs.
     */
    var countdownTimer: Timer? = null

    private val viewContentWidth by lazy {
        WelderexAppUiApi.dip2px(110f).toInt()
    }

    init {
        val metrics = activity.resources.displayMetrics
        // Puts the left edge 110dp from the right screen edge: a width of 1080px at density 3
        // gives 1080 - 330 = 750.
        x = (metrics.widthPixels - viewContentWidth).toFloat()

        val h = activity.resources.getDimension(R.dimen.app_floating_view_gap_height)
        // Screen height minus the gap dimension, then shifted down by the status bar height.
        y = metrics.heightPixels - h + WelderexAppUiApi.getStatusBarHeight(activity)

        // This text and the background both launch the purchase action limited to this app's
        // package, with clicks debounced to 300ms.
        binding.tvLimitedPurchaseNow.setOnDebouncedClickListener(300L) {
            val intent = Intent()
            intent.setPackage(activity.packageName)
            intent.setAction("action.dict.purchase")
            activity.startActivity(intent)
        }

        binding.bgLimitedTime.setOnDebouncedClickListener(300L) {
            val intent = Intent().apply {
                setPackage(activity.packageName)
                setAction("action.dict.purchase")
            }
            activity.startActivity(intent)
        }

        // Passes false, while the timer's automatic call for the same coupon passes true.
        binding.tvLimitedMoreCoupon.setOnDebouncedClickListener(300L) {
            LimitedTimePurchaseHelper.showLimitTimePurchaseActivity2(coupon?.nid, false)
        }

        binding.root.setOnDebouncedClickListener(300L) {
            // Swallows clicks so they don't reach the views underneath
        }
        // Starts hidden. Only a timer tick that sees positive remaining time shows it.
        setVisible2(false)
        showCountdown2()
    }

    /**
     * Repeats the placement done in init, so the view can be placed again against the current
     * display metrics.
     */
    fun updatePosition() {
        val metrics = activity.resources.displayMetrics
        x = (metrics.widthPixels - viewContentWidth).toFloat()

        val h = activity.resources.getDimension(R.dimen.app_floating_view_gap_height)
        y = metrics.heightPixels - h + WelderexAppUiApi.getStatusBarHeight(activity)
    }

    /**
     * Also called from the timer thread once time runs out. Clearing the field lets the next
     * showCountdown2 start a new timer.
     */
    fun stopCountdown() {
        WelderexLogApi.debug(TAG, "onViewInvisible()")
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun resumeView() {
        WelderexLogApi.debug(TAG, "onViewResume()")
        showCountdown2()
    }

    fun showCountdown2() {
        WelderexLogApi.debug(TAG, "onViewVisible()")
        // Cancelling first keeps repeated calls, such as visibility toggles, from leaving two
        // timers running.
        countdownTimer?.cancel()
        countdownTimer = null
        val couponBeanJson: String by ConfigValueDelegate(0, "1203", "")
        if (couponBeanJson.isNotEmpty()) {
            val jsonStr = couponBeanJson
            coupon = if (jsonStr.isNotEmpty()) {
                // A parse failure is logged with the raw JSON and gives null, which hides the view
                // below.
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe().fromJson(jsonStr)
                }.onFailure {
                    WelderexLogApi.exception(
                        "WelderexAppJsonApi",
                        it,
                        "fromJson() jsonStr=$jsonStr type=${GenCouponBean::class.java}"
                    )
                }.getOrNull()
            } else null
            // A coupon with a non-empty list is replaced by the list's first element.
            if (!coupon?.list.isNullOrEmpty()) {
                coupon = coupon?.list?.first()
            }
        }

        if (coupon == null) {
            setVisible2(false)
            return
        }
        WelderexLogApi.debug(TAG, "onViewVisible() couponBean=$coupon")
        binding.tvLimitedMoreCoupon.setVisible2(true)
        // Remaining time is checked once before the timer is created. With none left, no timer
        // starts.
        if (LimitedTimePurchaseHelper.getLimitedTimePurchaseLeftTime2(coupon!!.nid) > 0) {
            val couponHasInflationCount: Int by KeyValueDelegate("006745_${coupon!!.nid}", 0)
            // Computed once, at its first use in the log line, and reused by every tick of this
            // timer.
            val couponMaxInflationCount by lazy {
                maxInflationCount
            }
            WelderexLogApi.dLog(
                "[limit-time] onViewVisible() nid=${coupon!!.nid} couponHasInflationCount=$couponHasInflationCount couponMaxInflationCount=$couponMaxInflationCount"
            )
            countdownTimer = TimerFactory.newTimer("limited_time_purchase_timer").apply {
                // Runs at once and then every 1000ms on the timer's thread, so view changes go
                // through post.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        val leftSecond = LimitedTimePurchaseHelper.getLimitedTimePurchaseLeftTime2(coupon!!.nid)
                        WelderexLogApi.debug(TAG, "onViewVisible() leftSecond=$leftSecond")
                        if (leftSecond > 0) {
                            post {
                                this@LimitedTimePurchaseView.setVisible2(true)
                                // The more-coupon link hides when the discount is "0", or when the
                                // used count reaches the maximum: with both appraise and share
                                // text set, the maximum is 2, so a count of 2 hides it.
                                if (coupon?.discount != "0") {
                                    if (couponHasInflationCount >= couponMaxInflationCount) {
                                        binding.tvLimitedMoreCoupon.setVisible2(false)
                                    }
                                } else binding.tvLimitedMoreCoupon.setVisible2(false)
                                binding.tvCountdown.text = WelderexAppEnvApi.secondToTime(leftSecond.toInt())
                                // Once the remaining seconds fall below DELAY_SECONDS, each tick
                                // hides the link and calls the coupon screen with true, until time
                                // runs out.
                                if (leftSecond < LimitedTimePurchaseHelper.DELAY_SECONDS) {
                                    binding.tvLimitedMoreCoupon.setVisible2(false)
                                    LimitedTimePurchaseHelper.showLimitTimePurchaseActivity2(coupon!!.nid, true)
                                }
                            }
                        } else {
                            // Cancels this same timer from inside its task, so this run is the
                            // last.
                            stopCountdown()
                            post {
                                this@LimitedTimePurchaseView.setVisible2(false)
                            }
                        }
                    }
                }, 0, 1000)
            }
        } else {
            // No time left: hide the view on the UI thread, as when the countdown ends.
            post(ViewActionRunnable({ this@LimitedTimePurchaseView.setVisible2(false) }, 3))
        }
    }

    /**
     * Ties the timer to effective visibility: becoming visible restarts the countdown, and
     * becoming hidden stops it.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        WelderexLogApi.debug(TAG, "onVisibilityAggregated() isVisible=$isVisible")
        if (isVisible) showCountdown2() else stopCountdown()
    }

    /**
     * Counts which of appraisetext and sharetext are set in the ad condition for the coupon's nid,
     * giving 0, 1 or 2. It is 0 when the nid is empty or no ad is found.
     */
    private val maxInflationCount: Int
        get() {
            return if (!coupon?.nid.isNullOrEmpty()) {
                val ad = OperationAdDao.getAdInfo(coupon!!.nid!!)
                if (ad != null) {
                    var count = 0
                    if (!ad.condition!!.appraisetext.isNullOrEmpty()) {
                        count++
                    }
                    if (!ad.condition!!.sharetext.isNullOrEmpty()) {
                        count++
                    }
                    count
                } else 0
            } else 0
        }
}
