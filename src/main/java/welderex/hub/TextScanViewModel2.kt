/*
 * Keeps scan-screen state: torch and mode integers, Compose states for a text result pair and a
 * captured bitmap, and a helper that switches the CameraX torch off.
 */
package welderex.hub

import android.graphics.Bitmap
import androidx.camera.core.Camera
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.welderex.log.api.WelderexLogApi

class TextScanViewModel2 : WordDefinitionHelper() {
    var torchState: Int = 0
    var scanMode: Int = 1

    /** 收藏类型（extra_fav_type），二维码结果页与分享指南使用 */
    val currentScanMode: Int get() = scanMode

    /** 收藏夹 fid（extra_fid，保存在 torchState 中） */
    val flashOn: Int get() = torchState

    /** 关闭手电筒：同 [turnOffTorch] */
    fun toggleTorch(camera: Camera?): Boolean = turnOffTorch(camera)

    val resultState: MutableState<PairValue<String, String>> = mutableStateOf(PairValue("", ""))
    val bitmapState: MutableState<Bitmap?> = mutableStateOf(null)

    /**
     * Returns true only when the camera exists and reports a flash unit; toggleTorch delegates
     * here, so neither method turns the torch on.
     */
    fun turnOffTorch(camera: Camera?): Boolean {
        return if (camera?.cameraInfo?.hasFlashUnit() == true) {
            camera?.cameraControl?.enableTorch(false)
            true
        } else false
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(tagLazy.value, "TextScanViewModel cache onCleared()")
    }

    companion object {
        /**
         * The simple class name is computed once, on first log use.
         */
        val tagLazy = lazy { TextScanViewModel2::class.java.simpleName }
    }
}
