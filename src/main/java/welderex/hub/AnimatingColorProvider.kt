/*
 * A function object whose each call resolves the hdb_animating_color resource through
 * WelderexAppUiApi.getCompatColor.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi

/** 笔画动画中的颜色（hdb_animating_color），每次调用时读取 */
object AnimatingColorProvider : () -> Int {
    override fun invoke(): Int = WelderexAppUiApi.getCompatColor(R.color.hdb_animating_color)
}
