package welderex.hub

import cn.telleto.android.digitize.pojo.DsdBean
import com.welderex.log.api.WelderexLogApi

/**
 * 资源包下载描述（pkgdl 返回的 dsd，json）解析为 DsdBean
 */
object DsdHelper {
    private val tag by lazy { DsdHelper::class.java.simpleName }

    /**
     * dsd 为空、解析失败或校验不通过（DsdBean.check）时返回 null；文件名缺省时用包名
     */
    @JvmStatic
    fun create(packageType: Int, dsd: String?, packageName: String?): DsdBean? {
        if (dsd.isNullOrEmpty()) return null
        return try {
            val bean = GsonProvider.getGson().fromJson(dsd, DsdBean::class.java) ?: return null
            if (bean.fileName.isNullOrEmpty()) bean.fileName = packageName
            if (bean.check()) bean else null
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            null
        }
    }
}
