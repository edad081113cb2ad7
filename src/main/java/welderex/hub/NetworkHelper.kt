package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestDns
import okhttp3.Dns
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

    private val dnsClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> =
                    WelderexRequestDns.getInstance().lookup(hostname)
            })
            .hostnameVerifier(DnsAlternateHostnameVerifier())
            .build()
    }

    // 下载文件：读超时更长
    private val downloadClient: OkHttpClient by lazy {
        dnsClient.newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun getDnsClient(): OkHttpClient = dnsClient

    fun getDownloadClient(): OkHttpClient = downloadClient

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
    }
}
