package welderex.hub

import android.view.View

/**
 * 照片涂抹编辑：把画笔样式应用到画板，并把每一笔的开始/结束通知给调用方
 */
class PhotoEditorImpl(private val views: EditorCallbacks.EditorViews) : EditorCallbacks {

    /** 开启涂抹 */
    override fun onSave() {
        views.drawingView.drawingEnabled = true
        views.drawingView.visibility = View.VISIBLE
    }

    override fun applyTool(style: ShadowStyle) {
        views.drawingView.brushColor = style.color
        views.drawingView.brushSize = style.blurRadius
        views.drawingView.brushAlpha = style.alpha ?: 255
    }

    override fun applyDrawing(action: ActionCallback2) {
        views.drawingView.actionCallback = action
    }
}
