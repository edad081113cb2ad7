/*
 * Holds one JSON object decoded by Moshi into mutable, mostly nullable properties. Each JSON key
 * must match a property name exactly, because no property is renamed.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter sets only the keys present in the JSON, so a missing key leaves its
 * property at the declared default.
 */
@JsonClass(generateAdapter = true)
class ServerAppInfo {

    var dict_ver: String? = null
    
    // 更新页面标题
    var update_title: String? = null

    var durl: String? = null
    
    var sv: String? = null
    
    var svmd5: String? = null
    
    // 首页刷新TTL
    var homepage_update_ttl: Long? = null
    
    /**
     * When the key is absent this stays false rather than null, and every other non-null Boolean
     * here behaves the same way.
     */
    var enable_en: Boolean = false
    
    var maxAuthts: Long? = null
    
    var aimall: Boolean = false
    var aimallbanner: String? = null
    
    var bsdhtz: Boolean = false
    
    var version: String? = null
    
    var servertime: String? = null
    
    var noauthgoods_id: String? = null
    var authgoods_id: String? = null
    
    var sugg_modified_at: String? = null
    var tikuzhancover: String? = null
    var ystikuzhanUrl: String? = null
    var tftikuzhanUrl: String? = null
    
    var positiveText: String? = null
    var negativeText: String? = null
    
    var vlimit: String? = null
    
    var log_mask: String? = null
    
    var fulu_url_prefix: String? = null
    var fulu_url: String? = null
    
    var ac: List<String>? = null
    
    var maintain: ServerMaintainInfo? = null
    
    var xxtg: Boolean = false
    
    var xxtg_details: AppSpreadingInfo? = null
    
    /**
     * A null here means the key was missing or explicitly null, which is distinct from an empty
     * list.
     */
    var res_packages: List<OffLinePackageInfo>? = null
    
    var questionnaire: String? = null
    
    var jycs: Boolean = false
    
    var share_info: LearningShareInfo? = null
    
    var market_popup: List<MarketPopUpInfo>? = null
    
    var jyctz: Boolean = false
    
    var ccjgyzc: Boolean = false
    
    var market_score: MarketScoreInfo? = null
}
