package welderex.hub

import android.content.Context

/** dp 与 px 换算 */
object DensityUtil {
    /** 同一个对象（部分调用方写作 DensityUtil.instance） */
    @JvmStatic
    val instance: DensityUtil
        get() = this

    /** dp 转 px，四舍五入；context 为空时按密度 1 计算 */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }
}
