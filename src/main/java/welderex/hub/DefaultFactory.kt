package welderex.hub

/**
 * 默认工厂
 * 创建新的 ItemTouchListener 实例
 */
val DEFAULT_FACTORY: () -> ItemTouchListener = {
    ItemTouchListener()
}
