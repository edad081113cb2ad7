package com.welderex.lib.ocr.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.welderex.image.zoom.ui.WelderexZoomImageView

/**
 * 照片编辑视图：底层显示图片（可缩放），上层为涂抹画板
 */
class PhotoEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** 原图 */
    val source: WelderexZoomImageView = WelderexZoomImageView(context)

    /** 画板 */
    val drawingView: DrawingView = DrawingView(context)

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(source, params)
        addView(drawingView, LayoutParams(params))
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        source.setImageBitmap(bitmap)
    }
}
