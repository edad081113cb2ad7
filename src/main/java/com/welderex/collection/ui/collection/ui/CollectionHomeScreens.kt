package com.welderex.collection.ui.collection.ui

import androidx.compose.runtime.Composable
import com.welderex.collection.pojo.FavoriteCategory
import welderex.hub.CollectionHomeViewModel

/*
 * 收藏夹首页在 Activity / Fragment 里的两种回调写法，转给 welderex.hub.CollectionHomeScreen。
 * 新建与重命名共用 onRenameFolder：fid <= 0 的占位项表示新建（按其 type），否则重命名。
 */

/** CollectionGridActivity 的写法；最后一个参数为扫码导入 */
@Composable
fun CollectionHomeScreen(
    viewModel: CollectionHomeViewModel,
    onItemClick: (FavoriteCategory) -> Unit,
    close: () -> Unit,
    gotoDeleteItem: (Int) -> Unit,
    gotoEditItem: (Int, Int) -> Unit,
    gotoDeleteItems: (Int, Set<Int>) -> Unit,
    gotoSyncItems: (Int) -> Unit,
    gotoScan: (Int) -> Unit
) {
    welderex.hub.CollectionHomeScreen(
        viewModel = viewModel,
        onItemClick = onItemClick,
        onBack = close,
        onRenameFolder = { category ->
            if (category.fid <= 0) gotoDeleteItem(category.type) else gotoEditItem(category.fid, category.type)
        },
        onDelete = gotoDeleteItems,
        onTextImport = gotoSyncItems,
        onScanQrCodeImport = gotoScan
    )
}

/** CollectionGridFragment 的写法 */
@Composable
fun CollectionHomeScreen(
    viewModel: CollectionHomeViewModel,
    openCataDetail: (FavoriteCategory) -> Unit,
    openTabSearch: (Int) -> Unit,
    goReadPool: () -> Unit,
    addCollection: (Int) -> Unit,
    showEdit: (Int, Int) -> Unit,
    removeCollection: (Int, Set<Int>) -> Unit,
    // 名称为空的提示由对话框自己处理，这里没有对应入口
    @Suppress("UNUSED_PARAMETER") showNameEmpty: () -> Unit,
    goScan: (Int) -> Unit
) {
    welderex.hub.CollectionHomeScreen(
        viewModel = viewModel,
        onItemClick = openCataDetail,
        onTabClick = openTabSearch,
        onBack = goReadPool,
        onRenameFolder = { category ->
            if (category.fid <= 0) addCollection(category.type) else showEdit(category.fid, category.type)
        },
        onDelete = removeCollection,
        onScanQrCodeImport = goScan
    )
}
