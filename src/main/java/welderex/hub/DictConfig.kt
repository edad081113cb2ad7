package welderex.hub

/** 本应用的词典 dtype 及其授权 id（见 HubConstants2） */
object DictConfig {
    val dtypes: Array<Int> get() = HubConstants2.appIds

    /** dtype -> 授权 id */
    val authIds: Map<String, String> get() = HubConstants2.appIdMap
}
