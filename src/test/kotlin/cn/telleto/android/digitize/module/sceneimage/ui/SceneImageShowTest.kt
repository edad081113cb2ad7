package cn.telleto.android.digitize.module.sceneimage.ui

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welderex.hub.FileUtil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SceneImageShowTest {

    private fun idle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * The daily illustration card's 查看图解 (the home's onItemSelected with the word and its picture)
     * opens the picture screen, which takes the picture kept in the app's data; its close and back buttons close it.
     * A picture the server lacks gives the load-failure hint and the reload button.
     */
    @Test
    fun illustrationOpensAndCloses() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val picture = File(FileUtil.getFilePath(main, "image/") + "scene_test.png")
        picture.parentFile!!.mkdirs()
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val adapter = main.findViewById<RecyclerView>(R.id.rv_home_column).adapter as HomeColumnAdapter
        adapter.onItemSelected!!.invoke("1194328378", picture.name)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SceneImageShowActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SceneImageShowActivity::class.java, intent).setup().get()
        idle()
        // The picture is read from the app's data, so no download is tried and no reload offered. (Whether
        // BitmapFactory decodes it here depends on the host JVM opening java.io to Robolectric.)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_reload).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_close).visibility)
        screen.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(screen.isFinishing)
        // the other corner's button (the list icon) goes back too, and says so
        val again = Robolectric.buildActivity(SceneImageShowActivity::class.java, intent).setup().get()
        idle()
        assertEquals(again.getString(R.string.search_back), again.findViewById<View>(R.id.iv_list).contentDescription)
        again.findViewById<View>(R.id.iv_list).performClick()
        assertTrue(again.isFinishing)

        adapter.onItemSelected!!.invoke("1194328378", "scene_missing.png")
        val missing = Robolectric.buildActivity(SceneImageShowActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(AppStart.idleUntil { missing.findViewById<View>(R.id.tv_reload).visibility == View.VISIBLE })
        assertEquals(View.GONE, missing.findViewById<View>(R.id.ll_loading).visibility)
        assertEquals(missing.getString(R.string.image_load_fail), ShadowToast.getTextOfLatestToast())
    }
}
