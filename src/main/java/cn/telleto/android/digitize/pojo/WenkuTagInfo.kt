/*
 * Moshi generates a JSON adapter for this class; when date is omitted it defaults to
 * WelderexAppEnvApi.servertime divided by 1000 and cut to Int, evaluated on each construction.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.api.WelderexAppEnvApi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WenkuTagInfo(
        var dtype: String?,
        var chapterId: String?,
        var startPos: Int,
        var endPos: Int,
        var date: Int? = (WelderexAppEnvApi.servertime / 1000).toInt()
) {

    /**
     * Joins the five fields with underscores, so dtype "a", chapterId "c1", 3, 9 and date 100 give
     * a_c1_3_9_100, and null parts print as "null".
     */
    override fun toString(): String {
        return "${dtype}_${chapterId}_${startPos}_${endPos}_$date"
    }
}
