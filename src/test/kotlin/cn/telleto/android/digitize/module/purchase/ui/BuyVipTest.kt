package cn.telleto.android.digitize.module.purchase.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyVipTest {

    /** Job 47: the trial banner's buy button opens the member centre; committing without payment grants nothing. */
    @Test
    fun bannerBuyOpensMemberCentreAndStaysUnpaid() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        main.findViewById<View>(R.id.experience_buy).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ProductPurchaseActivity::class.java.name, intent.component?.className)

        val purchase = Robolectric.buildActivity(ProductPurchaseActivity::class.java, intent).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(purchase.supportFragmentManager.fragments.any { it is ModuleUserVipInfoFragment })
        assertEquals(purchase.getString(R.string.purchase_title), purchase.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        val commit = purchase.findViewById<TextView>(R.id.tv_purchase_commit)
        assertEquals(purchase.getString(R.string.vip_purchase_now), commit.text.toString())
        commit.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertFalse(WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant, true))
    }
}
