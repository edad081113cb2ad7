package com.welderex.framework.repo.db.pojo

import com.welderex.framework.api.WelderexAppStringApi

/**
 * 资源缓存，对应 table_app_resource_info 的一行（res_group, res_key, res_value_md5, res_value）
 */
class AppResourceInfo(
    var dtype: String? = null,
    var resKey: String? = null,
    var resValueMd5: String? = null,
    var resValue: ByteArray? = null
) {
    companion object {
        // 资源 key 存库时用其 md5 作索引
        @JvmStatic
        fun getMD5(key: String?): String? {
            return WelderexAppStringApi.getMD5String(key ?: "")
        }
    }
}
