package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

/**
 * 所有接口返回的基础结构：state 为状态码（1 成功），msg 为提示信息，servertime 为服务器时间
 */
@JsonClass(generateAdapter = true)
open class AppBaseRequestBean(var state: Int = 0, var msg: String? = null) {
    var servertime: String? = null

    // state 为 1 表示请求成功
    val isSuccess: Boolean
        get() = state == 1

    override fun toString(): String {
        return "AppBaseRequestBean(state=$state, msg=$msg, servertime=$servertime)"
    }
}
