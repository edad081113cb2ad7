package welderex.hub

import androidx.compose.ui.graphics.Color

/**
 * Compose UI 主题颜色配置
 */
object ThemeColors {
    // 橙色 #FF6600
    val redColor = Color(4294927872L)

    // 按钮文字颜色
    val buttonTextColor = Color.White
    // 绿色 #26CF57
    val blueColor = Color(4280733527L)
    // 浅灰色 #F8F8F8
    val orangeColor = Color(4294506744L)
    // 浅灰色 #EEEEEE
    val tealColor = Color(4293848814L)
    // 灰色 #7F7F7F
    val purpleColor = Color(4286545791L)
    // 次要色（深灰色 #343434）
    private val secondaryColor = Color(4281611316L)
    // 灰色 #999999
    val greenColor = Color(4288256409L)
    // 浅灰色 #C4C4C4
    val pinkColor = Color(4291085508L)

    /**
     * 获取次要色
     */
    fun getSecondaryColor(): Color {
        // Colors are opaque ARGB longs; the secondary color 4281611316 is 0xFF343434.
        return secondaryColor
    }
}
