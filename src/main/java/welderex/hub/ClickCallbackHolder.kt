package welderex.hub

/**
 * 持有可空点击回调的对象，供 ViewClickAction2 转发点击
 */
interface ClickCallbackHolder {
    val onClick: (() -> Unit)?
}
