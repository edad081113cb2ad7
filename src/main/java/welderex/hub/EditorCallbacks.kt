package welderex.hub

import android.content.Context
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.lib.ocr.photoeditor.DrawingView
import com.welderex.lib.ocr.photoeditor.PhotoEditorView

/**
 * 编辑器相关的回调接口
 */
interface EditorCallbacks {

    fun onSave()

    /**
     * @param style 要应用的样式
     */
    fun applyTool(style: ShadowStyle)

    /**
     * @param action 绘图动作回调
     */
    fun applyDrawing(action: ActionCallback2)

    /**
     * 编辑器视图封装类
     *
     * @property editorView 照片编辑器主视图
     * @property imageView 原始图片展示视图
     * @property drawingView 绘图视图
     */
    class EditorViews(context: Context, val editorView: PhotoEditorView) {
        // Both views are read once from editorView at construction. @JvmField exposes them to Java
        // as plain fields.
        @JvmField
        val imageView: WelderexZoomImageView = editorView.source
        @JvmField
        val drawingView: DrawingView = editorView.drawingView
    }
}
