/*
 * Runs OCR on a camera preview frame and updates the recognition fragment with the outcome.
 * recognize moves the work to the IO dispatcher, where ocrFromImage crops, greys and rotates the
 * frame, then hands the bitmap to one of three strategies chosen by the view model's
 * tessEngineMode. The strategies share the single tessApi engine held by the view model and
 * reconfigure it before reading. Back on the caller's context, an empty result triggers another
 * autofocus attempt, while a non-empty one is shown in a popup over the preview.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.YuvImage
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.ByteArrayOutputStream
import java.util.regex.Pattern

internal object OcrRecognitionTask {
    suspend fun recognize(scope: CoroutineScope, fragment: TextRecognitionFragment, imageData: ByteArray?) {
        // Suspends until the OCR finishes; the fragment's size and focus rect are read inside the
        // block.
        val text = scope.async(Dispatchers.IO) {
            ocrFromImage(
                viewModel = fragment.viewModel,
                data = imageData,
                width = fragment.previewWidth,
                height = fragment.previewHeight,
                rect = fragment.focusRect
            )
        }.await()

        TextLog.log("startDictOcrAsyncTask() text = ", text, WelderexLogApi, fragment.logTag)
        // Null and empty both count as a miss: the camera refocuses, focusAttempts grows by one
        // and the preview view is hidden.
        if (text.isNullOrEmpty()) {
            fragment.triggerAutoFocus()
            fragment.focusAttempts++
            fragment.previewView?.visibility = View.GONE
        } else {
            // A hit resets the miss counter to zero and hides the targeting hint view.
            fragment.focusAttempts = 0
            WelderexLogApi.error(fragment.logTag, "")
            fragment.previewView?.visibility = View.VISIBLE
            fragment.previewView?.let { ExamFeedbackPopup.showResult(it, text, false, fragment.viewModel) }
            fragment.requireView().findViewById<TextView>(R.id.tv_target).visibility = View.GONE
        }
    }

    // Crops the NV21 preview frame to the focus rect, turns it grey and rotates it before running OCR
    private fun ocrFromImage(viewModel: TextScanViewModel, data: ByteArray?, width: Int, height: Int, rect: Rect): String? {
        if (data == null) return null
        val image = YuvImage(data, ImageFormat.NV21, width, height, null)
        val stream = ByteArrayOutputStream()
        // compressToJpeg crops to rect while encoding at quality 80; a false return ends
        // recognition with null.
        if (!image.compressToJpeg(rect, 80, stream)) return null
        val source = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())
        // decodeByteArray can return null for undecodable bytes, which also ends with null once
        // the stream is closed.
        val gray = if (source == null) {
            null
        } else {
            val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            // Saturation 0 makes the colour filter draw every pixel in greyscale onto the new
            // ARGB_8888 bitmap.
            colorMatrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            canvas.drawBitmap(source, 0f, 0f, paint)
            bitmap
        }
        stream.close()
        if (gray == null) return null

        val matrix = Matrix()
        matrix.reset()
        matrix.postRotate(90f)
        // Rotating by 90 degrees swaps the dimensions, so a W by H crop reaches the strategies as
        // H by W; true enables filtering.
        val bitmap = Bitmap.createBitmap(gray, 0, 0, gray.width, gray.height, matrix, true)
        // tessEngineMode picks the strategy. Any other mode, or a null tessApi, gives null.
        val result = when (viewModel.tessEngineMode) {
            1 -> if (viewModel.tessApi != null) recognizeLine(viewModel, bitmap) else null
            2 -> if (viewModel.tessApi != null) recognizeCenterWord(viewModel, bitmap) else null
            3 -> if (viewModel.tessApi != null) recognizeConfidentWord(viewModel, bitmap) else null
            else -> null
        }
        bitmap.recycle()
        return result
    }

    // Reads the image as a single text line (page segmentation mode 7) and picks the word near the middle
    private fun recognizeLine(viewModel: TextScanViewModel, bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        // stop, setImage and a full-image rectangle reset the shared engine, since the other
        // strategies narrow the rectangle to a box.
        viewModel.tessApi!!.stop()
        viewModel.tessApi!!.setImage(bitmap)
        viewModel.tessApi!!.setRectangle(0, 0, width, height)
        viewModel.tessApi!!.setPageSegMode(7)
        // A mean confidence of 60 or below discards the text, so the method returns null.
        val meanConfidence = viewModel.tessApi!!.meanConfidence()
        var text: String? = viewModel.tessApi!!.getUTF8Text()
        WelderexLogApi.error(OcrViewModel.TAG, "conf = $meanConfidence result = $text")
        if (meanConfidence <= 60) text = null
        if (text.isNullOrEmpty()) return null

        // Newlines and tabs become spaces, then everything but ASCII letters and spaces is
        // dropped: "it's\ta cat!" becomes "its a cat".
        val singleLine = text.replace("\n", " ").replace("\t", " ")
        val lettersOnly = Pattern.compile("[^a-zA-Z ]").matcher(singleLine).replaceAll("")
        // Splitting on single spaces keeps empty strings for runs of spaces and always yields at
        // least one element, so words is never empty.
        val words = lettersOnly.split(" ")
        val size = words.size
        // For an even count the left of the two middle words is chosen: 4 words give index 1, and
        // 3 words also give index 1.
        val middle = if (size % 2 == 0) words[size / 2 - 1] else words[(size + 1) / 2 - 1]
        // target is the line's letter count. Example: for "a big cat", target = 9 - 2 = 7 and
        // half = 3. "a" spans 0..1, "big" spans 1..4 and is returned.
        val target = lettersOnly.length - (words.size - 1)
        var position = 0
        for (word in words) {
            val half = target / 2
            if (position <= half && half <= word.length + position) return word
            position += word.length
        }
        // Used when no span contains half.
        return middle
    }

    // Finds the word box covering the image centre (block mode 6) and reads it as a single character (mode 10)
    private fun recognizeCenterWord(viewModel: TextScanViewModel, bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        viewModel.tessApi!!.stop()
        viewModel.tessApi!!.setImage(bitmap)
        viewModel.tessApi!!.setRectangle(0, 0, width, height)
        viewModel.tessApi!!.setPageSegMode(6)
        // getWords analyses the whole image in block mode; a null result skips the search and the
        // method returns null.
        val words = viewModel.tessApi!!.getWords()
        var text: String? = null
        if (words != null) {
            val boxRects = words.getBoxRects()
            for (i in 0 until boxRects.size) {
                val box = boxRects[i]
                val centerX = width / 2
                val centerY = height / 2
                // A box counts when the image centre lies inside it, edges included; the engine
                // rectangle is then narrowed to that box.
                if (box.left <= centerX && box.right >= centerX && box.top <= centerY && box.bottom >= centerY) {
                    viewModel.tessApi!!.setRectangle(box.left, box.top, box.width(), box.height())
                    // Confidence is checked in block mode on the narrowed box; at 60 or less the
                    // loop moves on to the next centred box instead of stopping.
                    if (viewModel.tessApi!!.meanConfidence() > 60) {
                        viewModel.tessApi!!.setPageSegMode(10)
                        text = viewModel.tessApi!!.getUTF8Text()
                        break
                    }
                }
            }
        }
        ResultLog.log("result = ", text, WelderexLogApi, OcrViewModel.TAG)
        if (text.isNullOrEmpty()) return null
        val builder = StringBuilder()
        for (i in 0 until text.length) {
            builder.append(text.substring(i, i + 1))
        }
        return builder.toString()
    }

    // Like recognizeCenterWord, but only accepts the first centred box when its confidence is above 70
    private fun recognizeConfidentWord(viewModel: TextScanViewModel, bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        // Any exception from the engine is logged and turns into a null result.
        try {
            viewModel.tessApi!!.stop()
            viewModel.tessApi!!.setImage(bitmap)
            viewModel.tessApi!!.setRectangle(0, 0, width, height)
            viewModel.tessApi!!.setPageSegMode(6)
            val words = viewModel.tessApi!!.getWords()
            if (words != null) {
                val boxRects = words.getBoxRects()
                for (i in 0 until boxRects.size) {
                    val box = boxRects[i]
                    val centerX = width / 2
                    val centerY = height / 2
                    if (box.left <= centerX && box.right >= centerX && box.top <= centerY && box.bottom >= centerY) {
                        viewModel.tessApi!!.setRectangle(box.left, box.top, box.width(), box.height())
                        viewModel.tessApi!!.setPageSegMode(10)
                        // Here the text is read in single-character mode first and its confidence
                        // checked afterwards, unlike recognizeCenterWord.
                        val text = viewModel.tessApi!!.getUTF8Text()
                        val meanConfidence = viewModel.tessApi!!.meanConfidence()
                        WelderexLogApi.error(OcrViewModel.TAG, "result: $text conf: $meanConfidence")
                        if (meanConfidence > 70) return text
                        // At 70 or lower the search stops at this box and the method returns null.
                        break
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(OcrViewModel.TAG, e)
        }
        return null
    }
}
