package welderex.hub

/**
 * 拍照取词后的查词监听（由宿主设置，模块内只做读取）
 */
interface PhotoTextSearchListener
