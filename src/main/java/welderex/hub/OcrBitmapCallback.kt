/*
 * On a captured bitmap, shows it, ends loading, flags a result, stores it on the activity and then
 * starts recognition. On failure, it restarts the camera.
 */
package welderex.hub

import android.graphics.Bitmap
import com.welderex.lib.ocr.PhotoHmsTranslationActivity

/**
 * 拍照取图的结果回调
 */
class OcrBitmapCallback(val activity: PhotoHmsTranslationActivity) {

    fun onBitmapResult(photoBitmap: Bitmap) {
        activity.run {
            binding.photoEditorView.setImageBitmap(photoBitmap)
            resultViewModel.loading.postValue(false)
            resultViewModel.hasResult.postValue(true)
            // Stored before recognizeImage is called.
            this.photoBitmap = photoBitmap
            recognizeImage()
        }
    }

    fun onFailed() {
        activity.apply {
            restartCamera()
        }
    }
}
