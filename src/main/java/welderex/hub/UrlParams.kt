/*
 * Builds request URLs and common request parameters for the app's API calls. Most companion
 * functions are aliases that end in buildSignedUrl or addEnvParams. resolveHostUrl picks the host,
 * preferring a DNS-provided host over a fixed default, and buildBaseUrl joins https, the domain
 * prefix, an environment string and that host. buildSignedUrl and buildActionUrl read the
 * environment from a config flag and append version, channel and type query values. addEnvParams
 * writes device, app and membership fields into a JSON object.
 */
package welderex.hub

import android.os.Build
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestDns
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

class UrlParams {

    companion object UrlBuilder {

        /** 伴生对象自身（UrlParams.builder 写法） */
        val builder: UrlBuilder get() = this

        /** 同 buildBaseUrl */
        fun buildUrl(domainPrefix: String, env: String): String = buildBaseUrl(domainPrefix, env)

        /** 同 buildSignedUrl */
        fun buildUrl(domainPrefix: String, apiName: String, timestamp: String): String = buildSignedUrl(domainPrefix, apiName, timestamp)

        /** 以当前服务器时间签名的接口地址；env、params 为调用方传入的环境、公共参数对象，这里不另作使用 */
        fun buildUrl(env: Any?, params: Any?, domainPrefix: String, apiName: String): String =
            buildSignedUrl(domainPrefix, apiName, WelderexAppEnvApi.getTs())

        /**
         * Like the next three functions, this is an alias for the four-argument buildUrl, and env
         * and params are ignored.
         */
        fun build(env: Any?, params: Any?, domainPrefix: String, apiName: String): String = buildUrl(env, params, domainPrefix, apiName)

        fun buildHostUrl(env: Any?, params: Any?, domainPrefix: String, apiName: String): String = buildUrl(env, params, domainPrefix, apiName)

        fun buildDomainApiUrl(env: Any?, params: Any?, domainPrefix: String, apiName: String): String = buildUrl(env, params, domainPrefix, apiName)

        /**
         * Returns a signed URL and writes nothing into params.
         */
        fun addPayloadParams(env: Any?, params: Any?, domainPrefix: String, apiName: String): String = buildUrl(env, params, domainPrefix, apiName)

        /** cms 接口地址 */
        fun cmsUrl(apiName: String, timestamp: String): String = buildSignedUrl("cms.", apiName, timestamp)

        /** 同 addEnvParams */
        fun addCommonParams(params: JSONObject) = addEnvParams(params)

        /** 同 addEnvParams */
        fun appendCommonParams(params: JSONObject) = addEnvParams(params)

        /** 同 addEnvParams */
        fun putCommonParams(params: JSONObject) = addEnvParams(params)

        /**
         * Like appendEnvParams below, this is another alias of addEnvParams.
         */
        fun appendParams(params: JSONObject) = addEnvParams(params)

        fun appendEnvParams(params: JSONObject) = addEnvParams(params)

        /** 接口域名的主机部分（同 resolveHostUrl） */
        fun hostPart(domain: String, env: String): String = resolveHostUrl(domain, env)

        fun resolveHostUrl(domain: String, env: String): String {
            val dnsHost = WelderexRequestDns.getInstance().getHostByApi(StringUtils4.replace(domain, ".", ""))
            // The alternate default is used only when env is empty and isShangdi is true, so any
            // non-empty env gets the main default.
            val defaultHost = if (env.isEmpty() && WelderexAppEnvApi.isShangdi()) {
                "alt-host.example/"
            } else {
                "main-host.example/"
            }
            // A null or empty DNS answer falls back to the default host. A non-empty answer is
            // logged together with the default it replaces and then used as is.
            val baseHost = if (dnsHost.isNullOrEmpty()) {
                defaultHost
            } else {
                LogHelper.log(StringBuilder("[dns] $domain$defaultHost->$domain"), dnsHost, WelderexLogApi)
                dnsHost
            }
            // Adds a trailing slash when one is missing, so callers can append the API name
            // directly.
            return if (baseHost.endsWith("/")) baseHost else "$baseHost/"
        }

        fun buildBaseUrl(domainPrefix: String, env: String): String {
            val host = resolveHostUrl(domainPrefix, env)
            return when (domainPrefix) {
                "svideo.", "about.", "audio.", "grant.", "pkgdl.", "passport.", "suimg.", "dl.", "uc.", "asr.",
                "cdn.", "cms.", "img.", "log.", "pay.", "ccms.", "hduc.", "link.", "mall.", "simg.", "coupon.",
                "devices.", "datacenter.", "saudio." -> "https://$domainPrefix$env$host"
                else -> "https://$domainPrefix$env$host"
            }
        }

        fun buildActionUrl(functionId: Int, methodName: String, signParams: String?): String {
            val env: String by ConfigFlag("0009", "")
            val base = buildBaseUrl("about.", env)
            val version = WelderexAppEnvApi.getVersion()
            val cid = signParams ?: ""
            // methodName is followed directly by f=, so it must end in a query separator. A null
            // signParams gives an empty cid.
            return "${base}${methodName}f=${functionId}&ver=${version}&cid=${cid}&chn=${WelderexAppEnvApi.getChannel()}"
        }

        /**
         * Returns the 12 characters at indices 11 through 22 of the salted MD5 string. It returns
         * null when the hash is null, empty or shorter than 22.
         */
        fun hashPasswordSegment(password: String): String? {
            val salt = "PASSWORD_SALT_PLACEHOLDER"
            val hash = WelderexAppStringApi.getMD5String("$password$salt")
            return if (hash.isNullOrEmpty() || hash.length < 22) {
                null
            } else {
                hash.substring(11, 23)
            }
        }

        /**
         * When isDict is true, dtype is the type name and ver is left out. Otherwise dtype is the
         * numeric type id and ver is added. atype is always the numeric id and ts comes last.
         * apiName must end in a separator because dzip follows it directly.
         */
        fun buildSignedUrl(domainPrefix: String, apiName: String, timestamp: String): String {
            val env: String by ConfigFlag("0009", "")
            val base = buildBaseUrl(domainPrefix, env)
            val isDict = WelderexAppEnvApi.isDict()
            val versionSuffix = if (isDict) "" else "&ver=${WelderexAppEnvApi.getVersion()}"
            val atype = if (isDict) {
                WelderexAppEnvApi.getAtypeName()
            } else {
                WelderexAppEnvApi.getAtypeId().toString()
            }
            return "${base}${apiName}dzip=2&atype=${WelderexAppEnvApi.getAtypeId()}&dtype=${atype}${versionSuffix}&ts=${timestamp}"
        }

        /**
         * Mutates params in place and overwrites existing values for every key it writes, except
         * dtype, which is set only when it is absent.
         */
        @Throws(JSONException::class)
        fun addEnvParams(params: JSONObject) {
            params.put("grant", WelderexAppEnvApi.getAppGrant())
            params.put("ver", WelderexAppEnvApi.getVersion())
            params.put("chn", WelderexAppEnvApi.getChannel())
            val atype = WelderexAppEnvApi.getAtypeId()
            if (!params.has("dtype")) {
                params.put("dtype", atype)
            }
            params.put("atype", atype)
            params.put("mod", Build.MODEL)
            params.put("platform", "android")
            params.put("deviceType", WelderexAppUiApi.getDeviceType())
            // oaid, ey and lang are added only when non-empty or positive, so they may be missing
            // from the result.
            val oaid = WelderexAppEnvApi.getAppOaid()
            if (!oaid.isNullOrEmpty()) {
                params.put("oaid", oaid)
            }
            val entryYear = WelderexAppEnvApi.getAppEntryYear()
            if (entryYear > 0) {
                params.put("ey", entryYear)
            }
            // If UTF-8 encoding throws, the exception is logged and the raw release string is
            // used.
            params.put("os", try {
                URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception("", e)
                Build.VERSION.RELEASE
            })
            val type = WelderexAppEnvApi.getAppUserType()
            // Any user type other than teacher, including null, maps to s.
            params.put("app_type", if (type == "teacher") "t" else "s")
            val lang = WelderexAppEnvApi.getAppLanguage()
            if (!lang.isNullOrEmpty()) {
                params.put("lang", lang)
            }
            // For type id 21003, the first of two grants the user holds decides the status,
            // checked in order, and 21003_0 is used when the user holds neither. Other types build
            // the status from the membership grant, so an authorized grant 100 gives 100_1 and an
            // unauthorized one gives 100_0.
            if (WelderexAppEnvApi.getAtypeId() == 21003) {
                params.put("vip_status", when {
                    WelderexAppAuthApi.isAuthorize("5410816", false) -> "21136_1"
                    WelderexAppAuthApi.isAuthorize("5376768", false) -> "21003_1"
                    else -> "21003_0"
                })
            } else {
                val grant = WelderexAppEnvApi.getAppMembershipGrant()
                params.put("vip_status", if (WelderexAppAuthApi.isAuthorize(grant, false)) "${grant}_1" else "${grant}_0")
            }
        }
    }
}
