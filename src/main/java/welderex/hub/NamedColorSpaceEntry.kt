package welderex.hub

/**
 * 回调 SelectionCallback.onSelected 携带的出错信息：错误码、错误描述与详情
 */
class NamedColorSpaceEntry(
    @JvmField val errorCode: Int,
    @JvmField val errorMessage: String?,
    @JvmField val errorDetail: String?
)
