/*
 * Shows or hides a trial-period banner. On layout it first hides the banner if it was dismissed
 * today. For users without the membership grant, it reads the order info for a fixed id and shows
 * the days left until the trial's end day has passed; otherwise the banner is hidden. The buy
 * button opens the purchase screen at tab 0. The close button saves the dismissal time in
 * preferences, hides the banner and then calls dismissCallback.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FileDateUtils
import welderex.hub.PrefDelegate
import java.util.Calendar
import kotlin.math.abs

class ExperiencePeriodFragment : BaseFragment() {

    companion object

    /**
     * The host sets this to learn when the user closes the banner. It runs after the dismissal
     * time is saved and the banner is hidden.
     */
    @JvmField var dismissCallback: (() -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.layout_probation
    }

    override fun onFirstViewShown() {
    }

    override fun onLayoutReady() {
        // A local variable backed by preferences under key "101" with default 0. Reading it
        // compares the saved time with the start of today, and assigning it in the close handler
        // saves the dismissal moment.
        var lastShowExpTs: Long by PrefDelegate("101", 0L)
        if (lastShowExpTs >= FileDateUtils.todayStartMillis()) {
            requireView().findViewById<FrameLayout>(R.id.ll_probation).visibility = View.GONE
        }
        if(!WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant,false)){
            val orderInfo = WelderexAppAuthApi.getOrderInfo("4404224")
            // The order must exist, eperiod must be true (null counts as false) and ettl must be
            // positive. Next, ettl is scaled by 1000 to milliseconds and moved to the start of its
            // day.
            if(orderInfo != null && orderInfo.eperiod ?: false && orderInfo.ettl > 0){
                val endTimeStamp = FileDateUtils.startOfDay((orderInfo.ettl)*1000)
                val todayStartStamp = FileDateUtils.todayStartMillis()
                if(todayStartStamp > endTimeStamp){
                    //体验期已结束
                    requireView().findViewById<FrameLayout>(R.id.ll_probation)?.visibility = View.GONE
                }else{
                    requireView().findViewById<FrameLayout>(R.id.ll_probation)?.visibility = View.VISIBLE
                    val diffStamp = abs(endTimeStamp - todayStartStamp )
                    // The count includes both ends. An end day equal to today gives 0 ms and shows
                    // 1 day, and an end two days later shows 3.
                    val countDay = diffStamp / (1000 * 60 * 60 * 24) + 1
                    requireView().findViewById<AppCompatTextView>(R.id.experience_tip)?.text =
                        WelderexAppStringApi.text2Html(getString(R.string.probation_tip,countDay))

                }

            }else{
                requireView().findViewById<FrameLayout>(R.id.ll_probation)?.visibility = View.GONE
            }

        }else{
            requireView().findViewById<FrameLayout>(R.id.ll_probation)?.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.experience_buy).setOnClickListener {
            PurchaseActivity.openPurchase(
                activity,
                needBackToContainerPage = false,
                tabPosition = 0,
                isVIP = false,
                isPrivilege = false
            )
        }
        requireView().findViewById<FloatingActionButton>(R.id.fab_experience_close).setOnClickListener {
            lastShowExpTs = Calendar.getInstance().timeInMillis
            requireView().findViewById<FrameLayout>(R.id.ll_probation)?.visibility = View.GONE

            dismissCallback?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
