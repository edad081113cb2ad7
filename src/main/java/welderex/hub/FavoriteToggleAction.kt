/*
 * Callback that forwards each Boolean it receives to onChanged, together with the category's fid,
 * which may be null.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteCategory

/**
 * 收藏操作处理器
 * 处理收藏状态变更并通知结果
 */
class FavoriteToggleAction(
    private val onChanged: (op: Int?, value: Boolean) -> Unit,
    private val category: FavoriteCategory
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // 通知收藏状态变更结果
        onChanged.invoke(category.fid, value)
    }
}
