package welderex.hub

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkRequests
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** 网页调用的本地命令 */
object WebInvokeCmd {

    /**
     * 保存网页图片到相册：cdata 中 imgData（base64）优先，否则下载 imgUrl；解码与下载在 IO 线程
     */
    suspend fun savePicture(bridge: NativeWebBridge, cdata: String) {
        try {
            val json = JSONObject(cdata)
            val imgData = json.optString("imgData")
            val imgUrl = json.optString("imgUrl")
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                if (imgData.isNotEmpty()) {
                    val bytes = Base64.decode(imgData.substringAfter("base64,"), Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } else if (imgUrl.isNotEmpty()) {
                    NetworkRequests.downloadBytes(imgUrl)?.takeIf { it.isNotEmpty() }?.let {
                        BitmapFactory.decodeByteArray(it, 0, it.size)
                    }
                } else {
                    null
                }
            }
            val saved = withContext(Dispatchers.IO) { WelderexAppUiApi.saveImageToGallery(bitmap) }
            if (saved) {
                WelderexAppUiApi.showToast(R.string.save_success)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(NativeWebBridge.LOG_TAG, e)
        }
    }
}
