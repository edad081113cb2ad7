package cn.telleto.android.digitize.module.set.ui

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.fragment
import cn.telleto.android.digitize.module.dict.ui.DictSteps.entry
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.DictSteps.rows
import cn.telleto.android.digitize.module.dict.ui.DictSteps.type
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.module.set.adapter.OfflineCikuListAdapter
import cn.telleto.android.digitize.pojo.CikuPackageInfo
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import appserver.ServerState
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflinePackTest {

    /** After the start, the host opens the offline-pack screen by its manifest entry; it lists the server's packs. */
    private fun openPacks(): OffLineCikuDownLoadActivity {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val packs = Robolectric.buildActivity(OffLineCikuDownLoadActivity::class.java, Intent(main, OffLineCikuDownLoadActivity::class.java)).setup().get()
        val list = packs.findViewById<RecyclerView>(R.id.rv_offline_download)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        DictSteps.layOut(list)
        return packs
    }

    /** The server's pack list shows its pack (title, not downloaded); the download stays behind membership. */
    @Test
    fun packListShowsTheServersPacks() {
        val packs = openPacks()
        val row = packs.findViewById<RecyclerView>(R.id.rv_offline_download).getChildAt(0)
        assertEquals("例句与扩充词条离线包", row.findViewById<TextView>(R.id.package_name).text.toString())
        assertEquals(packs.getString(R.string.package_not_download), row.findViewById<TextView>(R.id.package_state).text.toString())
        assertEquals(0, packs.cikuPackages()[0].status)

        // without membership the download button asks for the purchase: nothing is downloaded or installed
        row.findViewById<View>(R.id.package_download_layout).performClick()
        idleUntil { packs.fragment<DialogPurchase>() != null }
        assertTrue(packs.fragment<DialogPurchase>()!!.requireView().findViewById<View>(R.id.iv_close).run { isShown && width > 0 })
        // its page scrolls the buy button (立即开通会员) onto the screen
        assertTrue(packs.fragment<DialogPurchase>()!!.requireView().findViewById<View>(R.id.tv_purchase_commit).run { requestRectangleOnScreen(Rect(0, 0, width, height), true); getGlobalVisibleRect(Rect()) && height > 0 })
        assertEquals(0, packs.cikuPackages()[0].status)
        assertFalse(WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.example"))
    }

    /**
     * With the membership a test's own grant on the server gives this device (the start's verify.php stores
     * it), the listed pack downloads, installs through the engine's convert step, and the search then finds its word
     * with its definition (before, the suggestion has none) and opens its entry.
     */
    @Test
    fun memberDownloadsPackAndItsWordsAreFound() {
        assertEquals(listOf("library" to ""), DictSteps.openSearch().type("libr").rows())
        val grants = ServerState.table("grants")
        val held = ServerState.clients.keys.associateWith { grants[it] }
        val order = AppOrderInfo().apply { grant = "4404224"; cert = UUID.randomUUID().toString(); expire = System.currentTimeMillis() / 1000 + 365 * 86400 }
        held.forEach { (owner, h) -> grants[owner] = (h?.deepCopy() ?: JsonObject()).apply { add("4404224", Gson().toJsonTree(order)) } }
        try {
            val packs = openPacks()
            packs.findViewById<RecyclerView>(R.id.rv_offline_download).getChildAt(0).findViewById<View>(R.id.package_download_layout).performClick()
            idleUntil { WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.example") && packs.cikuPackages()[0].status == 4 }
            assertEquals(4, packs.cikuPackages()[0].status)
            val search = DictSteps.openSearch()
            val sugg = search.type("libr")
            assertEquals(listOf("library" to "图书馆"), sugg.rows())
            // the pack's word opens its entry from the suggestion (not the reload view)
            val library = DictSteps.openEntry(search, "800000001") { sugg.suggestJsInterface!!.findWordByUwid("""{"uwid":"800000001"}""") }
            assertTrue(library.entry().contains("a building where books are kept"))
        } finally {
            held.forEach { (owner, h) -> if (h == null) grants.remove(owner) else grants[owner] = h }
        }
    }

    private fun OffLineCikuDownLoadActivity.cikuPackages(): List<CikuPackageInfo> =
        (findViewById<RecyclerView>(R.id.rv_offline_download).adapter as OfflineCikuListAdapter)
            .data.map { it as CikuPackageInfo }
}
