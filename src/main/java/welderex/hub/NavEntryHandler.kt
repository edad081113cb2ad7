package welderex.hub

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 地址页导航：返回、编辑、删除确认。只处理处于 RESUMED 的页面，避免重复点击导致多次跳转。
 */
class NavEntryHandler(private val navController: NavHostController) {

    // 返回上一页
    val handler: (NavBackStackEntry) -> Unit = { entry ->
        if (isResumed(entry)) {
            navController.popBackStack()
        }
    }

    val onEntry: (NavBackStackEntry) -> Unit get() = handler

    fun onBackStackEntry(entry: NavBackStackEntry) = handler(entry)

    // 新增地址
    val onAdd: (NavBackStackEntry) -> Unit = { entry ->
        if (isResumed(entry)) {
            navController.navigate("address_new")
        }
    }

    // 编辑地址
    val onEdit: (String?, NavBackStackEntry) -> Unit = { addressId, entry ->
        if (isResumed(entry)) {
            navController.navigate("address_edit/${addressId ?: ""}")
        }
    }

    // 删除确认弹窗
    val onDelete: (String?, NavBackStackEntry) -> Unit = { addressId, entry ->
        if (isResumed(entry)) {
            navController.navigate("address_delete_confirm/${addressId ?: ""}")
        }
    }
}

/** 地址页导航的另一个名字 */
typealias NavViewModel = NavEntryHandler
