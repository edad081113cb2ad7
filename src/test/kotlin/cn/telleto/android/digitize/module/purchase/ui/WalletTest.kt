package cn.telleto.android.digitize.module.purchase.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import appserver.HomeApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @After
    fun unpublish() { HomeApi.notices.removeIf { it.get("nid").asString == "9051" } }

    /**
     * The server's home feature dialog whose tap opens the wallet (click type 5) sends `action.dict.wallet`,
     * which opens MyWalletActivity; its list's detail screen opens as the host starts it. Both are the bare screens the
     * code has (nothing more is implemented).
     */
    @Test
    fun walletNoticeOpensTheWallet() {
        HomeApi.notices += JsonParser.parseString("""{"nid":"9051","type":4,"banner_img":"https://img.main-host.example/notice/banner.png",
            "data":"{\"clickType\":\"5\"}","condition":{"second_from":0,"second_to":86400}}""").asJsonObject
        val main = AppStart.runToMainScreen { _, _ -> }.last() as FragmentActivity
        val dialog = { main.supportFragmentManager.findFragmentByTag("AppAdDialogFragment")?.view }
        assertTrue(AppStart.idleUntil { dialog() != null })
        dialog()!!.findViewById<View>(R.id.dialog_iv_ad_cover).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("action.dict.wallet", intent.action)
        assertEquals(MyWalletActivity::class.java.name, main.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val wallet = InputKit.start(MyWalletActivity::class.java, intent)
        val detail = InputKit.start(MyWalletListDetailActivity::class.java)
        assertEquals(listOf(Lifecycle.State.RESUMED, Lifecycle.State.RESUMED), listOf(wallet, detail).map { it.lifecycle.currentState })
    }
}
