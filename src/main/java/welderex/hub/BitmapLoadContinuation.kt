/*
 * Continuation state for the suspending ScanTask.loadBitmap: the fields hold values kept across
 * suspension, and each resume re-enters loadBitmap with this object.
 */
package welderex.hub

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BitmapLoadContinuation(
  @JvmField val target: ScanTask,
  completion: Continuation<Any?>
) : ContinuationImpl(completion) {

  @JvmField var source: ScanTask? = null
  @JvmField var mediaSource: MediaSource? = null
  @JvmField var mediaTarget: ScanOptions? = null
  @JvmField var stage: ScanStage? = null
  @JvmField var bitmap: Bitmap? = null

  @JvmField var result: Any? = null

  @JvmField var label = 0

  // 保存恢复结果并重新进入挂起的加载方法
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Only the top bit of label is set here; the lower bits are kept.
    this.label = label or 0x80000000.toInt()
    // The other two arguments are passed as null and 0 on this re-entry.
    return ScanTask.loadBitmap(target, null, 0, this)
  }
}
