package welderex.hub

import com.welderex.framework.api.WelderexAppStringApi

/** 申请客户端 id 时的校验串：MD5 */
object TokenHelper {
    @JvmStatic
    fun createToken(source: String): String = WelderexAppStringApi.getMD5String(source) ?: ""
}
