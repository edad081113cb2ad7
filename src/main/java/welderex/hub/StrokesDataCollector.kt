package welderex.hub

import org.json.JSONObject

/** 手写识别请求（hcr.php）的参数：笔画数据 */
class StrokesDataCollector(private val strokes: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("strokes", strokes)
    }
}
