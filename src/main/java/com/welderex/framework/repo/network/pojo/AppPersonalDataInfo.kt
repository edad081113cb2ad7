package com.welderex.framework.repo.network.pojo

import org.json.JSONObject

/**
 * 推广活动的个人数据（personal_data.php 返回的 client_data）
 */
class AppPersonalDataInfo : AppBaseRequestBean() {
    var clientData: JSONObject? = null
}
