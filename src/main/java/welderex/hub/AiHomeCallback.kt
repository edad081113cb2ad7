package welderex.hub

/**
 * AI 首页的外部回调（由宿主设置）：参数为触发的入口名称，例如 "AI短文阅读-相机"
 */
fun interface AiHomeCallback {
    operator fun invoke(entryName: String)
}
