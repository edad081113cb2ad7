package welderex.hub

/**
 * 免费使用额度：各功能（限制类型 id）每天可免费使用的次数与当天的使用记录，见 FreeUsageLimiter。
 */
object FeatureFlags {
    val tag: String by lazy { FeatureFlags::class.java.simpleName }

    /** 保存服务器下发的每日免费次数 */
    @JvmStatic
    fun setFreeLimit(id: Int, limit: Int) = FreeUsageLimiter.saveFreeLimit(id, limit)

    @JvmStatic
    fun getFreeLimit(id: Int): Int = FreeUsageLimiter.getFreeLimit(id)

    /** 记录一次免费使用（如查看一个词条），当天次数加一 */
    @JvmStatic
    fun recordFreeUse(id: Int, key: String) = FreeUsageLimiter.updateDailyFreeUseCount2(id, key)
}
