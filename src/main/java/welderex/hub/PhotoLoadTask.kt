package welderex.hub

import android.net.Uri
import com.welderex.lib.ocr.PhotoTranslationActivity

/**
 * 拍好的照片已存到 uri：显示照片、切到结果界面并开始识别。图片读取失败时按取图失败处理。在主线程执行。
 */
class PhotoLoadTask(private val activity: PhotoTranslationActivity, private val uri: Uri) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val path = uri.path ?: return
        val bitmap = ImageUtils.loadBitmapFile(activity, path)
        if (bitmap == null) {
            activity.handlePostedTask()
            return
        }
        activity.mDataBinding.photoEditorView.setImageBitmap(bitmap)
        activity.photoBitmap = bitmap
        activity.photoTaken = true
        activity.viewModel.saving.postValue(false)
        activity.viewModel.editing.postValue(true)
        activity.ocr.recognize(bitmap, PhotoOcrCallback(activity))
    }
}
