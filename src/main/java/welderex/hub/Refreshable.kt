/*
 * Declares a single callback, onRefresh, for implementers to handle refreshing.
 */
package welderex.hub

/**
 * 刷新接口
 */
interface Refreshable {

    fun onRefresh()

}
