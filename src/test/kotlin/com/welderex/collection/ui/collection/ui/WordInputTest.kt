package com.welderex.collection.ui.collection.ui

import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.follow
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.tap
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.texts
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.words
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.ui.dialog.DialogQrShareCategory
import com.welderex.collection.ui.dialog.DialogQrShareGuide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welderex.hub.TextScanViewModel2

@RunWith(RobolectricTestRunner::class)
class WordInputTest {

    @After
    fun close() = CollectionSteps.closeAll()

    /** A typed word list is saved into a new folder the grid's text import makes (a word not in the lexicon is left out); the folder, shared as a QR code, still takes words typed on its open page and is imported into the default folder by scanning the code's image (the scan's guide outliving a recreation of the scan page), whose own share outlives a recreation of its page. */
    @Test
    fun typedWordsLandInTheFolderAndItsQrCodeImportsThem() {
        val (main, _) = CollectionSteps.signedIn()
        val (grid, folder) = CollectionSteps.openGridFolder(main)
        tap(grid, "导入单词本")
        tap(grid, "导入文本")
        CollectionSteps.answerInputDialog("Travel")
        val saved = CollectionSteps.typeWords(follow(grid, WordInputActivity::class.java), "book;zzqx;apple")
        assertEquals(listOf("apple", "book"), words(saved).sorted())

        assertTrue(saved.findViewById<View>(R.id.tv_toolbar_right2).width > 0)
        saved.findViewById<View>(R.id.tv_toolbar_right2).performClick()
        val share = { saved.mainFragment!!.childFragmentManager.findFragmentByTag("DialogQrShareCategory")!! }
        val code = { ViewModelProvider(share())[TextScanViewModel2::class.java].bitmapState.value }
        idleUntil { runCatching { code() }.getOrNull() != null }
        InputKit.photographQr(InputKit.readQr(code()!!))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        (share() as DialogFragment).dismiss()
        // the page, open since before the share's sync gave the folder the server's fid, still lists it and imports into it
        CollectionSteps.typeInto(saved, "happy")
        idleUntil { words(saved).size == 3 }
        assertEquals(listOf("apple", "book", "happy"), words(saved).sorted())

        CollectionSteps.menu(folder, R.id.collect_setting_qrscan_ll)
        val guide = follow(folder, WordInputActivity::class.java)
        idleUntil { texts(guide).contains("开始扫描") }
        tap(guide, "开始扫描")
        val scan = follow(guide, QrScanActivity::class.java)
        val imported = follow(scan, QrImportResultActivity::class.java)
        idleUntil { imported.viewModel.wordList.value?.isNotEmpty() == true }
        assertEquals(listOf("apple", "book"), imported.viewModel.wordList.value!!.mapNotNull { it.word }.sorted())
        tap(imported, imported.getString(R.string.save_collection))
        idleUntil { imported.isFinishing && words(folder).size == 2 }
        assertEquals(listOf("apple", "book"), words(folder).sorted())

        // the scan's guide, open when the system recreates the scan page (the phone turns), comes back with its type
        System.clearProperty("camera.frame")
        CollectionSteps.menu(folder, R.id.collect_setting_qrscan_ll)
        val scanning = follow(folder, QrScanActivity::class.java)
        scanning.findViewById<View>(R.id.tv_scan_help).performClick()
        val guides = { page: QrScanActivity -> page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogQrShareGuide>() }
        idleUntil { guides(scanning).isNotEmpty() }
        val type = guides(scanning).single().guideType
        val scans = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<QrScanActivity>() }
        val open = scans()
        scanning.recreate()
        idleUntil { (scans() - open).isNotEmpty() }
        assertEquals(type, guides((scans() - open).single()).single().guideType)

        // the folder's share, open when the system recreates the page (the phone turns), comes back with the folder
        folder.findViewById<View>(R.id.tv_toolbar_right2).performClick()
        idleUntil { folder.mainFragment!!.childFragmentManager.findFragmentByTag("DialogQrShareCategory") != null }
        val pages = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<CollectionWordActivity>() }
        val before = pages()
        folder.recreate()
        idleUntil { (pages() - before).isNotEmpty() }
        val restored = (pages() - before).single().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogQrShareCategory>().single()
        assertEquals(folder.getString(R.string.collection_name_default_scb_english), restored.category.name)
    }
}
