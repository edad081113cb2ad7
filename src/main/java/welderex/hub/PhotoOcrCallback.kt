/*
 * Handles OCR results for PhotoTranslationActivity. On success it passes the raw text blocks to
 * the view model for dictionary merging. When the merged blocks come back, it maps each block's
 * image-space points into the photo editor view's coordinates and draws the blocks on the points
 * overlay. Both success and failure log the outcome, recycle the activity's photo bitmap and post
 * editing as false; failure also restarts auto-save.
 */
package welderex.hub

import android.graphics.Point
import android.view.View
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.OcrResult
import com.welderex.log.api.WelderexLogApi

class PhotoOcrCallback(private val activity: PhotoTranslationActivity) : OcrCallback {

    override fun onOcrSuccess(ocrResult: OcrResult) {
        val imgWithBox = ocrResult.imgWithBox
        val time = ocrResult.inferenceTime
        val ocrRawResult = ocrResult.outputRawResult
        // Read once here and used both for the merge and for drawing the overlay.
        val wordLabels = activity.ocr.predictor.wordLabels

        //合并 词典 translate 数据,会修改 ocrResult 中的 ocrRawResult, ocrRawResult 要重新赋值给 ocrResult
        activity
            .viewModel
            .mergeDicTranslations_suspend(
                ocrRawResult,
                object : (List<OcrTextBlock>) -> Unit {
                    override fun invoke(it: List<OcrTextBlock>) {
                        // A new ArrayList of the merged blocks replaces the earlier list, and the
                        // loop below writes viewPoints into these merged blocks.
                        ocrResult.outputRawResult = ArrayList(it)
                        ocrResult.outputRawResult.onEach { info ->
                            val textPoints = info.points
                            // Presized to the point count; each image point becomes one view
                            // point, in the same order.
                            val points = ArrayList<Point>(textPoints.size)
                            for (textPoint in textPoints) {
                                val view = activity.mDataBinding.photoEditorView
                                val x = textPoint.x.toFloat()
                                val y = textPoint.y.toFloat()
                                // 获取ImageView的Matrix
                                val matrix = view.imageMatrix
                                val drawable = view.drawable
                                // 获取Drawable的宽度和高度
                                val drawableWidth = drawable.intrinsicWidth
                                val drawableHeight = drawable.intrinsicHeight
                                // 获取ImageView的宽度和高度
                                val viewWidth = view.width
                                val viewHeight = view.height
                                // 创建一个长度为2的数组来存放坐标点
                                val position = floatArrayOf(x, y)
                                // 将图片坐标映射到视图坐标
                                matrix.mapPoints(position)
                                points.add(Point(position[0].toInt(), position[1].toInt()))
                            }
                            info.viewPoints = points
                        }
                        activity.mDataBinding.pointsTextView.apply {
                            // By now each block carries viewPoints, so the overlay draws in view
                            // coordinates; invalidate asks for a redraw.
                            setTextBlocks(ocrResult.outputRawResult, wordLabels)
                            invalidate()
                        }
                        activity.mDataBinding.pointsTextView.visibility = View.VISIBLE
                    }
                },
                wordLabels
            )

        WelderexLogApi.error(activity.logTag, "识别耗时：" + time)
        // After recycle the bitmap must not be drawn or read again.
        activity.photoBitmap?.recycle()
        activity.viewModel.editing.postValue(false)
    }

    override fun onFail(e: Throwable) {
        WelderexLogApi.error(activity.logTag, "识别失败：" + e)
        activity.photoBitmap?.recycle()
        WelderexOcrPpModule.photoTextSearchListener
        // Only the failure path restarts auto-save.
        activity.viewModel.startAutoSave()
        activity.viewModel.editing.postValue(false)
    }
}
