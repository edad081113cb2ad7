/*
 * Holds two static helpers: a lookup from share-channel names to fixed code strings, and an
 * equality check that accepts nulls.
 */
package welderex.hub

object ValueEquality {
    @JvmStatic
    fun shareChannelToCode(shareChannel: String): String {
        // Matching is exact and case-sensitive; any other name returns an empty string.
        return when (shareChannel) {
            "wechat_friends" -> {
                "app_407_wcf"
            }
            "wechat_moments" -> {
                "app_407_fc"
            }
            "qq" -> {
                "app_407_qqf"
            }
            "qq_zone" -> {
                "app_407_qqz"
            }
            "sina_weibo" -> {
                "app_407_sinaw"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Uses Kotlin ==, so two nulls are equal; otherwise a.equals(b) decides.
     */
    @JvmStatic
    fun equalsNullSafe(a: Any?, b: Any?) = a == b
}
