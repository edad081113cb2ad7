package cn.telleto.android.digitize.module.collection.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.allViews
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.answerInputDialog
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.anotherDevice
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.collect
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.folders
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.follow
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.openCollection
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.openFolder
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.pick
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.rows
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.signedIn
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.words
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.SignIn
import com.welderex.collection.ui.collection.ui.CollectionGridActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CollectionTest {

    @After
    fun close() = CollectionSteps.closeAll()

    /** Words collected on their word pages show in "my collection"'s default folder; 编辑 renames it; sync brings the words back on another device. */
    @Test
    fun collectedWordsShowRenamedAndSyncBack() {
        val (main, phone) = signedIn()
        collect(main, "apple", "587726900")
        collect(main, "book", "587726902")
        val collection = openCollection(main)
        assertEquals(listOf("共2条"), rows(folders(collection), R.id.info_num))
        assertEquals(listOf("apple", "book"), words(openFolder(collection, 0)).sorted())

        collection.findViewById<View>(R.id.tv_toolbar_right1).performClick()
        val edit = follow(collection, CollectionEditActivity::class.java)
        val list = edit.findViewById<RecyclerView>(R.id.substance_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.also { rows(it, R.id.collection_name) }.getChildAt(0).findViewById<View>(R.id.rename_btn).performClick()
        answerInputDialog("Fruit")
        assertEquals(listOf("Fruit"), rows(list, R.id.collection_name))
        edit.findViewById<View>(R.id.tv_toolbar_left1).performClick()

        anotherDevice()
        SignIn.asUser(main, phone)
        val again = openCollection(main)
        assertEquals(listOf("apple", "book"), words(openFolder(again, 0)).sorted())
    }

    /** On a folder's page a word deleted from its edit list and a word moved to a folder made in the move dialog leave it; the edit page counts the new folder's word and deletes the folder. */
    @Test
    fun folderWordsDeletedAndMovedAndFolderDeleted() {
        val (main, _) = signedIn()
        collect(main, "apple", "587726900")
        collect(main, "book", "587726902")
        val collection = openCollection(main)
        val page = openFolder(collection, 0)
        val menu = { item: Int ->
            page.findViewById<View>(R.id.tv_toolbar_right1).performClick()
            idleUntil { true }
            val popup = page.mainFragment!!.javaClass.getDeclaredField("popup").apply { isAccessible = true }.get(page.mainFragment) as PopupWindow
            assertTrue(popup.contentView.findViewById<View>(item).height > 0)
            popup.contentView.findViewById<View>(item).performClick()
            idleUntil { true }
        }
        menu(R.id.collect_setting_delete_ll)
        val editList = pick(page, "apple")
        CollectionSteps.confirm()
        editList.findViewById<View>(R.id.tv_toolbar_left1).performClick()
        idleUntil { words(page) == listOf("book") }
        assertEquals(listOf("book"), words(page))
        menu(R.id.collect_setting_move_ll)
        pick(page, "book")
        CollectionSteps.moveToNewFolder(page, "Travel")
        idleUntil { page.mainFragment?.contentAdapter?.data.isNullOrEmpty() }
        assertEquals(emptyList<String>(), words(page))

        collection.findViewById<View>(R.id.tv_toolbar_right1).performClick()
        val edit = follow(collection, CollectionEditActivity::class.java)
        val list = edit.findViewById<RecyclerView>(R.id.substance_rv)
        idleUntil { rows(list, R.id.collection_name).contains("Travel") }
        val travel = rows(list, R.id.collection_name).indexOf("Travel")
        assertEquals(listOf("共0条", "共1条"), rows(list, R.id.collection_item_num))
        list.getChildAt(travel).findViewById<View>(R.id.collection_content_ll).also { assertTrue(it.isShown && it.height > 0) }.performClick()
        edit.findViewById<View>(R.id.tv_toolbar_right2).performClick()
        idleUntil { true }
        CollectionSteps.confirm()
        assertEquals(1, rows(list, R.id.collection_name).size)
    }

    /** The word page's folder dialog adds the word to a folder made there; the new module's folders show it. */
    @Test
    fun folderDialogAddsToTheChosenFolder() {
        val (main, _) = signedIn()
        val page = collect(main, "apple", "587726900")
        page.findViewById<View>(R.id.iv_collect).performClick()
        idleUntil { page.supportFragmentManager.findFragmentByTag("DialogAddCollection")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("DialogAddCollection")!!.requireView()
        val list = dialog.findViewById<RecyclerView>(R.id.dialog_recycle_view)
        allViews(list).first { it is TextView && it.text == page.getString(R.string.collect_ui_add_collection) }.performClick()
        idleUntil { true }
        val name = ShadowDialog.getLatestDialog() as AlertDialog
        allViews(name.window!!.decorView).filterIsInstance<EditText>().first().setText("Travel")
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { rows(list, R.id.tv_title).contains("Travel") }
        list.getChildAt(1 + rows(list, R.id.tv_title).indexOf("Travel")).findViewById<View>(R.id.iv_selected).performClick()
        idleUntil { true }
        assertEquals(listOf("1个", "1个"), rows(list, R.id.tv_word_num))

        val grid = CollectionSteps.start(CollectionGridActivity::class.java, Intent("action.dict.jycc").setPackage(main.packageName))
        idleUntil { CollectionSteps.texts(grid).contains("Travel") }
        val texts = CollectionSteps.texts(grid)
        assertEquals("(1)", texts[texts.indexOf("Travel") + 1])
    }
}
