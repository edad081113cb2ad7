package welderex.hub

/**
 * 与 HtmlInjector.UpdateHelper 相同（FetchCikuBaoTask 以顶层名称引用）：校准服务器时间、保存离线包信息
 */
typealias UpdateHelper = HtmlInjector.UpdateHelper
