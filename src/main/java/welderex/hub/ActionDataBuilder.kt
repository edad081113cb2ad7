/*
 * Writes the action into a JSON object, adding the notice only when it carries a value.
 */
package welderex.hub

import org.json.JSONObject

/**
 * 设置 cdata 中的 action 字段，notice 有效时一并设置
 */
internal class ActionDataBuilder(private val action: String, private val notice: String?) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", action)
        // A null, empty or "0" notice is left out.
        if (!notice.isNullOrEmpty() && notice != "0")
            cdata.put("notice", notice)
    }
}
