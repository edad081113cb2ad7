package cn.telleto.android.digitize.module.home.column

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.memorize.ui.StudySteps
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import com.welderex.account.ui.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyColumnTest {

    private fun homeColumns(home: Activity) = (home.findViewById<RecyclerView>(R.id.rv_home_column).adapter as HomeColumnAdapter)
        .data.map { (it as HomeModuleColumnBean).columnInfo?.title }

    /** The home's 添加更多学习栏目 opens the column editor; columns added there and a section moved down are stored and the home shows them in that order. */
    @Test
    fun editorOrdersHomeColumns() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        StudySteps.settle()
        assertEquals(listOf("背单词", "每日图解"), homeColumns(main))
        main.findViewById<View>(R.id.rl_add_more_column).performClick()
        val editor = StudySteps.next(main) as StudyColumnActivity
        StudySteps.settle()
        val all = editor.addFragment!!
        for (title in listOf("每日图解", "背单词")) {
            val at = all.studyAdapter!!.data.indexOfFirst { (it as? HomeModuleColumnBean)?.columnInfo?.title == title }
            val tile = all.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content).findViewHolderForAdapterPosition(at)!!.itemView
            // the tile shows its column's cover, which carries the name the tile leaves out
            assertTrue(tile.height > 0 && tile.findViewById<View>(R.id.img_study_column_item).visibility == View.GONE)
            tile.performClick()
            StudySteps.settle()
        }
        editor.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        StudySteps.settle()
        val edit = editor.editFragment!!
        fun sections() = edit.studyAdapter!!.data.filterIsInstance<HomeModuleTitleBean>().map { it.title }
        assertEquals(listOf("背单词", "每日学习"), sections())
        edit.requireView().findViewById<RecyclerView>(R.id.rv_study_column_content).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.iv_move_bottom).performClick()
        StudySteps.settle()
        assertEquals(listOf("每日学习", "背单词"), sections())
        val home = Robolectric.buildActivity(main.javaClass, main.intent).setup().get()
        StudySteps.settle()
        assertEquals(listOf("每日图解", "背单词"), homeColumns(home))
    }
}
