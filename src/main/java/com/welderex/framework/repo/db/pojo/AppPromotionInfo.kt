package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.api.WelderexAppJsonApi
import org.json.JSONObject

@JsonClass(generateAdapter = true)
class AppPromotionInfo {
    var bannerFilePath: String? = null
    var banner_img: String? = null
    var click_count: Int = 0
    var condition: AppPromotionInfo.ConditionInfo? = null
    var data: String? = null
    var last_time: Long = 0L
    var maxlotteryCount: Int = 0
    var message: String? = null
    var mylotteryCount: Int = 0
    var nid: String? = null
    var ntype: Int? = null
    var push_click: AppPromotionInfo.PushClickInfo? = null
    var show_count: Int = 0
    var title: String? = null
    var type: Int = 0
    var weight: Int = 0

    @JsonClass(generateAdapter = true)
    class ConditionInfo {
        var advertBackground: String? = null
        var advertBorder: String? = null
        var advertColor: String? = null
        var advertNum: Int = 0
        var advertText: String? = null
        var applyall: String? = null
        var applylist: List<AppPromotionInfo.LimitPurchaseOptionInfo>? = null
        var appraisebutton: String? = null
        var appraisetext: String? = null
        var bought: List<Int>? = null
        var bubbleBackground: String? = null
        var bubbleColor: String? = null
        var bubbleText: String? = null
        var click_limit: Int = 0
        var control_lottery: Int = 0
        var couponexpire: String? = null
        var couponname: String? = null
        var date_from: String? = null
        var date_to: String? = null
        var dilatetext: String? = null
        var inapptime: String? = null
        var install_aft: Long = 0L
        var install_bef: Long = 0L
        var install_to_now: Long = 0L
        var interval: Int = 0
        var local_match: Map<String, String>? = null
        var local_mismatch: Map<String, String>? = null
        var mainnid: Int = 0
        var no_bought: List<Int>? = null
        var orgprice: String? = null
        var popup_limit: Int = 0
        var reg: Int = 0
        var second_from: Int = 0
        var second_to: Int = 0
        var sharebutton: String? = null
        var sharetext: String? = null
        var signday_1: Int = 0
        var signday_2: Int = 0
        var signday_3: Int = 0
        var star_1: Int = 0
        var star_2: Int = 0
        var star_3: Int = 0
        var start_num: Int = 0
        var start_to_now: Long = 0L
        var startprice: String? = null
        var stopbuy: Int? = null
        var toptitle: String? = null
    }
    /**
     * data 为 json 字符串，展开成一层 key -> value（值都转成字符串），解析失败返回 null
     */
    fun dataFlatMap(): Map<String, String>? {
        val json = data
        if (json.isNullOrEmpty()) return null
        return try {
            val obj = JSONObject(json)
            val map = HashMap<String, String>()
            obj.keys().forEach { key -> map[key] = obj.opt(key)?.toString() ?: "" }
            map
        } catch (e: Exception) {
            null
        }
    }

    @JsonClass(generateAdapter = true)
    class PushClickInfo {
        var clickType: String? = null
        var goods_id: String? = null
    }

    @JsonClass(generateAdapter = true)
    class LimitPurchaseOptionInfo {
        var grant: String? = null
        var unlimited: Boolean? = null
        var quantity: Int? = null
    }

    companion object {
        // 数据库里存的是整条推广信息的 json
        @JvmStatic
        fun createAdInfoEntityFromJson(json: String): AppPromotionInfo {
            return WelderexAppJsonApi.fromJson<AppPromotionInfo>(json) ?: AppPromotionInfo()
        }
    }
}
