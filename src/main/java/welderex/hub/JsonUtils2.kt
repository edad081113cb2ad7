package welderex.hub

/** 同 JsonUtils */
typealias JsonUtils2 = JsonUtils
