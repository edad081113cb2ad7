package welderex.hub

/**
 * 分享相关小工具。
 * shareChannelToCode：WelderexAppShareApi 记录分享事件用的标签，"app_share_" + 渠道名（wechat_friends / wechat_moments / qq / qzone / sina_weibo ...）。
 * equalsNullSafe：两个可空对象相等（CompactHashingUtil / CompactHashEntrySet 用）。
 */
object ShareUtils {
    @JvmStatic
    fun shareChannelToCode(shareChannel: String): String = "app_share_$shareChannel"

    @JvmStatic
    fun equalsNullSafe(a: Any?, b: Any?): Boolean = a == b
}
