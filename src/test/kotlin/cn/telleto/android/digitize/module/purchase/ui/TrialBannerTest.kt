package cn.telleto.android.digitize.module.purchase.ui

import appserver.ServerState
import appserver.toJson
import com.google.gson.JsonObject
import com.welderex.framework.api.WelderexAppEnvApi
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welderex.hub.OrderInfoLookup

@RunWith(RobolectricTestRunner::class)
class TrialBannerTest {

    /** Job 48: a stored trial order (product 4404224, as the banner reads it) ending in two days shows the home banner with three days left; membership stays unpaid. */
    @Test
    fun homeBannerShowsRemainingTrialDays() {
        AppStart.runToMainScreen { _, _ -> }
        val order = AppOrderInfo().apply {
            grant = "4404224"
            eperiod = true
            ettl = System.currentTimeMillis() / 1000 + 2 * 24 * 3600
        }
        OrderInfoLookup.save(listOf(order))
        // the server holds the same trial for this device, so the next start's verify.php keeps it
        ServerState.table("grants")[WelderexAppEnvApi.clientId!!] = JsonObject().apply { add("4404224", toJson(order)) }

        // the next start's home reads the stored order
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_probation).visibility)
        assertEquals(main.getString(R.string.probation_tip, 3L), main.findViewById<TextView>(R.id.experience_tip).text.toString())
        assertFalse(WelderexAppAuthApi.isAuthorize("4404224", false))
    }
}
