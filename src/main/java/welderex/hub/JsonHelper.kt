package welderex.hub

/** 同 JsonUtils2（文本解析为 JSONObject，失败为 null） */
typealias JsonHelper = JsonUtils2
