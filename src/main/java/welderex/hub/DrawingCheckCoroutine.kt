/*
 * One second later, if the activity isn't already processing, an empty drawing sets penStatus to
 * false and any other drawing is processed.
 */
package welderex.hub

import com.welderex.lib.ocr.PhotoEditorActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun checkDrawing(activity: PhotoEditorActivity) {
    delay(1000)
    if (!activity.isProcessing) {
        val view = activity.binding.photoEditorView.drawingView
        if (!view.hasDrawing) {
            activity.viewModel.penStatus.postValue(false)
        } else {
            // launch returns at once, so processing runs in the activity's own scope rather than
            // inside this call.
            activity.launch {
                processDrawing(view, activity)
            }
        }
    }
}
