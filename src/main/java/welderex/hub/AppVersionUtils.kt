/*
 * Reads the running app's own package info from the PackageManager to report its version name and
 * version code. When the package lookup fails, it logs under the class's simple-name tag and
 * returns a fixed default instead.
 */
package welderex.hub

import android.content.pm.PackageManager
import android.os.Build
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * 版本号
 */
object AppVersionUtils {

        fun getVersionName(): String {
            val packageManager = AppBaseApplication.getInstance().packageManager
            val packageName = AppBaseApplication.getInstance().packageName
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                return packageInfo.versionName.toString()
            } catch (exception: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(logTag, exception)
            }
            // Reached only after NameNotFoundException was logged; the fixed name stands in as the
            // fallback.
            return "1.0.0"
        }

        fun getVersionCode(): Long {
            val packageManager = AppBaseApplication.getInstance().packageManager
            val packageName = AppBaseApplication.getInstance().packageName
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)

                // longVersionCode exists from API 28 (P) onward, so older devices read the int
                // versionCode and widen it to Long.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (exception: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(logTag, exception)
            }
            // A 0 result means the package lookup failed.
            return 0
        }

    /**
     * Computed once on first use from the object's simple class name; TAG exposes the same value.
     */
    private val logTag by lazy { AppVersionUtils::class.simpleName }

    val TAG: String? get() = logTag
}
