package welderex.hub

import android.content.pm.PackageManager
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * 版本信息工具类
 * 提供应用版本相关的工具方法
 */
object AppVersionHelper {
    private val TAG: String by lazy {
        AppVersionHelper::class.java.simpleName
    }

    /**
     * 版本号工具类
     * 提供版本相关的工具方法
     */
    object VersionUtils {
        /**
         * 比较两个版本号的大小
         *
         * @param version1 版本号1
         * 
         * @param version2 版本号2
         * 
         * @return 按点号分段逐段按整数比较（缺少的段按0计）,version1大于version2返回正数，小于返回负数，等于或解析失败返回0
         */
        fun compareVersions(version1: String, version2: String): Int {
            var result = 0
            try {
                val v1 = version1.split(".").map { it.toInt() }  // 按点号分段
                val v2 = version2.split(".").map { it.toInt() }
                // Parts compare one by one as numbers, so "1.10" is newer than "1.9.2". A
                // non-numeric part yields 0, the same as equal versions.
                for (i in 0 until maxOf(v1.size, v2.size)) {
                    result = v1.getOrElse(i) { 0 }.compareTo(v2.getOrElse(i) { 0 })
                    if (result != 0) break
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * 获取应用版本名称
         *
         * @return 返回应用的版本名称字符串,获取失败时返回 "1.0"
         */
        fun getVersionName(): String {
            val context = BaseApplication.getInstance()
            val pm = context.packageManager
            val packageName = context.packageName
            var version = "1.0"

            try {
                // Only NameNotFoundException is caught; the "1.0" default applies only then.
                version = pm.getPackageInfo(packageName, 0).versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(TAG, e)
            }

            return version
        }
    }
}
