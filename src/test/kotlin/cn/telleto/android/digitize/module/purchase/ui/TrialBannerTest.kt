package cn.telleto.android.digitize.module.purchase.ui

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
import appserver.ServerState
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

@RunWith(RobolectricTestRunner::class)
class TrialBannerTest {

    /** Job 48: a trial the server holds for this device (product 4404224, ending in two days) shows the home banner with three days left; membership stays unpaid. */
    @Test
    fun homeBannerShowsRemainingTrialDays() {
        AppStart.runToMainScreen { _, _ -> }
        val order = AppOrderInfo().apply {
            grant = "4404224"
            eperiod = true
            ettl = System.currentTimeMillis() / 1000 + 2 * 24 * 3600
        }
        // the test's own call sets the trial on the server; a start's entitlement check (verify.php) stores it,
        // and the home of the start after reads the stored order
        val trial = JsonParser.parseString(Gson().toJson(order)).asJsonObject
        ServerState.clients.keys.forEach { ServerState.table("grants")[it] = JsonObject().apply { add("4404224", trial) } }
        AppStart.runToMainScreen { _, _ -> }
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_probation).visibility)
        assertEquals(main.getString(R.string.probation_tip, 3L), main.findViewById<TextView>(R.id.experience_tip).text.toString())
        assertFalse(WelderexAppAuthApi.isAuthorize("4404224", false))
    }
}
