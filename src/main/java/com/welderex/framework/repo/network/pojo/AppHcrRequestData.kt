/*
 * Pairs a nullable chars string list with the inherited base response fields.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppHcrRequestData(val chars: List<String>?) : AppBaseRequestBean()
