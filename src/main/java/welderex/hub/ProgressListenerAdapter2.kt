/*
 * Adapts an optional two-argument lambda to the request progress listener interface.
 */
package welderex.hub

import com.welderex.request.listener.WelderexRequestProgressListener

/**
 * Lambda 适配器：将闭包包装为 [WelderexRequestProgressListener]。
 *
 * @param onProgress 进度回调，参数：当前字节，总字节
 */
class ProgressListenerAdapter2(
  val onProgress: ((current: Long, total: Long) -> Unit)?,
) : WelderexRequestProgressListener {

  /**
   * The done flag is dropped. With a null lambda, every progress event does nothing.
   */
  override fun onRequestProgress(currentBytes: Long, totalBytes: Long, done: Boolean) {
    onProgress?.invoke(currentBytes, totalBytes)
  }
}
