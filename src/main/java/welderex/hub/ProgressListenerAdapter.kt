/*
 * Adapts an optional lambda to WelderexRequestProgressListener, passing on bytes read and content
 * length. The done flag is dropped, and a null callback does nothing.
 */
package welderex.hub

import com.welderex.request.listener.WelderexRequestProgressListener

/**
 * 进度监听器.
 *
 * @property progressCallback 进度追踪回调.
 */
class ProgressListenerAdapter(
    callback: ((Long, Long) -> Unit)?
) : WelderexRequestProgressListener {
    val progressCallback: ((Long, Long) -> Unit)? = callback

    override fun onRequestProgress(bytesRead: Long, contentLength: Long, done: Boolean) =
        progressCallback?.invoke(bytesRead, contentLength) ?: Unit
}
