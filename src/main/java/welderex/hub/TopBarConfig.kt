package welderex.hub

// 顶部栏配置数据类
data class TopBarConfig(
    val title: String ,
    val showRightIcon: Boolean ,
    val rightIconRes: Int,
)
