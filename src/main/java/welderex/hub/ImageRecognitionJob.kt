/*
 * Builds an ImageRecognition from the scan task, the config's settings, the dispatcher and the
 * listener, then returns the result of recognizing that task.
 */
package welderex.hub

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

class ImageRecognitionJob(
    private val repository: ScanTask,
    private val config: RecognitionConfig,
    private val dispatcher: RecognitionDispatcher,
    private val callback: TaskListener,
    private val bitmap: Bitmap?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val imageRecognition = ImageRecognition(
            repository,
            config.settings,
            0,
            repository,
            dispatcher,
            callback,
            bitmap != null
        )
        return imageRecognition.recognize(repository)
    }
}
