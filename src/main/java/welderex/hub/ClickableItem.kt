package welderex.hub

/** 可点击的条目：onClick 为 null 时点击不做任何事 */
interface ClickableItem {
    val onClick: (() -> Unit)?
}
