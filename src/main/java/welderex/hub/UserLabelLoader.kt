/*
 * Decodes the user tag JSON held by the environment API into an AppUserLabelInfo and returns it
 * only if it passes its own valueCheck.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi

class UserLabelLoader {
    /**
     * Parses WelderexAppEnvApi.userTagData. Empty data, a parse failure (logged, not thrown) or a
     * failing valueCheck() all give null.
     */
    fun load(): AppUserLabelInfo? {
        val userTagData = WelderexAppEnvApi.userTagData
        var userLabelInfo: AppUserLabelInfo? = null
        if (!userTagData.isNullOrEmpty()) {
            val parsed = runCatching {
                // nullSafe lets a JSON null decode to null instead of throwing.
                WelderexAppJsonApi.moshi.adapter(AppUserLabelInfo::class.java).nullSafe().fromJson(userTagData)
            }
            parsed.exceptionOrNull()?.let {
                WelderexLogApi.exception(
                    "WelderexAppJsonApi",
                    it,
                    "fromJson() jsonStr=$userTagData type=${AppUserLabelInfo::class.java}"
                )
            }
            userLabelInfo = parsed.getOrNull()
        }
        // A parsed object that fails valueCheck is dropped, so callers never receive a label that
        // failed it.
        if (userLabelInfo != null && userLabelInfo.valueCheck()) {
            return userLabelInfo
        }
        return null
    }
}
