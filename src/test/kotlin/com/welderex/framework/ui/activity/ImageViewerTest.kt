package com.welderex.framework.ui.activity

import android.content.Intent
import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import com.welderex.image.zoom.ui.WelderexZoomImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {

    /** The word page settings' theme preview opens the image viewer on the theme picture. */
    @Test
    fun themePreviewShowsPicture() {
        val search = InputKit.openSearch()
        search.openWordByUwid("587726900")
        val page = InputKit.next(search, WordPagesActivity::class.java)
        page.findViewById<View>(R.id.iv_word_setting).performClick()
        InputKit.idleUntil { page.supportFragmentManager.fragments.any { it is DialogEnglishWordDetailSetting && it.view != null } }
        page.supportFragmentManager.fragments.filterIsInstance<DialogEnglishWordDetailSetting>().single()
            .requireView().findViewById<View>(R.id.iv_theme_show).performClick()
        val viewer = InputKit.next(page, ImageShowActivity::class.java)
        InputKit.idleUntil { viewer.findViewById<ImageView>(R.id.iv_pic)?.drawable != null }
        assertNotNull(viewer.findViewById<ImageView>(R.id.iv_pic).drawable)
        assertEquals(ImageView.ScaleType.FIT_CENTER, viewer.findViewById<ImageView>(R.id.iv_pic).scaleType)
    }

    /** A single picture from a file fills its page; in landscape a tap on the zoom-in button doubles its scale. */
    @Test
    fun pictureZoomsIn() {
        val app = AppStart.runToMainScreen { _, _ -> }.last()
        RuntimeEnvironment.setQualifiers("+land")
        val file = File.createTempFile("picture", ".png").also { ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", it) }
        val images = arrayListOf(AppImageShowActivity.AppImageInfo().apply { path = file.path })
        val viewer = InputKit.start(AppImageShowActivity::class.java, Intent(app, AppImageShowActivity::class.java).putExtra("app_extra_images", images))
        val image = viewer.findViewById<WelderexZoomImageView>(R.id.iv_image)
        assertTrue(image.width > 0 && image.height > 0)
        assertTrue(viewer.findViewById<View>(R.id.iv_image_back).run { isShown && width > 0 && height > 0 })
        val scale = image.getScale()
        val button = viewer.findViewById<View>(R.id.iv_zoom_in)
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        touch(viewer.window.decorView, at[0] + button.width / 2f, at[1] + button.height / 2f, 0)
        InputKit.idleUntil { image.getScale() != scale }
        assertEquals(scale * 2, image.getScale(), 0.01f)
    }

    /** A page's big picture (its JS viewBigImg) opens the single viewer; a double tap zooms what it draws. */
    @Test
    fun bigPictureZoomsOnDoubleTap() {
        val main = AppStart.runToMainScreen { _, _ -> }.last() as BaseActivity
        BigImageJsInterface(main).viewBigImg("""{"name":["pic1_cdsp.png"],"showName":"pic1_cdsp.png"}""")
        val viewer = InputKit.next(main, ImageShowActivity::class.java)
        val picture = viewer.findViewById<WelderexZoomImageView>(R.id.iv_pic)
        val drawn = { FloatArray(9).also { picture.imageMatrix.getValues(it) }[Matrix.MSCALE_X] }
        assertEquals(viewer.findViewById<View>(R.id.recycle_view).width, picture.width) // the page's width, not the picture's own
        val before = drawn()
        touch(picture, picture.width / 2f, picture.height / 2f, 0)
        touch(picture, picture.width / 2f, picture.height / 2f, 150)
        InputKit.idleUntil { picture.getScale() != 1f }
        assertEquals(before * 1.5f, drawn(), 0.01f)
    }

    /** A finger's tap at ([x], [y]) on [view], [after] ms on. */
    private fun touch(view: View, x: Float, y: Float, after: Long) {
        val at = SystemClock.uptimeMillis() + after
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Two pictures page through the viewer with its indicator; paging pictures don't zoom, so no page shows zoom controls. */
    @Test
    fun twoPicturesPageWithoutZoom() {
        val app = AppStart.runToMainScreen { _, _ -> }.last()
        val images = arrayListOf(300, 400).mapTo(ArrayList()) { w ->
            val file = File.createTempFile("picture", ".png").also { ImageIO.write(BufferedImage(w, 200, BufferedImage.TYPE_INT_RGB), "png", it) }
            AppImageShowActivity.AppImageInfo().apply { path = file.path }
        }
        val viewer = InputKit.start(AppImageShowActivity::class.java, Intent(app, AppImageShowActivity::class.java).putExtra("app_extra_images", images))
        val pager = viewer.findViewById<ViewPager>(R.id.viewPager)
        assertTrue(viewer.findViewById<View>(R.id.indicator).isShown)
        assertEquals(2, pager.childCount)
        for (page in pager.children) {
            assertFalse(page.findViewById<WelderexZoomImageView>(R.id.iv_image).isZoomable())
            assertFalse(page.findViewById<View>(R.id.iv_zoom_in).isShown || page.findViewById<View>(R.id.iv_zoom_out).isShown)
        }
    }
}
