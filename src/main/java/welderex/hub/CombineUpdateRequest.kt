package welderex.hub

import org.json.JSONObject

/**
 * 模块结构合并更新请求参数：gtype 与本地各模块 dtype 的版本（dtype -> v）
 */
class CombineUpdateRequest(
    private val gtype: String,
    private val dtypeVersions: JSONObject,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("gtype", gtype)
        cdata.put("dtypes", dtypeVersions)
    }
}
