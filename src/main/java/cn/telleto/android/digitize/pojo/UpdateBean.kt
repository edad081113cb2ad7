/*
 * Adds a nullable ServerAppInfo, app, to BaseRequestBean, with a Moshi-generated adapter.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateBean : BaseRequestBean() {

    var app: ServerAppInfo? = null

}
