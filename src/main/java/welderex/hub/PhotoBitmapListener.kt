/*
 * When a bitmap arrives, shows it in the activity's photo view, hides the preview and shows the
 * photo, stores the bitmap on the activity and starts OCR on it; reset does nothing.
 */
package welderex.hub

import android.graphics.Bitmap
import com.welderex.lib.ocr.PhotoTranslationActivity

/**
 * 图片就绪后显示图片并开始文字识别。
 */
class PhotoBitmapListener(private val activity: PhotoTranslationActivity) : ClipCallback {
  override fun onBitmapReady(bitmap: Bitmap) {
    activity.binding.photoView.setImageBitmap(bitmap)
    activity.viewModel.previewVisible.postValue(false)
    activity.viewModel.photoVisible.postValue(true)
    activity.photoBitmap = bitmap
    activity.ocr.recognize(bitmap, PhotoOcrCallback(activity))
  }

  override fun onReset() {

  }
}
