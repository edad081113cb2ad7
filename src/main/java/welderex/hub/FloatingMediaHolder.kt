package welderex.hub

/**
 * AppDispatcherActivity.floatingMediaHolder 的类型：持有悬浮播放条，供子类在重建界面时沿用同一个 view。
 */
class FloatingMediaHolder(var view: FloatingMediaPlayView? = null)
