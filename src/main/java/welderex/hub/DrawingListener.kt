package welderex.hub

import com.welderex.lib.ocr.photoeditor.DrawingView

/**
 * Receives drawing-view events; implementers get the view instance through onDrawingViewReady.
 */
interface DrawingListener {
    /**
     * 当DrawingView准备好后，此处可以获取到DrawingView的实例
     * @param drawingView 当前的DrawingView
     */
    fun onDrawingViewReady(drawingView: DrawingView)

    /**
     * 即将清除绘图
     */
    fun onClearDrawing()

    /**
     * 绘图功能是否开启状态
     * @param enable true：编辑可以绘图
     */
    fun onDrawingEnabledChanged(enable: Boolean)

    /**
     * 完成绘图
     */
    fun onDrawingDone()
}
