/*
 * Redraws, in the animating colour on the recording canvas, every stroke index below strokeIndex
 * through createStrokePath; an index of 0 draws nothing.
 */
package com.welderex.ciku.component

class StrokeRedrawAction(private val strokeAnimView: WordStrokeAnimView) : () -> Unit {
    override fun invoke() {
        strokeAnimView.viewPaint.setColor(strokeAnimView.animatingColor)
        val totalStrokes = strokeAnimView.strokeIndex
        for (i in 0 until totalStrokes) {
            strokeAnimView.createStrokePath(strokeAnimView.recordingCanvas, i)
        }
    }
}
