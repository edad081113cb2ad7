package welderex.hub

import android.content.Context
import com.welderex.log.api.WelderexLogApi

/** 帮助页网页请求的引导图：assets/guide/<序号>.png */
class AssetsImageLoader {
    companion object {
        private const val TAG = "AssetsImageLoader"

        /** 读取第 index 张引导图的字节，图片不存在或读取失败时返回 null */
        @JvmStatic
        fun getAssetsImage(index: Int, context: Context?): ByteArray? {
            if (context == null) return null
            return try {
                context.assets.open("guide/$index.png").use { it.readBytes() }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }
    }
}
