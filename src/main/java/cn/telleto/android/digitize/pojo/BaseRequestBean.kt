package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 应用接口返回的基础结构：state 为状态码（1 成功），msg 为提示信息，servertime 为服务器时间
 */
@JsonClass(generateAdapter = true)
open class BaseRequestBean(state: Int = 0, msg: String? = null) : AppBaseRequestBean(state, msg) {
    // 接口返回的数据体（json 对象），没有时为 null
    var sdata: Any? = null
}
