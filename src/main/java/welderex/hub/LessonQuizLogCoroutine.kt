/*
 * Saves the activity's params as a JSON string under its cache key, grouped by the app's atype id,
 * and does nothing when the key is null.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.lesson.repo.media.LessonQuizActivity
import com.welderex.log.api.WelderexLogApi

class LessonQuizLogCoroutine(
    private val activity: LessonQuizActivity,
    private val params: Map<String, String>?
) {
    operator fun invoke() {
        if (activity.cacheKey != null) {
            var paramsJson: String? = null
            if (params != null) {
                // A serialization failure is logged and yields null, so null is saved, just as it
                // is when params is null.
                paramsJson = runCatching {
                    val indent = ""
                    // The indent is always empty, so the plain null-safe adapter is the branch
                    // taken.
                    val adapter = if (indent.isEmpty()) {
                        WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe()
                    } else {
                        WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().indent(indent)
                    }
                    adapter.toJson(params)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it)
                }.getOrNull()
            }
            AppResourceStore.Companion.saveResourceString(
                "${WelderexAppEnvApi.getAtypeId()}",
                activity.cacheKey!!,
                paramsJson,
                ""
            )
        }
    }
}
