package cn.telleto.android.digitize.module.pad

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CollectionPadTest {

    /** The tablet's collection tab pages its word folders; a folder added from its footer is listed. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun padCollectionTabListsFolders() {
        val (main, _) = CollectionSteps.signedIn()
        assertEquals(MainPadActivity::class.java, main.javaClass)
        (main.findViewById<ViewGroup>(R.id.tab_main_left)).getChildAt(2).performClick()
        val words = { main.supportFragmentManager.fragments.firstOrNull { it is CollectionContentFragment && it.type == 1 && it.isResumed } as CollectionContentFragment? }
        idleUntil { words()?.adapter != null }
        val list = words()!!.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        list.also { CollectionSteps.rows(it, R.id.info_name) }.findViewById<View>(R.id.add_collection_btn).performClick()
        CollectionSteps.answerInputDialog("Fruit")
        idleUntil { CollectionSteps.rows(list, R.id.info_name).contains("Fruit") }
        assertEquals(listOf("默认生词本", "Fruit"), CollectionSteps.rows(list, R.id.info_name))
    }
}
