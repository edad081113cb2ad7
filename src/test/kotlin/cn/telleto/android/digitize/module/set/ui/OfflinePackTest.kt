package cn.telleto.android.digitize.module.set.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.fragment
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.module.set.adapter.OfflineCikuListAdapter
import cn.telleto.android.digitize.pojo.CikuPackageInfo
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import com.welderex.framework.api.WelderexAppLexiconApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /** Job 23: the server's pack list shows its pack (title, not downloaded); the download stays behind membership. */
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
        assertEquals(0, packs.cikuPackages()[0].status)
        assertFalse(WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.example"))
    }

    private fun OffLineCikuDownLoadActivity.cikuPackages(): List<CikuPackageInfo> =
        (findViewById<RecyclerView>(R.id.rv_offline_download).adapter as OfflineCikuListAdapter)
            .data.map { it as CikuPackageInfo }
}
