package welderex.hub

/**
 * Declaration order fixes each ordinal, so reordering changes any ordinal-based comparison or
 * stored value.
 */
enum class LoadStatus {
    Ready,    // 准备加载
    NotReady, // 不可加载
    Done,     // 加载完成
    Failed    // 加载失败
}
