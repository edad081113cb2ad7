/*
 * Five boolean flags, each false unless MarketScoreInfoJsonAdapter reads true for its key.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MarketScoreInfo {
    var after_buy = false
    var voice_evaluation = false
    var nd_play_sound = false
    var nd_play_bihua = false
    var game_clearance = false
}
