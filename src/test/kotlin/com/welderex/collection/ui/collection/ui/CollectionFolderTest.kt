package com.welderex.collection.ui.collection.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.menu
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.pick
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.rows
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps.words
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.FontTypfaceProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionFolderTest {

    @After
    fun close() = CollectionSteps.closeAll()

    /** A folder's words sorted Z to A show under their initials; a word deleted leaves it; the move page lists each word once, and two words moved to a folder made in the move dialog leave it at once and show there. */
    @Test
    fun sortDeleteAndMoveChangeTheFolder() {
        val (main, _) = CollectionSteps.signedIn()
        val (grid, folder) = CollectionSteps.openGridFolder(main)
        val page = CollectionSteps.typeInto(folder, "book;apple;happy;look")
        val list = page.findViewById<RecyclerView>(R.id.content_rv)

        menu(page, R.id.collect_setting_sort_ll)
        val zToA = page.supportFragmentManager.findFragmentByTag("DialogCollectionSortSetting")!!.requireView().findViewById<TextView>(R.id.sort_by_pinyin_Z_to_A)
        assertTrue(zToA.height > 0 && zToA.text.isNotEmpty())
        zToA.performClick()
        val heads = { rows(list, R.id.head_title).filter(String::isNotEmpty) }
        idleUntil { heads() == listOf("L", "H", "B", "A") }
        assertEquals(listOf("L", "H", "B", "A"), heads())
        assertEquals(listOf("look", "happy", "book", "apple"), words(page))

        menu(page, R.id.collect_setting_delete_ll)
        val edit = pick(page, "apple")
        CollectionSteps.confirm()
        edit.findViewById<View>(R.id.tv_toolbar_left1).performClick()
        idleUntil { words(page) == listOf("look", "happy", "book") }
        assertEquals(listOf("look", "happy", "book"), words(page))

        menu(page, R.id.collect_setting_move_ll)
        val moving = page.moveFragment!!.requireView().findViewById<RecyclerView>(R.id.content_rv)
        assertEquals(listOf("book", "happy", "look"), rows(moving, R.id.content_word).sorted())
        // the words in the app's typeface, loaded from its own font (not the symbol font)
        val typeface = moving.getChildAt(0).findViewById<TextView>(R.id.content_word).typeface
        assertTrue(typeface != null && typeface === FontTypfaceProxy.appTypeface && typeface !== FontTypfaceProxy.symbolface)
        moving.getChildAt(rows(moving, R.id.content_word).indexOf("happy")).performClick()
        pick(page, "look")
        CollectionSteps.moveToNewFolder(page, "Travel")
        assertEquals(listOf("book"), rows(moving, R.id.content_word))
        page.moveFragment!!.requireView().findViewById<View>(R.id.tv_toolbar_left1).performClick()
        idleUntil { words(page) == listOf("book") }
        assertEquals(listOf("book"), words(page))
        grid.gridViewModel.loadAllCollections2()
        idleUntil { CollectionSteps.texts(grid).contains("Travel") }
        val texts = CollectionSteps.texts(grid)
        assertEquals("(2)", texts[texts.indexOf("Travel") + 1])
    }
}
