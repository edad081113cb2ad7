package welderex.hub

/**
 * 图片缩放倍数：按目标宽高与原图宽高之比，scale 为 0（填满）时取较大的比例，其他（适应）取较小的比例。
 */
object ScaleUtils {
    @JvmStatic
    fun scaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Int): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return if (scale == 0) maxOf(widthPercent, heightPercent) else minOf(widthPercent, heightPercent)
    }
}

/** 目标尺寸工具 */
object SizeUtils {
    /** 宽高都未指定（Size2.ZERO）时按原图尺寸 */
    @JvmStatic
    fun isUnset(size: Size2): Boolean = size.width == Dimension2.Undefined && size.height == Dimension2.Undefined
}
