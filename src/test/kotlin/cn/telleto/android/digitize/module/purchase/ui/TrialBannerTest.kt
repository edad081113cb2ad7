package cn.telleto.android.digitize.module.purchase.ui

import android.view.View
import android.widget.TextView
import appserver.PayApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppAuthApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrialBannerTest {

    /**
     * The home's trial banner shows the trial the server holds: none by default; once the test's own call sets
     * a trial of this device ending in two days, a start's entitlement check (verify.php) stores it and the home of the
     * start after shows three days left (the day begun counts). The membership stays unpaid.
     */
    @Test
    fun homeBannerShowsTheServersTrial() {
        val first = AppStart.runToMainScreen { _, _ -> }.last()
        assertNotEquals(View.VISIBLE, first.findViewById<View>(R.id.ll_probation).visibility)
        PayApi.setTrial(NetworkApiRepo.NetworkRequests.cid!!, 2)
        AppStart.runToMainScreen { _, _ -> }
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_probation).visibility)
        assertEquals(main.getString(R.string.probation_tip, 3L), main.findViewById<TextView>(R.id.experience_tip).text.toString())
        assertFalse(WelderexAppAuthApi.isAuthorize("4404224", false))
    }
}
