/*
 * Fills a request body for the mixsync action with the action name, the device type id and a
 * nested cdata object holding two sync entries. One entry is keyed by a device-dependent user tag
 * and holds the logged-in user's page duration rows plus a _ver version. The other holds the
 * learning API's user_tag_training data.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

private object MixSyncBuilder : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "mixsync")
        cdata.put("dtype", WelderexAppEnvApi.atypeId.toString())

        val dbsync = JSONObject()
        val key = "learningduration"
        // On a wear device the device type is appended, so a type T gives the tag
        // user_tag_learningduration_T; otherwise the tag is user_tag_learningduration.
        val dtype = if (WelderexAppUiApi.isWearDevice()) {
            "${key}_${WelderexAppUiApi.getDeviceType()}"
        } else {
            key
        }

        val user_tag = if (dtype.isEmpty()) {
            "user_tag"
        } else {
            "user_tag_$dtype"
        }
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Page duration records of the user, tagged with a "ts|version" sync version
        val userTagData = synchronized(LogTags) {
            val data = JSONObject()
            try {
                val database = LearningDbHelper.getDatabase(false)
                // Rows whose state is "0" are left out of the sync.
                val cursor = database?.rawQuery(
                    "select * from table_page_during_info where uid=? and state!=?;",
                    arrayOf(uid, "0")
                )
                WelderexAppDBApi.safeQuery(cursor, PageDuringInfoCollector(data))
                val version = SyncVersionStore.getSyncVersion(uid, user_tag)
                // A bare stored version such as "7" is sent as "<ts>|7"; one that already contains
                // "|", or is null or empty, is sent unchanged.
                data.put(
                    "_ver",
                    if (!version.isNullOrEmpty() && !version.contains("|")) {
                        "${WelderexAppEnvApi.ts}|$version"
                    } else {
                        version
                    }
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.logTag, e)
            }
            data
        }
        dbsync.put(user_tag, userTagData)
        dbsync.put("user_tag_training", WelderexAppLearningApi.getLearningDataForSync("user_tag_training"))
        cdata.put("cdata", dbsync)
    }
}
