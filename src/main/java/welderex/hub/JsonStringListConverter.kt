package welderex.hub

import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray

class JsonStringListConverter : kl0 {

    override fun a(c: re3): Any {
        val options = c.a(rl2::class.java)
        return g86(options)
    }

    companion object {
        @JvmStatic
        fun toStringList(array: JSONArray): ArrayList<String> {
            // Never returns null; on error, the strings gathered so far are returned.
            val list = arrayListOf<String>()
            try {
                for (i in 0 until array.length()) {
                    val url = array.optString(i)
                    list.add(url)
                }
            } catch (e: Throwable) {
                // Errors are logged instead of thrown.
                WelderexLogApi.exception("JSONArray.toStringList()", e)
            }
            return list
        }
    }
}
