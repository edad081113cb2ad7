package com.welderex.framework.api

import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * description: 按模型类型把返回的 json 构建成 bean
 */
class WelderexAppReflectApi {

    companion object {

        /**
         * json 为空或解析失败返回 null；xn 可在转换前读取/修改 json 对象
         */
        inline fun <reified T> createModelBean(json: String?, noinline xn: ((JSONObject) -> Unit)? = null): T? {
            if (json.isNullOrEmpty()) return null
            return try {
                val jsonObject = JSONObject(json)
                xn?.invoke(jsonObject)
                WelderexAppJsonApi.fromJson<T>(jsonObject.toString())
            } catch (e: Exception) {
                WelderexLogApi.exception("WelderexAppReflectApi", e, "createModelBean()")
                null
            }
        }
    }
}
