/*
 * Resolves hostnames to address lists by merging HttpDns SDK answers with IP rows kept in a local
 * database table, and falls back to system DNS when neither source yields anything.
 * startWelderexHttpDnsService must run first: it keeps a weak reference to the context, seeds the
 * table through parseDnsData when DnsIpPriorityStore is not yet initialized, and builds the shared
 * httpdns service. updateWelderexDnsData later turns server-sent JSON into priority rows and hands
 * them to the same store. lookup reads those rows through getIpForHost, which splits a hostname
 * with getApiByHost and getDomainByHost. The service and the context reference live in the
 * companion object, so every caller shares one of each.
 */
package com.welderex.request.api

import android.content.Context
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.welderex.log.api.WelderexLogApi
import com.welderex.log.pojo.AppIpPriorityInfo
import com.welderex.request.repo.AppNcNativeApi
import welderex.hub.AppLogManager
import welderex.hub.DnsResolver
import welderex.hub.PreferenceDelegate5
import java.lang.ref.WeakReference
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.util.Arrays
import org.json.JSONObject

class WelderexRequestDns : DnsResolver {

    companion object {

        private var instance: WelderexRequestDns? = null
        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): WelderexRequestDns {
            if (instance == null) {
                instance = WelderexRequestDns()
            }
            return instance!!
        }

        /**
         * Stays null until startWelderexHttpDnsService builds it; every use goes through ?., so
         * lookup simply gets no HttpDns answers while it is null.
         */
        var httpdns: HttpDnsService? = null
        /**
         * Weak, so the resolver does not keep the context alive; setPublicIp checks it for null,
         * while getPublicIp passes on whatever it yields.
         */
        var contextRef: WeakReference<Context>? = null

        /**
         * Passed to configHostWithFixedIp when isShangdii is false; the list below is used when it
         * is true.
         */
        private val fixIpHostsWelderex : List<String> by lazy {
            listOf(
                "log.appcorp.example",
                "center.appcorp.example",
                "uc.appcorp.example",
                "grant.appcorp.example",
                "coupon.appcorp.example",
                "pay.appcorp.example",
                "datacenter.appcorp.example",
                "passport.appcorp.example",
                "cms.appcorp.example",
                "ccms.appcorp.example",
                "jycs.appcorp.example",
                "hduc.appcorp.example",
                "asr.appcorp.example"
            )
        }
        private val fixIpHostsShangdii : List<String> by lazy {
            listOf(
                "log.app.partnercorp.example",
                "center.app.partnercorp.example",
                "uc.app.partnercorp.example",
                "grant.app.partnercorp.example",
                "coupon.app.partnercorp.example",
                "pay.app.partnercorp.example",
                "datacenter.app.partnercorp.example",
                "passport.app.partnercorp.example",
                "cms.app.partnercorp.example",
                "ccms.app.partnercorp.example",
                "jycs.app.partnercorp.example",
                "hduc.app.partnercorp.example",
                "asr.app.partnercorp.example"
            )
        }
    }

    /**
     * Simple class name used as the log tag by the helpers in this class.
     */
    private val tag: String by lazy { this.javaClass.simpleName }

    /**
     * Deletes every row of the priority table while holding the DnsIpPriorityStore lock; a null
     * database skips the delete through ?., and any exception is only logged.
     */
    fun clearDnsData() {
        synchronized(DnsIpPriorityStore) {
            try {
                WelderexLogApi.dLog(DnsIpPriorityStore.getTag() + "->clearIpPriorityData()")
                AppLogManager.getInstance().getDatabase(true)
                    ?.execSQL("DELETE FROM table_framework_aus_0004;")
            } catch (e: Exception) {
                WelderexLogApi.exception(DnsIpPriorityStore.getTag(), e)
            }
        }
    }

    /**
     * Returns the host column of the first row the query yields for this api, or null when there
     * is no row, the database is unavailable or the query throws. The query has no ORDER BY, so
     * with several matching rows no particular one is guaranteed.
     */
    fun getHostByApi(api: String): String? {
        var result: String? = null
        try {
            DnsIpPriorityStore.apply{
                var cursor = AppLogManager.getInstance().getDatabase(false)
                    ?.rawQuery(
                        "SELECT host FROM table_framework_aus_0004 WHERE api=? and host IS NOT NULL;",
                        arrayOf(api)
                    )
                if(cursor != null && cursor!!.count>0){
                    cursor!!.moveToFirst()
                    result = cursor!!.getString(0)
                }
                cursor?.close()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DnsIpPriorityStore.getTag(),e)
        }
        return result
    }
    /**
     * Example: "pay.example.com" gives "pay". A name without a dot makes indexOf return -1,
     * substring(0, -1) throws, and the whole hostname is returned after logging.
     */
    fun getApiByHost(hostname: String): String {
        try {
            //api是第一个"."之前的部分
            return hostname.substring(0, hostname.indexOf("."))
        }catch(e: Exception) {
            WelderexLogApi.exception(tag,e)
        }
        return hostname
    }
    /**
     * Example: "pay.example.com" gives "example.com". Without a dot indexOf is -1, so substring(0)
     * returns the whole hostname and the catch is never reached.
     */
    fun getDomainByHost(hostname: String): String {
        try {
            //domain是第一个"."之后的部分
            return hostname.substring(hostname.indexOf(".")+1)
        }catch(e: Exception) {
            WelderexLogApi.exception(tag,e)
        }
        return hostname
    }

    /**
     * Reads stored addresses of one family: a row must match the api part and the is_ipv6 flag,
     * and either its domain or its host column must equal the domain part, which is passed twice
     * for that reason. Rows come back highest priority first, so with priorities 31, 21 and 11 the
     * 31 address leads the list. Returns null, not an empty list, when nothing matches or the
     * query fails.
     */
    private fun getIpForHost(hostname: String,v6: Boolean): List<String>? {
        val api = getApiByHost(hostname)
        val domain = getDomainByHost(hostname)
        var ips: MutableList<String>? = null
        try {
            //[框架]查询请求优先级
            DnsIpPriorityStore.apply{
                var cursor = AppLogManager.getInstance().getDatabase(false)
                    ?.rawQuery(
                        "SELECT ip FROM table_framework_aus_0004 WHERE api=? and is_ipv6=? and (domain=? or host=?) and ip IS NOT NULL ORDER BY priority DESC;",
                        arrayOf(api,if (v6) "1" else "0", domain, domain)
                    )
                if(cursor != null && cursor!!.count>0){
                    cursor!!.moveToFirst()
                    ips = ArrayList()
                    while (!cursor!!.isAfterLast) {
                        val ip = cursor!!.getString(0)
                        // Empty strings pass the IS NOT NULL filter, such as the placeholder rows
                        // parseDnsData writes with ip "", so they are dropped here.
                        if (!ip.isNullOrEmpty()) {
                            ips?.add(ip)
                        }
                        cursor!!.moveToNext()
                    }
                }
                cursor?.close()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DnsIpPriorityStore.getTag(),e)
        }

        return ips
    }

    /**
     * True only when both the proxy host and the proxy port system properties are set; lookup then
     * skips HttpDns and stored addresses and answers from system DNS alone.
     */
    private fun hasProxy(): Boolean {
        try {
            return (System.getProperty("http.proxyHost") != null
                    && System.getProperty("http.proxyPort") != null)
        }catch (e:Exception){
            WelderexLogApi.exception(tag,e)
        }
        return false
    }


    /**
     * Resolves the given text through InetAddress.getAllByName, returning null for null or empty
     * input and for any lookup failure, which is logged.
     */
    private fun ipToInetAddressList(ip: String?): Array<InetAddress>? {
        try {
            if (ip.isNullOrEmpty()) {
                return null
            }
            return InetAddress.getAllByName(ip)
        } catch (e: Exception) {
            WelderexLogApi.exception(tag,e)
        }
        return null
    }


    /**
     * Returns true as soon as any interface carries an IPv6 address that is neither loopback nor
     * multicast, so a link-local address is enough. Any error while enumerating interfaces is
     * logged and treated as no IPv6.
     */
    private fun isIpv6Supported(): Boolean {
        try {
            //检测设备是否支持IPV6
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val addrs = interfaces.nextElement().getInetAddresses()
                while (addrs.hasMoreElements()) {
                    val inetAddress: InetAddress = addrs.nextElement()
                    if (inetAddress is Inet6Address) {
                        val inet6Address: Inet6Address = inetAddress
                        if (!inet6Address.isLoopbackAddress && !inet6Address.isMulticastAddress) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag,e)
        }
        return false
    }

    /**
     * Reads the string stored through PreferenceDelegate5 under its key, always using the
     * application context.
     */
    fun getDnsDataVer( context: Context): String {
        val ddVer by PreferenceDelegate5<String>(context.getApplicationContext(), "010001")
        return ddVer
    }

    fun getPublicIp(): String = PreferenceDelegate5.getPublicIp2(contextRef?.get())
    /**
     * Stores clientIp only when a context saved by startWelderexHttpDnsService is still alive;
     * otherwise it logs and drops the value. Assigning the delegated local writes through to the
     * preference.
     */
    fun setPublicIp(clientIp: String) {
        val context = contextRef?.get()
        if (context == null) {
            WelderexLogApi.eLog("[dns] setPublicIp() context is null")
        } else {
            var pIData by PreferenceDelegate5<String>(context.getApplicationContext(), "010002")
            pIData = clientIp
        }
    }

    /**
     * 解析数据
     */
    private fun parseDnsData(context: Context,isShangdii: Boolean,dnsSdata: String?,isProduction: Boolean): List<AppIpPriorityInfo> {
        // Turns JSON of the form data{ver, push, host, list{api{v4, v6, push, host}}} into
        // priority rows. With null input and isProduction true, the native API supplies the JSON
        // instead. Any exception is logged and the rows built so far are returned, so a caller can
        // receive a partial list.
        val results = ArrayList<AppIpPriorityInfo>()
        try {
            var dnsData = dnsSdata
            if (dnsData == null && isProduction) {//正式服获取NC原生数据
                dnsData = AppNcNativeApi.getDnsData(isShangdii)
            }
            if (dnsData.isNullOrEmpty()) {
                WelderexLogApi.error(tag,"[dns] getDnResolvesDataList() failed dnsData is null")
                return results
            }
            // A missing or non-object data member ends parsing with an empty list.
            val data = JSONObject(dnsData).optJSONObject("data")
            if(data == null){
                WelderexLogApi.eLog("[dns] getDnResolvesDataList() failed data is null");
                return results
            }
            val ver = data.optString("ver")
            var mainDomain: String? = AppNcNativeApi.getMainDomain(isShangdii)
            var secondaryDomain: String? = AppNcNativeApi.getSecondaryDomain(isShangdii)
            val push = data.optString("push")
            // A global push domain equal to the main or secondary domain nulls that domain, so the
            // same domain is not written once as push and again as main or secondary for every IP.
            if (push.isNotEmpty()) {
                if (push == mainDomain) {
                    mainDomain = null
                }
                if (push == secondaryDomain) {
                    secondaryDomain = null
                }
            }
            val host = data.optString("host")
            val list = data.optJSONObject("list")
            if (list != null && list.length() > 0) {
                //保存ver
                PreferenceDelegate5.setDdVer(context, ver)
                list.keys().forEach { api->
                    val item = list.optJSONObject(api)
                    // Entries whose value is not a JSON object are skipped.
                    item ?: return@forEach
                    val v4 = item.optJSONArray("v4")
                    val v6 = item.optJSONArray("v6")
                    //api 维度配置的 push
                    val p = item.optString("push").run{
                        if(isNullOrEmpty()) {
                            null
                        }else if(this == push) {
                            null
                        }else this
                    }
                    //api 维度配置的 host
                    val pHost = item.optString("host").run {
                        if (isEmpty()) {
                            if (p.isNullOrEmpty()) {
                                host
                            }else p
                        }else this
                    }
                    // For each IPv4 address at index i, up to four rows are added: p at 31-i,
                    // global push and main domain both at 21-i, and secondary domain at 11-i with
                    // an empty ip. Two addresses with every domain set give 31, 21, 21, 11, then
                    // 30, 20, 20, 10.
                    if (v4 != null && v4.length() > 0) {
                        for (i in 0 until v4.length()) {
                            if (!p.isNullOrEmpty()) {//Push IPv4 的数据
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        this.domain = p
                                        this.host = pHost
                                        ip = v4.optString(i)
                                        ipv6 = 0
                                        priority = 31 - i
                                    }
                                )
                            }
                            if (push.isNotEmpty()) {
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        domain = push
                                        this.host = pHost
                                        ip = v4.optString(i)
                                        ipv6 = 0
                                        priority = 21 - i
                                    }
                                )
                            }
                            if (!mainDomain.isNullOrEmpty()) {
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        this.host = pHost
                                        domain = mainDomain
                                        ip = v4.optString(i)
                                        ipv6 = 0
                                        priority = 21 - i
                                    }
                                )
                            }
                            if (!secondaryDomain.isNullOrEmpty()) {
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        this.host = pHost
                                        domain = secondaryDomain
                                        // Secondary rows carry no address, so getIpForHost drops
                                        // them and they never add an address to lookup.
                                        ip = ""
                                        priority = 11 - i
                                    }
                                )
                            }
                        }
                    }else{
                        // Without any IPv4 list, a set p still gets one row with an empty ip at
                        // priority 31.
                        if (!p.isNullOrEmpty()) {
                            results.add(
                                AppIpPriorityInfo().apply {
                                    this.api = api
                                    this.host = pHost
                                    domain = p
                                    ip = ""
                                    priority = 31
                                }
                            )
                        }
                    }
                    // IPv6 rows follow the same scheme and priorities as IPv4, with ipv6 set to 1
                    // on the rows that hold an address.
                    if (v6 != null && v6.length() > 0) {
                        for (i in 0 until v6.length()) {
                            if (!p.isNullOrEmpty()) {//Push IPv6 的数据
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        this.host = pHost
                                        domain = p
                                        ip = v6.optString(i)
                                        ipv6 = 1
                                        priority = 31 - i
                                    }
                                )
                            }
                            if (push.isNotEmpty()) {
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        this.host = pHost
                                        domain = push
                                        ip = v6.optString(i)
                                        ipv6 = 1
                                        priority = 21 - i
                                    }
                                )
                            }
                            if (!mainDomain.isNullOrEmpty()) {
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        this.host = pHost
                                        domain = mainDomain
                                        ip = v6.optString(i)
                                        ipv6 = 1
                                        priority = 21 - i
                                    }
                                )
                            }
                            if (!secondaryDomain.isNullOrEmpty()) {
                                results.add(
                                    AppIpPriorityInfo().apply {
                                        this.api = api
                                        this.host = pHost
                                        domain = secondaryDomain
                                        ip = ""
                                        priority = 11 - i
                                    }
                                )
                            }
                        }
                    }else{
                        if (!p.isNullOrEmpty()) {
                            results.add(
                                AppIpPriorityInfo().apply {
                                    this.api = api
                                    this.host = pHost
                                    domain = p
                                    ip = ""
                                    priority = 31
                                }
                            )
                        }
                    }
                }
            } else {
                WelderexLogApi.dLog("[dns] getDnResolvesDataList() ver=$ver data-list is null")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag,e)
        }
        return results
    }

    /**
     * A non-empty serverTag returns right after the context is stored, so in that case neither the
     * table seed nor the HttpDns service is created.
     */
    fun startWelderexHttpDnsService(applicationContext: Context,isShangdii: Boolean = true,
                                      serverTag: String,delta: Long) {
        WelderexLogApi.nLog("startWelderexHttpDnsService() Context=$applicationContext isShangdii=$isShangdii delta=$delta")
        contextRef?.clear()
        contextRef = WeakReference(applicationContext)
        if(serverTag.isNotEmpty()){
            WelderexLogApi.wLog("startWelderexHttpDnsService() not support serverTag=$serverTag")
            return
        }
        // Seeds the table only when the store reports it is not initialized; serverTag is empty at
        // this point, so isProduction is true and parseDnsData reads the native data.
        if(!DnsIpPriorityStore.isLocalInitialized())DnsIpPriorityStore.apply {
            initIpPriorityData(parseDnsData( applicationContext,isShangdii,null,serverTag.isEmpty()),false)
        }
        // The service is built only once; later calls, even with a different isShangdii, keep the
        // first service and its fixed-IP host list.
        if (httpdns == null) {
            InitConfig.Builder()
                .setContext(applicationContext)
                //开启后用于网络自适应场景解析, 默认关闭
                .setPreResolveAfterNetworkChanged(true)
                .setEnableHttps(false) // 如果使用预加载域名功能，必须强制使用http
                .setEnableCacheIp(true) //开启缓存 默认true
                .setEnableExpiredIp(true) //过期的ip也使用 默认true
                .setSecretKey(AppNcNativeApi.getAliAppKey(isShangdii))
                .setTimeout(1500)
                .configCacheTtlChanger { host, type, ttl->
                    WelderexLogApi.debug(tag,"[dns] host="+host+" ttl="+ttl+" ipType="+type?.name)
                    // Every host's TTL is replaced by 86,400 seconds, whatever ttl the SDK
                    // reports.
                    60*60*24//域名缓存24小时
                }
                .configHostWithFixedIp(if (isShangdii) fixIpHostsShangdii else fixIpHostsWelderex)
                .buildFor(AppNcNativeApi.getAliAppId(isShangdii))
            // Fetches the service for the same account id that buildFor was given.
            httpdns = HttpDns.getService(AppNcNativeApi.getAliAppId(isShangdii))
            if(httpdns != null){
                // delta is a millisecond offset added to the device clock before converting to
                // whole seconds; e.g. a clock of 10,000 ms with delta 3,000 gives 13.
                httpdns?.setAuthCurrentTime((System.currentTimeMillis() + delta) / 1000)
                // SDK logging is on only in debuggable builds, and its lines are routed into this
                // app's debug log.
                HttpDnsLog.enable(WelderexLogApi.isDebuggable())
                HttpDnsLog.setLogger { data -> WelderexLogApi.debug(tag,"HttpDns->log() data=$data"); }
            }
        }
    }

    /**
     * Accepts the payload only when it parses as JSON with state 1 and a non-empty data.list;
     * otherwise it logs and leaves stored rows as they are. Null or empty input does nothing and
     * logs nothing beyond the entry line.
     */
    fun updateWelderexDnsData(dnsData: String?, context: Context, isShangdii: Boolean,serverTag: String) {
        WelderexLogApi.nLog("[dns] updateWelderexDnsData() dnsData=${dnsData?.length} context=$context isShangdii=$isShangdii serverTag=$serverTag")
        try{
            if(!dnsData.isNullOrEmpty()){
                val dnsDataObj = JSONObject(dnsData)
                if(dnsDataObj.optInt("state",-1) == 1){
                    val dataList = (dnsDataObj.optJSONObject("data"))?.optJSONObject("list")
                    if(dataList != null && dataList.length() > 0){
                        // dnsData is non-null here, so parseDnsData never falls back to the native data
                        // on this path.
                        DnsIpPriorityStore.initIpPriorityData(parseDnsData(context, isShangdii, dnsData,serverTag.isEmpty()),true)
                    }else{
                        WelderexLogApi.dLog("[dns] getDnResolvesDataList() is update to date")
                    }
                }else{
                    WelderexLogApi.eLog("[dns] updateWelderexDnsData() failed dnsData=$dnsData")
                }
            }
        }catch(e:Exception){
            WelderexLogApi.exception(tag,e)
        }
    }

    /**
     * Merges addresses in a fixed order: HttpDns IPv6 and stored IPv6 (only when the device has
     * usable IPv6), then HttpDns IPv4 and stored IPv4. Nothing is de-duplicated, so an address can
     * appear more than once and IPv6 entries precede IPv4 ones.
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String):List<InetAddress> {
        WelderexLogApi.debug(tag, "[dns] lookup() hostname=$hostname")
        val results: MutableList<InetAddress> = ArrayList()
        //[httpdns]本地代理检测, 也解决 "还在的阿里云鉴权"
        val hasProxy = hasProxy()
        var ipv6List: Array<String>? = null
        var ipv6listWelderex: List<String>? = null
        var ipv4listWelderex: List<String>? = null
        var ipv4List:  Array<String>? = null
        var dns: List<InetAddress>? = null
        // With a proxy configured this whole block is skipped and results stays empty, so the
        // final system DNS fallback decides the answer.
        if (!hasProxy) {
            //[httpdns]检测内网运营商劫持?
            //服务器DNS解析存储?
            //[系统]本地DNS解析?
            //httpdns解析
            if (isIpv6Supported()) {
                try {
                    // A null service yields null here and nothing is added; an SDK or address
                    // error skips only the rest of the HttpDns IPv6 list, not the stored rows.
                    val ipv6Result = httpdns?.getHttpDnsResultForHostSync(hostname, RequestIpType.v6)
                    ipv6List = ipv6Result?.ipv6s
                    if (!ipv6List.isNullOrEmpty()) {
                        val it: Iterator<String> = ipv6List.iterator()
                        while (it.hasNext()){
                            val ip = it.next()
                            val a = InetAddress.getByName(ip)
                            if (a != null) {
                                results.add(a)
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag,e)
                }
                try {
                    // Stored IPv6 rows arrive highest priority first and are appended after the
                    // HttpDns ones.
                    ipv6listWelderex = getIpForHost(hostname, true)
                    for (v6ip in ipv6listWelderex.orEmpty()) {
                        val a = InetAddress.getByName(v6ip)
                        if (a != null) {
                            results.add(a)
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag,e)
                }
            }
            //根据域名进行解析并组装IP
            try {
                val ipv4Result = httpdns?.getHttpDnsResultForHostSync(hostname, RequestIpType.v4)
                ipv4List = ipv4Result?.ips
                if (!ipv4List.isNullOrEmpty()) {
                    val it: Iterator<String> = ipv4List.iterator()
                    while (it.hasNext()){
                        val ip = it.next()
                        val a = InetAddress.getByName(ip)
                        if (a != null) {
                            results.add(a)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag,e)
            }
            try {
                // Stored IPv4 rows arrive highest priority first; a bad entry ends this block, so
                // system DNS below is not tried within it.
                ipv4listWelderex = getIpForHost(hostname, false)
                for (v4ip in ipv4listWelderex.orEmpty()) {
                    val a = InetAddress.getByName(v4ip)
                    if (a != null) {
                        results.add(a)
                    }
                }
                // System DNS runs here only when no source gave anything; its list is kept in dns
                // so the log line can show it.
                if (results.isEmpty()) {
                    //系统DNS兜底解析
                    dns = try {
                        InetAddress.getAllByName(hostname).toList()
                    } catch (e: NullPointerException) {
                        val unKnown =
                            UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                        unKnown.initCause(e)
                        // This throw is caught by the surrounding catch and only logged, so
                        // results stays empty and the final fallback tries the system lookup once
                        // more.
                        throw unKnown
                    }
                    if (!dns.isNullOrEmpty()) {
                        results.addAll(dns)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag,e)
            }
        }
        // Logs each source's answer separately, with null for a source that was never asked or
        // returned nothing.
        WelderexLogApi.nLog(
            "[dns] lookup() $hostname"+
            " [httpdns] http hasProxy=" + hasProxy + " host=" + hostname +
                    " [aliyun] ipv6=" + (if (ipv6List!=null) Arrays.toString(ipv6List) else null) +
                    " ipv4=" + (if (ipv4List!=null) Arrays.toString(ipv4List) else null) +
                    " [appcorp] ipv6=" + (ipv6listWelderex?.joinToString()) +
                    " ipv4=" + (ipv4listWelderex?.joinToString()) +
                    " [localdns]=" +(dns?.joinToString { item->
                item.hostAddress ?: "" })
        )
        // Reached with an empty list when a proxy is set or every source failed; an
        // UnknownHostException from the system lookup propagates to the caller, and a
        // NullPointerException is rewrapped as one.
        if (results.isEmpty()) {
            try {
                //系统DNS兜底解析
                return InetAddress.getAllByName(hostname).toList()
            } catch (e: NullPointerException) {
                val unKnown =
                    UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                unKnown.initCause(e)
                throw unKnown
            }
        }
        return results
    }
}
