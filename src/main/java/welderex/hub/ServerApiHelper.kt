package welderex.hub

import org.json.JSONObject

/** 词典数据中心接口：公共参数与带签名的接口地址 */
object ServerApiHelper {
    @JvmStatic
    fun addCommonParams(cdata: JSONObject) = UrlParams.addEnvParams(cdata)

    @JvmStatic
    fun buildUrl(api: String, ts: String): String = UrlParams.buildSignedUrl("datacenter.", api, ts)
}

/** 服务器返回 state == -1（本地时间偏差较大）时用 servertime 校准本地时间 */
object ServerTimeHelper {
    @JvmStatic
    fun calibrate(servertime: String?) = HtmlInjector.setServerTime(servertime)
}

/** 例句缓存表：写操作以此对象加锁，共用日志标签 */
object SentenceDao {
    @JvmField
    val tag: String = SentenceDao::class.java.simpleName
}

/** 用户标签表 table_user_label 的日志标签 */
object UserLabelDao {
    @JvmField
    val tag: String = UserLabelDao::class.java.simpleName
}
