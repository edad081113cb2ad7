/*
 * Converts a JSONArray into an ArrayList of its elements read with optString. If iteration throws,
 * the error is logged and the entries collected so far are returned.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray

class JsonStringListConverter {
    // （原为混淆的第三方组件注册类 kl0/re3/rl2/g86 的工厂方法，这些类在树中不存在且无人使用，已去掉）

    companion object {
        @JvmStatic
        fun toStringList(array: JSONArray): ArrayList<String> {
            val list = arrayListOf<String>()
            try {
                for (i in 0 until array.length()) {
                    val url = array.optString(i)
                    list.add(url)
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception("JSONArray.toStringList()", e)
            }
            return list
        }
    }
}
