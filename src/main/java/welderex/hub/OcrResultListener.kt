package welderex.hub

import android.graphics.Bitmap
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBinding
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.huawei.hms.mlsdk.common.MLFrame

/**
 * Shows the clipped photo and starts HMS text recognition on it; restarts capture on cancel.
 */
class OcrResultListener(private val fragment: OcrTextRecognitionDialogFragment): ClipCallback {
    override fun onBitmapReady(bitmap: Bitmap) {
        ((fragment.binding) as FragmentPhotoRecognizeBinding).apply {
            photoEditorView.setImageBitmap(bitmap)
        }
        // postValue lets these flags switch from capturing to recognizing even when called off the
        // main thread.
        fragment.viewModel.saving.postValue(false)   // capture state off
        fragment.viewModel.editing.postValue(true)   // recognition (scan animation) on
        fragment.cachedBitmap = bitmap
        val frame = MLFrame.fromBitmap(bitmap)
        // The frame is analysed asynchronously, and CallbackWrapper receives the outcome.
        fragment.ocrModel.value.asyncAnalyseFrame(frame)
            .b(CallbackWrapper(fragment))
    }

    override fun onCancel() {
        fragment.restartCapture()
    }
}
