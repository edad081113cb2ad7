package welderex.hub

/** 版本号比较与当前应用版本名 */
object VersionUtils {
    /** 按点分段逐段比较数字，a 较新时大于 0 */
    @JvmStatic
    fun compare(a: String, b: String): Int = AppVersionHelper.VersionUtils.compareVersions(a, b)

    @JvmStatic
    fun getVersionName(): String = AppVersionHelper.VersionUtils.getVersionName()
}
