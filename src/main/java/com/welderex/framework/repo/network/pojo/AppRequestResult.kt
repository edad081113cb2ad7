/*
 * Groups request results; its one nested data class carries offline packages and an md5 string for
 * Moshi.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppOffLinePackageInfo
import com.squareup.moshi.JsonClass

sealed class AppRequestResult {

    @JsonClass(generateAdapter = true)
    data class AppOfflineLexiconRequestData(
        val packages: List<AppOffLinePackageInfo>?,
        val md5: String?
    ) : AppBaseRequestBean()
}
