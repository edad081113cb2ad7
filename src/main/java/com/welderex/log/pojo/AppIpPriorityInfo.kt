package com.welderex.log.pojo

/**
 * 域名解析结果：接口 api 在 domain/host 下可用的 ip 及其优先级（越大越优先），ipv6 为 1 表示 IPv6 地址
 */
class AppIpPriorityInfo {
    var api: String? = null
    var domain: String? = null
    var host: String? = null
    var ip: String? = null
    var ipv6: Int = 0
    var priority: Int = 0

    override fun toString(): String {
        return "AppIpPriorityInfo(api=$api, domain=$domain, host=$host, ip=$ip, ipv6=$ipv6, priority=$priority)"
    }
}
