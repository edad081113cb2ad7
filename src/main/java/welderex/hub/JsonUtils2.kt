package welderex.hub

import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseApplication
import java.io.InputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** JSON 文本、文件路径与资源 key 的小工具 */
object JsonUtils2 {
    /** 文本是否为 JSON 对象或数组 */
    @JvmStatic
    fun isJson(text: String?): Boolean {
        val t = text?.trim() ?: return false
        return try {
            when {
                t.startsWith("{") -> { JSONObject(t); true }
                t.startsWith("[") -> { JSONArray(t); true }
                else -> false
            }
        } catch (e: JSONException) {
            false
        }
    }

    @JvmStatic
    fun isJsonObject(text: String?): Boolean = toJsonObject(text) != null

    /** 解析为 JSONObject，空文本或格式不对时为 null */
    @JvmStatic
    fun toJsonObject(text: String?): JSONObject? {
        if (text.isNullOrEmpty()) return null
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun toJsonObjectOrNull(text: String?): JSONObject? = toJsonObject(text)

    @JvmStatic
    fun parseJsonObject(text: String?): JSONObject? = toJsonObject(text)

    @JvmStatic
    fun parseObjectOrNull(text: String?): JSONObject? = toJsonObject(text)

    /** JSON 字符串数组；格式不对时为 null */
    @JvmStatic
    fun parseStringList(text: String?): List<String>? {
        if (text.isNullOrEmpty()) return null
        return try {
            val array = JSONArray(text)
            List(array.length()) { array.optString(it) }
        } catch (e: JSONException) {
            null
        }
    }

    /** 对象转 JSON 文本（Gson） */
    @JvmStatic
    fun toJson(value: Any?): String = Gson().toJson(value)

    /** 缓存 key：文本的 MD5 */
    @JvmStatic
    fun hash(text: String?): String? = WelderexAppStringApi.getMD5String(text ?: "")

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun fileExists(path: String?): Boolean = WelderexAppFileApi.isFileExist(path)

    @JvmStatic
    fun isFileExist(path: String?): Boolean = WelderexAppFileApi.isFileExist(path)

    @JvmStatic
    fun isFileExists(path: String?): Boolean = WelderexAppFileApi.isFileExist(path)

    /** 地址最后一个 "/" 之后的文件名（去掉 ? 之后的参数） */
    @JvmStatic
    fun fileNameOf(url: String?): String? = url?.substringBefore('?')?.substringAfterLast('/')

    /** 资源词库中的 key：地址中的文件名 */
    @JvmStatic
    fun urlToKey(url: String?): String = fileNameOf(url) ?: ""

    /** 打开 assets 中的文件，不存在时为 null */
    @JvmStatic
    fun openAsset(path: String): InputStream? = try {
        AppBaseApplication.application.assets.open(path)
    } catch (e: Exception) {
        null
    }
}
