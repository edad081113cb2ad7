package com.welderex.lib.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.ShadowCameraSession
import android.view.View
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.camera.ui.OcrSteps
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorTest {

    /** the page with [text] in the camera's view; from the start, with the camera allowed, the module's screen opened */
    private fun openWithPage(text: String, open: (Activity) -> Unit): Activity {
        OcrSteps.photograph(text)
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        return main.also(open)
    }

    /** shown, with a size, and inside the window (the buttons had no art, the photo pushed them below it) */
    private fun onScreen(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { (x, y) ->
        v.isShown && v.width > 0 && v.height > 0 && Rect(0, 0, v.rootView.width, v.rootView.height).contains(Rect(x, y, x + v.width, y + v.height))
    }

    /**
     * The photo editor, opened through the OCR module's API as its host would: the recognise button takes
     * the photo of the page in the camera's view, which the editor shows; the text Tesseract reads in it is what the
     * editor recognised, and the hint then asks for a word to be tapped, shown with the photo and the buttons (the
     * binding hid the whole screen as its scanner group), all on screen as the preview's buttons are. The preview's
     * delete-drawing button reopens the camera (it threw ClassCastException: its listener was another screen's).
     */
    @Test
    fun photographedPageIsRecognised() {
        val main = openWithPage("happy book") { WelderexOcrPpModule.openOcrRecognition(it) }
        val editor = InputKit.next(main, PhotoEditorActivity::class.java)
        assertTrue(OcrSteps.idleUntil { ShadowCameraSession.previewing })
        editor.binding.run { listOf(tvScan, scanDrawing, deleteDrawing, ivPhoto, ivDelete) }.forEach { assertTrue(onScreen(it)) }
        // the preview's delete-drawing button wipes the smear and opens the camera anew
        val camera = editor.cameraDevice
        assertEquals(View.VISIBLE, editor.binding.deleteDrawing.visibility)
        editor.binding.deleteDrawing.performClick()
        assertTrue(OcrSteps.idleUntil { editor.cameraDevice.let { it != null && it !== camera } })

        editor.binding.scanDrawing.performClick()
        assertTrue(OcrSteps.idleUntil { editor.viewModel.recognizedText != null })
        assertEquals("happy book", editor.viewModel.recognizedText)
        val photo = (editor.binding.photoEditorView.source.drawable as BitmapDrawable).bitmap
        assertTrue(photo.height > photo.width)
        assertEquals(editor.getString(R.string.ocr_touch_hint), editor.binding.hintView.text.toString())
        // the photo, the hint and the buttons show, each with a size inside the window (the whole screen was hidden)
        editor.binding.run { listOf(photoEditorView, hintView, scanImage, ivDelete, clTutorial) }.forEach { assertTrue(onScreen(it)) }
    }

    /**
     * Photo translation (opened through the OCR module's API as its host would): the shutter takes the photo
     * of the page, the text Tesseract reads in it is what the screen recognised, and the screen draws over the photo
     * the server's translation of it, each over its block; a photo without text (blank, or dark and grainy) shows the
     * failure hint's words.
     */
    @Test
    fun photographedPageIsTranslated() {
        val main = openWithPage("happy book") { WelderexOcrPpModule.openPhotoHmsTranslation(it) }
        val page = InputKit.next(main, PhotoHmsTranslationActivity::class.java)
        assertTrue(OcrSteps.idleUntil { page.captureSession != null })
        page.binding.run { listOf(textureCamera, ivTakePicture, ivBack, ivFlashlight) }.forEach { assertTrue(onScreen(it)) }
        val shown = { ReflectionHelpers.getField<Map<String, String>?>(page.binding.pointsTextView, "translatedStrings") }

        page.binding.ivTakePicture.performClick()
        assertTrue(OcrSteps.idleUntil { shown() != null && page.resultViewModel.loading.value == false })
        assertEquals("happy book", page.viewModel.recognizedText)
        assertEquals(mapOf("0" to "happy / book"), shown())
        assertEquals(View.VISIBLE, page.binding.pointsTextView.visibility)
        assertTrue(page.binding.photoEditorView.drawable.let { it.intrinsicHeight > it.intrinsicWidth }) // the photo, upright
        // the translation is drawn over its block: inside the photo the overlay covers, where the photo shows ink
        val photo = page.binding.photoEditorView
        val overlay = page.binding.pointsTextView
        val box = ReflectionHelpers.getField<List<Rect>>(overlay, "rectangles")[0]
        assertEquals(Rect(photo.left, photo.top, photo.right, photo.bottom), Rect(overlay.left, overlay.top, overlay.right, overlay.bottom))
        assertTrue(Rect(0, 0, overlay.width, overlay.height).contains(box))
        val seen = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888).also { photo.draw(Canvas(it)) }
        assertTrue((box.left until box.right).any { x -> (box.top until box.bottom).any { y -> Color.red(seen.getPixel(x, y)) < 100 } })

        OcrSteps.photograph()
        page.binding.ivTakePicture.performClick()
        assertTrue(OcrSteps.idleUntil { page.binding.tvFailHint.visibility == View.VISIBLE })
        assertEquals("", page.viewModel.recognizedText)
        assertEquals("未识别到文字", page.binding.tvFailHint.text.toString())
        assertTrue(onScreen(page.binding.tvFailHint))
        // a dark, grainy photo: Tesseract's one block there has no text, so the hint shows as well (it showed nothing)
        val grain = Random(1)
        val dark = BufferedImage(640, 960, BufferedImage.TYPE_BYTE_GRAY).apply { raster.setPixels(0, 0, 640, 960, IntArray(640 * 960) { grain.nextInt(40) }) }
        System.setProperty("camera.frame", File.createTempFile("dark", ".png").also { it.deleteOnExit(); ImageIO.write(dark, "png", it) }.path)
        page.binding.ivTakePicture.performClick()
        assertTrue(OcrSteps.idleUntil { page.resultViewModel.loading.value == false })
        assertEquals(View.VISIBLE, page.binding.tvFailHint.visibility)
    }

    /** The compare page's edit control opens the text editor; the back icon does not (the binding swapped them). */
    @Test
    fun compareEditControlOpensTheEditor() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val page = InputKit.start(OcrTextCompareActivity::class.java, Intent(main, OcrTextCompareActivity::class.java))
        val editor = { page.supportFragmentManager.findFragmentByTag("TranslationTextEditDialogFragment") }
        page.findViewById<View>(R.id.iv_back).performClick()
        InputKit.pass(500)
        assertEquals(null, editor())
        page.findViewById<View>(R.id.tv_edit).performClick()
        InputKit.idleUntil { editor() != null }
        assertTrue(editor()!!.isAdded)
    }
}
