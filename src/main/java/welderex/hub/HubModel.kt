package welderex.hub

/** 数据模型的选择，HubConstants2.defaultModel 取 DEFAULT */
enum class HubModel {
    DEFAULT
}
