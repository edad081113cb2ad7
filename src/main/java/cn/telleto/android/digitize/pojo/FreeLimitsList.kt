/*
 * Mutable holder for free-usage limit data: limit values, message and tip texts, and an image.
 */
package cn.telleto.android.digitize.pojo

class FreeLimitsList {
    var limited: Int = 0
    var daily_limits: Int = 0
    var message: String? = null
    var tips: String? = null
    var en_message: String? = null
    var en_tips: String? = null
    var img: String? = null
}
