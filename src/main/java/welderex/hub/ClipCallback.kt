package welderex.hub

import android.graphics.Bitmap

/**
 * 图片裁剪框的回调：裁剪完成时收到裁剪后的图片，取消或重拍时各有通知。
 */
interface ClipCallback {
    /** 裁剪后的图片 */
    fun onBitmapReady(bitmap: Bitmap) {}

    /** 裁剪完成，同 onBitmapReady */
    fun onClipped(bitmap: Bitmap) = onBitmapReady(bitmap)

    /** 关闭裁剪框，没有结果 */
    fun onCancel() {}

    /** 裁剪框关闭，同 onCancel */
    fun onDismiss() = onCancel()

    /** 重新拍照 */
    fun onReset() {}

    /** 裁剪结果为 null（裁剪失败）时不通知 */
    operator fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) onClipped(bitmap)
    }
}
