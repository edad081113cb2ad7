package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppOffLinePackageInfo {
    var client_ver: String? = null
    var durl: String? = null
    var id: String? = null
    var packagename: String? = null
    var size: String? = null
    var summary: String? = null
    var v: String? = null
    var word: String? = null
}
