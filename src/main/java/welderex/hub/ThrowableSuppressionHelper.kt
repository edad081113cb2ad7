/*
 * Attaches a suppressed throwable with Throwable.addSuppressed, except on Android below API 19,
 * which uses the base reportSuppressed. VersionHolder reads SDK_INT by reflection and holds null
 * when it is unavailable or not positive, which selects addSuppressed.
 */
package welderex.hub

open class ThrowableSuppressionHelper : ReportHelperBase() {
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    final override fun reportSuppressed(thrown: Throwable, suppressed: Throwable) {
        if (VersionHolder.sdkInt?.let { it < 19 } == true) {
            super.reportSuppressed(thrown, suppressed)
        } else {
            (thrown as java.lang.Throwable).addSuppressed(suppressed)
        }
    }

    object VersionHolder {
        @JvmField
        val sdkInt = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null]
                .let { if (it is Int) it else null }
        }.getOrNull()
            .takeIf { it ?: 0 > 0 }
    }
}
