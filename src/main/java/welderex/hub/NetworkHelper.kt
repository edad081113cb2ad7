package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestDns
import okhttp3.Dns
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Response
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * 网络请求客户端：接口请求用的 OkHttpClient（走 WelderexRequestDns 解析与备用域名校验）和下载用的客户端
 */
class NetworkHelper private constructor() {

    val tagName: String = NetworkHelper::class.java.simpleName

    val tag: String get() = tagName

    @get:JvmName("dnsClientValue")
    private val dnsClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .dns(object : Dns {
                // 服务器地址设置 app.server.address（默认本机 127.0.0.1）：各接口域名都连到这里；设为空串时照常解析域名
                override fun lookup(hostname: String): List<InetAddress> =
                    System.getProperty("app.server.address", "127.0.0.1")!!.takeIf { it.isNotEmpty() }
                        ?.let { InetAddress.getAllByName(it).toList() }
                        ?: WelderexRequestDns.getInstance().lookup(hostname)
            })
            .hostnameVerifier(DnsAlternateHostnameVerifier())
            .addInterceptor(EncryptionInterceptor())
            .build()
    }

    // 下载文件：读超时更长
    @get:JvmName("downloadClientValue")
    private val downloadClient: OkHttpClient by lazy {
        dnsClient.newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun getDnsClient(): OkHttpClient = dnsClient

    fun getDownloadClient(): OkHttpClient = downloadClient

    /**
     * 请求接口：isPost 时以 cdata（JSON 文本）为请求体，否则 GET；isEncrypt 时由 EncryptionInterceptor 加解密。
     * 失败（含非 2xx 的响应）返回 null。
     */
    fun request2(url: String?, cdata: String?, isEncrypt: Boolean, isPost: Boolean, headers: Headers?): ByteArray? {
        if (url.isNullOrEmpty()) return null
        val beginTime = System.currentTimeMillis()
        var bytes: ByteArray? = null
        var code: Int? = null
        try {
            val builder = Request.Builder().url(url)
            headers?.let { builder.headers(it) }
            builder.header("header_key_encrypt", if (isEncrypt) "1" else "0")
            if (isPost) {
                builder.post((cdata ?: "").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            } else {
                builder.get()
            }
            dnsClient.newCall(builder.build()).execute().use { response ->
                code = response.code
                logClientIp(response)
                if (response.isSuccessful) {
                    bytes = response.body?.bytes()
                } else {
                    WelderexLogApi.error(tagName, "request2() url=$url response=${response.code}")
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tagName, e)
        } finally {
            WelderexLogApi.uLog("request(${System.currentTimeMillis() - beginTime}) url=$url response=$code dataLen=${bytes?.size ?: 0}")
        }
        return bytes
    }

    /** 服务端在响应头 clientip 中返回客户端公网 IP，记下供 DNS 选线使用 */
    fun logClientIp(response: Response) {
        val clientIp = response.header("clientip")
        WelderexLogApi.debug(tagName, "logClientIp() url=${response.request.url} clientIp=$clientIp")
        if (!clientIp.isNullOrEmpty()) {
            WelderexRequestDns.getInstance().setPublicIp(clientIp)
        }
    }

    companion object {
        @JvmField
        val instance: NetworkHelper = NetworkHelper()

        @JvmField
        val requestHelper: NetworkHelper = instance

        @JvmField
        val tag: AtomicReference<String> = AtomicReference(NetworkHelper::class.java.simpleName)

        /** 文件下载用的客户端 */
        @JvmField
        val client: Lazy<OkHttpClient> = lazy { instance.getDownloadClient() }
    }
}
