package cn.telleto.android.digitize.module.sceneimage.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.idleUntil
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps
import cn.telleto.android.digitize.module.fulu.ui.EntrySteps.link
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.image.zoom.ui.WelderexZoomImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PictureDictionaryTest {

    private fun RecyclerView.find(id: Int): View? =
        (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewById<View>(id) }

    /**
     * The home's daily illustration column shows the day's word from the lexicon; its picture
     * opens the scene, whose picture comes from the server's image pack and whose labels from the lexicon; the scene's
     * word list shows the word, and tapping it opens the word's entry; a label tapped on the picture shows its own word.
     */
    @Test
    fun illustrationShowsTheSceneAndItsLabelOpensTheEntry() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val column = main.findViewById<RecyclerView>(R.id.rv_home_column)
        idleUntil { (column.find(R.id.illustrate_word) as? TextView)?.text?.toString() == "kitchen" }
        DictSteps.layOut(column)
        assertEquals("厨房", (column.find(R.id.illustrate_word_def) as TextView).text.toString())

        column.find(R.id.fl_illustrate_image)!!.performClick()
        val scene = DictSteps.follow(main, SceneImageShowActivity::class.java)
        val words = scene.findViewById<RecyclerView>(R.id.rv_scene_words)
        idleUntil { scene.rectInfo != null && (words.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("kitchen", "apple", "book"), scene.rectInfo!!.data!!.map { it.word })
        assertNotNull(scene.bitmap)
        assertEquals("厨房", scene.findViewById<TextView>(R.id.tv_scene_def).text.toString())
        DictSteps.layOut(words)
        words.getChildAt(0).performClick()
        val intent = shadowOf(scene).nextStartedActivity
        assertEquals(WordPagesActivity::class.java.name, intent.component?.className)
        assertEquals("1194328378", intent.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)

        // a tap on the picture's apple label (its box 4,18 – 12,26) shows that label's definition and word, which opens its entry
        val picture = scene.findViewById<WelderexZoomImageView>(R.id.image_content)
        val box = picture.getZoomRectF()!!
        tap(picture, box.left + box.width() * 8 / 40, box.top + box.height() * 22 / 30)
        idleUntil { scene.findViewById<TextView>(R.id.tv_scene_def).text.toString() == "苹果" }
        assertEquals("苹果", scene.findViewById<TextView>(R.id.tv_scene_def).text.toString())
        DictSteps.layOut(words)
        assertEquals(1, words.adapter!!.itemCount)
        words.getChildAt(0).performClick()
        assertEquals("587726900", shadowOf(scene).nextStartedActivity.getParcelableExtra<WordExtraInfo>("extra_data")!!.word_uwid)
    }

    /** A finger's single tap at ([x], [y]) on [view], confirmed once the double-tap time has passed. */
    private fun tap(view: View, x: Float, y: Float) {
        val at = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100L))
    }

    /** An entry's picture link (the word's image in the lexicon) opens the same scene with its labels. */
    @Test
    fun entryPictureLinkOpensTheScene() {
        val kitchen = EntrySteps.entry("kitchen", "1194328378")
        val img = kitchen.link("img")
        kitchen.jsInterface!!.tellNative("""{"type":"compPic","uwid":"1194328378","imgurl":"${img.getString("compPic")}","def":"${img.getString("def")}"}""")
        idleUntil { shadowOf(kitchen.requireActivity()).peekNextStartedActivity() != null }
        val scene = DictSteps.follow(kitchen.requireActivity(), SceneImageShowActivity::class.java)
        idleUntil { scene.rectInfo != null && scene.bitmap != null }
        assertEquals(listOf("kitchen", "apple", "book"), scene.rectInfo!!.data!!.map { it.word })
    }
}
