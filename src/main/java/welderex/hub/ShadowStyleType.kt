package welderex.hub

/** 画笔样式：Default 为普通绘制，Brush 为涂抹（半透明粗笔） */
enum class ShadowStyleType {
    Default,
    Brush
}
