package welderex.hub

/** 收货地址列表上的操作：选中、删除、编辑 */
enum class ActionMode2 {
    SELECT,
    DELETE,
    EDIT
}
