package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonClass

/**
 * 应用导流信息
 * spread_type: 1 静默下载, 2 直接下载, 3 应用市场, 4 打开 tips_url
 */
@JsonClass(generateAdapter = true)
class AppSpreadingInfo {
    var title: String? = null
    var summary: String? = null
    var icon: String? = null
    var pkgname: String? = null
    var apk_durl: String? = null
    var tips_url: String? = null
    var spread_type: Int = 0
    var markets: Map<String, String>? = null

    // 下载进度，仅界面使用
    @Transient
    var downloadProgress: Int = 0
}
