package welderex.hub

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 课程 data.json 的内存缓存，按 dtype 保存（下载或从词库读到时写入）。
 */
object LessonJsonCache {
    private val cache = ConcurrentHashMap<String, JSONObject>()

    @JvmStatic
    fun put(dtype: String?, json: JSONObject) {
        if (!dtype.isNullOrEmpty()) cache[dtype] = json
    }

    @JvmStatic
    fun saveDataJson(dtype: String?, json: JSONObject) = put(dtype, json)

    @JvmStatic
    fun get(dtype: String?): JSONObject? = if (dtype.isNullOrEmpty()) null else cache[dtype]

    /** 以逗号分隔的 uwid 转为 json 数组，空值得空数组 */
    @JvmStatic
    fun toJsonArray(uwids: String?): JSONArray {
        val array = JSONArray()
        uwids?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { array.put(it) }
        return array
    }
}
