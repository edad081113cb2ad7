package com.welderex.lib.ocr

import android.Manifest
import android.content.Intent
import android.hardware.camera2.ShadowCameraSession
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.camera.ui.OcrSteps
import com.welderex.lib.ai.ui.AiDetailEditActivity
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrTextToAiTest {

    /**
     * OCR input: the AI editor's camera icon opens its camera; the shutter takes the preview's
     * picture, and the text Tesseract reads in it becomes the editor's text (its view model's display text, which the
     * editor's field shows).
     */
    @Test
    fun photographedTextReachesTheAiEditor() {
        OcrSteps.photograph("We like green apples.", size = 44)
        val app = AppStart.runToMainScreen { _, _ -> }.last()
        shadowOf(app.application).grantPermissions(Manifest.permission.CAMERA)
        val editor = InputKit.start(AiDetailEditActivity::class.java, Intent(app, AiDetailEditActivity::class.java))
        InputKit.idleUntil { editor.node("相机") != null }
        editor.node("相机")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val camera = { editor.supportFragmentManager.fragments.filterIsInstance<OcrTextRecognitionDialogFragment>().firstOrNull() }
        assertTrue(OcrSteps.idleUntil { camera() != null && ShadowCameraSession.previewing })

        // the shutter takes the preview's picture into the clip dialog; its confirm sends it to recognition
        camera()!!.binding.ivTakePicture.performClick()
        val clip = { camera()?.childFragmentManager?.fragments?.filterIsInstance<PictureClipDialog>()?.firstOrNull() }
        assertTrue(OcrSteps.idleUntil { clip()?.binding != null })
        // the shutter and the clip's confirm show with a size inside the window (they had no art; the photo pushed the clip's controls out)
        assertTrue(listOf(camera()!!.binding.ivTakePicture, clip()!!.binding!!.confirmButton).all { v -> v.isShown && v.width > 0 && IntArray(2).also(v::getLocationInWindow)[1] + v.height <= v.rootView.height })
        clip()!!.binding!!.confirmButton.performClick()
        assertTrue(OcrSteps.idleUntil { camera() == null })
        assertEquals("We like green apples.", editor.editViewModel.mDisplayText.value)
        val field = { editor.field()?.config?.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() }
        InputKit.idleUntil { field().contains("We like green apples.") }
        assertEquals(" We like green apples.", field())
    }

    private fun Activity.field(): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf { it.config.contains(SemanticsProperties.EditableText) } ?: node.children.firstNotNullOfOrNull(::find)
        return InputKit.views(window.decorView).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun Activity.node(description: String): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
                ?: node.children.firstNotNullOfOrNull(::find)
        return InputKit.views(window.decorView).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
}
