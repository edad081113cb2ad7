package welderex.hub

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.welderex.collection.pojo.FavoriteCategory

/**
 * 收藏夹网格内容：每个收藏夹一张卡片；非编辑模式下追加“添加单词本”和“导入”两项；
 * 最后整行显示同步信息。pageNum 0 为单词收藏夹（fid 类型 1），其余为其他（5）。
 */
fun LazyGridScope.CategoryGridItems(
    collections: List<FavoriteCategory>,
    enabled: Boolean,
    selectedIds: Set<Int>,
    onItemSelect: (FavoriteCategory, Boolean) -> Unit,
    onItemClick: (FavoriteCategory) -> Unit,
    onSetDefault: (FavoriteCategory) -> Unit,
    onRename: (FavoriteCategory) -> Unit,
    onCreateNew: (FavoriteCategory) -> Unit,
    pageNum: Int,
    onInport: () -> Unit,
    syncTime: String?,
) {
    items(collections.size) { index ->
        val category = collections[index]
        CollectionCard(
            category = category,
            selected = category.fid in selectedIds,
            enabled = enabled,
            onSelect = { onItemSelect(category, it) },
            onClick = { onItemClick(category) },
            onSetDefault = { onSetDefault(category) },
            onRename = { onRename(category) }
        )
    }
    // 编辑模式下只显示收藏夹卡片
    if (!enabled) {
        item {
            AddWordbookItem(
                onAddClick = { page ->
                    onCreateNew(FavoriteCategory(CollectionHomeViewModel.typeToFid(if (page == 0) "单词" else "其他")))
                },
                index = pageNum,
                enabled = enabled
            )
        }
        item {
            AddButton("导入单词本", onInport, enabled)
        }
    }
    item(span = { GridItemSpan(maxLineSpan) }) {
        SyncInfo(syncTime)
    }
}
