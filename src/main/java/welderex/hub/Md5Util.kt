package welderex.hub

import com.welderex.framework.api.WelderexAppStringApi
import java.io.File

/** MD5 摘要与文件、链接的简单判断 */
object Md5Util {
    /** 文字的 MD5，null 时为 "" */
    @JvmStatic
    fun md5(text: String?): String = text?.let { WelderexAppStringApi.getMD5String(it) } ?: ""

    /** 文件存在且非空 */
    @JvmStatic
    fun isValid(path: String?): Boolean = !path.isNullOrEmpty() && File(path).let { it.isFile && it.length() > 0 }

    @JvmStatic
    fun isFileValid(path: String?): Boolean = isValid(path)

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** http/https 链接 */
    @JvmStatic
    fun isUrl(text: String?): Boolean = text != null && (text.startsWith("http://", true) || text.startsWith("https://", true))
}
