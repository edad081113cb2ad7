package welderex.hub

import com.welderex.log.api.WelderexLogApi

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Protocol

/**
 * DNS 事件监听器，用于记录代理选择及连接过程的事件
 */
class DnsEventListener : EventListener() {

    /**
     * The simple name is resolved once, on first log use.
     */
    private val tag by lazy { javaClass.simpleName }

    /**
     * 代理选择开始回调
     *
     * @param call 当前的呼叫实例
     * @param url 请求的目标 URL
     */
    override fun proxySelectStart(call: Call, url: HttpUrl) {
        // This is a pass-through override that adds no logging.
        super.proxySelectStart(call, url)
    }

    /**
     * 代理选择完成回调，用于记录代理选择的结果
     *
     * @param call 当前发起的代理选择调用
     * @param url 请求的目标URL
     * @param proxies 用于处理请求的可用代理列表
     */
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        // Logging follows the super call, so the base handling runs first.
        WelderexLogApi.debug(tag, "[dns][proxy] url=$url proxies=$proxies")
    }

    /**
     * 连接开始回调方法
     *
     * @param call 当前的网络调用对象，包含了请求信息
     * @param inetSocketAddress 目标服务器的地址，包含IP和端口信息
     * @param proxy 代理服务器信息
     */
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
    }

    /**
     * 连接成功回调方法，当网络调用成功建立连接后被触发
     *
     * @param call 网络请求的调用对象，包含请求相关信息
     * @param inetSocketAddress 目标服务器的地址信息
     * @param proxy 代理服务器信息
     * @param protocol 通信使用的协议版本
     */
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        // The log pairs the request host with the address actually connected to.
        val hostAddress = inetSocketAddress.address.hostAddress
        val host = call.request().url.host
        // Connections with an empty host are not logged.
        if (host.isNotEmpty()) {
            WelderexLogApi.nLog("welderex dns connect success $host->$hostAddress")
        }
    }

    /**
     * 连接失败回调，记录连接失败的相关信息
     *
     * @param call 发起连接的调用
     * @param inetSocketAddress InetSocketAddress对象，表示连接目标地址
     * @param proxy Proxy对象，表示使用的代理
     * @param ioe IOException对象，表示发生的网络IO异常
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        // The failure path mirrors the success log so the two can be compared per host.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        val hostAddress = inetSocketAddress.address.hostAddress
        val host = call.request().url.host
        if (host.isNotEmpty()) {
            WelderexLogApi.nLog("welderex dns connect failed $host->$hostAddress")
        }
    }
}
