/*
 * Gathers app and device environment values in one companion object. Most getters read a keyed
 * value through the ConfigFlag or PreferenceDelegate delegates. Most setters drop null input and
 * write through the matching write call under the same key. Some values are derived from others:
 * the corrected server time adds the boot time elapsed since a stored server time, and the gtype,
 * grant and dtype lookups chain through stored maps. Vendor and payment checks combine the build
 * manufacturer, the channel meta-data and whether optional SDK classes load. Check-in and
 * page-duration figures come from SQL on the hub database for the current login user, with day
 * starts in seconds, and the trailing properties forward to the same methods.
 */
package com.welderex.framework.api

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.tools.WelderexAsrTool
import welderex.hub.AppConfig
import welderex.hub.AppVersionUtils
import welderex.hub.ConfigFlag
import welderex.hub.DateUtils
import welderex.hub.HubDatabase
import welderex.hub.LogTags
import welderex.hub.PageDuringDb
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceDelegate5.PreferenceHelper
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID

class WelderexAppEnvApi {

    companion object {

        private val TAG by lazy { this::class.java.simpleName }

        /**
         * Read from the app resources on first access, so the Application instance must exist by
         * then. If the lookup throws, the error is logged and null is kept, which makes
         * isEducationalDevicesFreeApp return false.
         */
        private val educationalDevicesCdspWhitelistAppArray: Array<String>? by lazy {
            try {
                AppBaseApplication.getInstance().resources.getStringArray(R.array.hub_array_educational_devices_app_whitelist_cdsp)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * Loaded the same lazy way as the whitelist above. The first access reads the resource
         * array, and a failing lookup is logged and leaves null for every later access.
         */
        internal val cdspSystemPartDataAppArray: Array<String>? by lazy {
            try {
                AppBaseApplication.getInstance().resources.getStringArray(R.array.hub_array_educational_devices_cdsp_apps_system_part)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        internal val cdspProductPartDataAppArray: Array<String>? by lazy {
            try {
                AppBaseApplication.getInstance().resources.getStringArray(R.array.hub_array_educational_devices_cdsp_apps_product_part)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        //1.同意用户协议
        fun doAgreeWelderexProtocol() {
            // The flag lives in a private preferences file of its own, not in the ConfigFlag or
            // PreferenceDelegate stores, so isAgreeWelderexProtocol must read this same file and
            // key.
            val prefs = AppBaseApplication.getInstance().getSharedPreferences("100000", Context.MODE_PRIVATE)
            prefs.edit().apply {
                putBoolean("100001", true)
                apply()
            }
        }

        //1.1 是否同意用户协议
        fun isAgreeWelderexProtocol(): Boolean {
            // Returns false until doAgreeWelderexProtocol has stored true. apply writes to disk
            // later, but the in-memory preferences already hold the new value for this read.
            return AppBaseApplication.getInstance().getSharedPreferences("100000", Context.MODE_PRIVATE)
                ?.getBoolean("100001", false) ?: true
        }

        //3.获取客户端/设备ID
        fun getClientId(): String? {
            // Reads the ConfigFlag copy first. When it is empty, the PreferenceDelegate store 0
            // copy under the same key is used and assigned back into the ConfigFlag-backed value.
            // When both are empty, a warning is logged and the empty string is returned.
            var value by ConfigFlag("00000", "")
            if (value.isEmpty()) {
                val clientId by PreferenceDelegate(0, "00000", "")
                if (clientId.isEmpty()) WelderexLogApi.wLog("getClient() failed clientId=${value} isNullOrEmpty!")
                else value = clientId
            }
            return value
        }

        //3.1 存储客户端/设备ID
        fun setClientId(value: String?) {
            if (value == null) return
            // Both stores are written before the SDK init, because initRelyOnCidWelderexSdk reads
            // the id back through getClientId and skips the engine when it is empty.
            ConfigFlag.write("00000", value)
            PreferenceDelegate.write(0, value, "00000")
            initRelyOnCidWelderexSdk()
        }

        //3.1 存储服务器标志字符串
        fun setServerTag(value: String?) {
            if (value == null) return
            ConfigFlag.write("0009", value)
        }

        //3.2 获取服务器标志字符串
        fun getServerTag(): String? {
            val value by ConfigFlag("0009", "")
            return value
        }

        //3.3 初始化依赖于客户ID的HaidiiSDK
        internal fun initRelyOnCidWelderexSdk() {
            // The ASR engine starts only when this flag is true and a non-empty client id exists.
            // It receives the atype id, the version name, the client id and the server time in
            // seconds from getTs, so a server time set beforehand gives it a corrected value.
            val enableAse by ConfigFlag("0049", false)
            if (enableAse) {
                val deviceId = getClientId()
                if (!deviceId.isNullOrEmpty()) {
                    WelderexAsrTool.initAsrEngine(getAtypeId().toString(), getVersion(), deviceId, getTs())
                } else WelderexLogApi.wLog("${TAG}->initAsrEngine() failed deviceId is null or app hasn't been initialized!")
            }
        }

        //4.获取产品授权值
        fun getAppGrant(): String {
            val value by ConfigFlag("0006", "")
            // An empty grant is only logged, not replaced, so callers get the empty string.
            if (value.isEmpty()) WelderexLogApi.wLog("getAppGrant() failed appGrant=${value} isNullOrEmpty!")
            return value
        }

        //4.1 存储服务器时间(秒值转为毫秒)及当时的开机时长
        fun setServertime(value: Long) {
            // Zero and negative values are ignored, leaving the previously stored pair in place.
            if (value <= 0) return
            // Values below the threshold are treated as seconds and scaled to milliseconds; larger
            // ones are kept as milliseconds, so 1,000 is stored as 1,000,000. The boot clock is
            // saved next so getServertime can add the time elapsed since this call.
            ConfigFlag.write("0001", if (value < 20000000000L) value * 1000 else value)
            ConfigFlag.write("0002", SystemClock.elapsedRealtime())
        }

        //4.2 获取校正后的服务器时间(毫秒)
        fun getServertime(): Long {
            // Example: 5,000,000 ms stored at elapsedRealtime 10,000 and read at 13,000 gives
            // 5,003,000. elapsedRealtime restarts at boot, so the sum depends on the stored pair
            // coming from the current boot. With nothing stored, both defaults are 0 and the
            // result is the time since boot.
            val serverTime by ConfigFlag("0001", 0L)
            val appStartTime by ConfigFlag("0002", 0L)
            return serverTime + (SystemClock.elapsedRealtime() - appStartTime)//存储的服务器时间 + 存储后经过的开机毫秒
        }

        //4.3 获取校正后的服务器时间字符串(秒)
        fun getTs() = (getServertime() / 1000).toString()

        //4.4 获取阿里云Token(过期则返回null)
        fun getAliyunToken(): String? {
            // The expiry is compared in seconds against the corrected server time. A token whose
            // expiry equals the current second is still returned; an empty token or an earlier
            // expiry yields null.
            val aliyunAccessToken by ConfigFlag("00371", String())
            val aliyunAccessTokenExpireTime by ConfigFlag("0038", 0L)
            WelderexLogApi.nLog("isAliyunTokenAvailable() aliyunAccessToken isEmpty=${aliyunAccessToken.isEmpty()} aliyunAccessTokenExpireTime=${aliyunAccessTokenExpireTime} ts=${getServertime() / 1000}")
            return if (aliyunAccessToken.isNotEmpty() && aliyunAccessTokenExpireTime >= getServertime() / 1000) aliyunAccessToken else null
        }

        //5.用户类型
        fun getAppUserType(): String? {
            // Read from PreferenceDelegate store 0, so an unset value comes back as the empty
            // string, not null.
            val userType by PreferenceDelegate(0, "0002", "")
            return userType
        }

        //5.1 存储用户类型
        fun setAppUserType(value: String?) {
            if (value == null) return
            PreferenceDelegate.write(0, value, "0002")
        }

        //6.获取语言类型
        fun getAppLanguage(): String? {
            val value by ConfigFlag("0007", "")
            return value
        }

        //6.1 存储语言类型
        fun setAppLanguage(value: String?) {
            if (value == null) return
            ConfigFlag.write("0007", value)
        }

        //7.1 获取版本号字符串
        fun getVersion(): String = AppVersionUtils.getVersionName()

        //7.2 获取版本号数值
        fun getVersionCode(): Long = AppVersionUtils.getVersionCode()

        //8.是否为Shangdi
        fun isShangdi(): Boolean {
            val isShangdiHost by ConfigFlag("0008", false)
            return isShangdiHost
        }

        //9.获取词库类型
        fun getAppLexiconType(): Int? {
            // An unset lexicon type reads as -1.
            val value by ConfigFlag("0062", -1)
            return value
        }

        //9.1 设置词库类型
        fun setAppLexiconType(value: Int?) {
            if (value == null) return
            ConfigFlag.write("0062", value)
        }

        //10.是否为词典
        fun isDict(): Boolean {
            val isDictHost by ConfigFlag("0014", false)
            return isDictHost
        }

        //11.获取应用类型ID
        fun getAtypeId(): Int {
            // Returns 0 when unset. The feature checks below compare this id against fixed lists,
            // and getGtypeId uses it as its last fallback.
            val value by ConfigFlag("0004", 0)
            return value
        }

        //11.1 获取应用类型名称
        fun getAtypeName(): String {
            val value by ConfigFlag("0005", "")
            return value
        }

        //12.是否支持微信
        fun isSupportWechat() = true

        //13.是否支持微博
        fun isSupportWeibo() = true

        //14.是否支持QQ
        fun isSupportQQ(): Boolean {
            return try {
                // Support depends only on whether the Tencent SDK class can be loaded. A missing
                // class is logged at debug level and yields false.
                Class.forName("com.tencent.tauth.Tencent")
                true
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.tencent.tauth.Tencent] ${e.message}")
                false
            }
        }

        //15.是否支持智言
        fun isSupportZhiyanAse() = false

        //16.是否支持邮箱账号
        fun isSupportEmailAccount(): Boolean {
            val isSupportEmail by ConfigFlag("0016", false)
            return isSupportEmail
        }

        //16.1 是否为折扣升级用户
        fun isUserDiscountUpgrade(): Boolean {
            val isSupportEmail by PreferenceDelegate(0, "1204", false)
            return isSupportEmail
        }

        //17.是否支持vivo支付SDK
        fun isSupportVivoHms(): Boolean {
            // All four conditions must hold: the vivo app id meta-data is non-empty, the channel
            // is vivo, the SDK class loads with the plugin app installed, and the manufacturer is
            // one that isVivoOs accepts.
            val vivoAppId = getMetaValueData("com.vivo.unionsdk.open.appid")
            val isSupportVivo = vivoAppId.isNullOrEmpty().not() && getChannel() == "vivo"

            var isVivoPluginInstalled = false
            try {
                // The plugin app check runs only after the SDK class loads. When the class is
                // missing, the catch leaves isVivoPluginInstalled false.
                Class.forName("com.vivo.unionsdk.open.VivoUnionSDK")
                isVivoPluginInstalled = WelderexAppMarketApi.isOtherAppInstalled("com.vivo.sdkplugin")
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.vivo.unionsdk.open.VivoUnionSDK] ${e.message}")
            }

            val isVivoOs = isVivoOs()
            WelderexLogApi.dLog("isSupportVivoPay=${isSupportVivo} isVivoPluginInstalled=${isVivoPluginInstalled} isVivoOs=${isVivoOs}")

            return isSupportVivo && getChannel() == "vivo" && isVivoPluginInstalled && isVivoOs
        }

        //17.1 是否支持Honor支付SDK
        fun isSupportHonorHms(): Boolean {
            var isHonorPluginInstalled = false
            try {
                // Requires the Honor IAP class on the classpath, the channel honour, and a
                // manufacturer accepted by isHuaweiOs, which matches both huawei and honor.
                Class.forName("com.hihonor.iap.sdk.Iap")
                isHonorPluginInstalled = true
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.hihonor.iap.sdk.Iap] ${e.message}")
            }

            val isHonorOs = isHuaweiOs()
            WelderexLogApi.dLog("isSupportHonorHms() isHonorPluginInstalled=${isHonorPluginInstalled} channel=${getChannel()}")

            return isHonorPluginInstalled && getChannel() == "honour" && isHonorOs
        }

        //17.1 是否支持华为支付SDK
        fun isSupportHuaweiHms(): Boolean {
            var isHuaweiPluginInstalled = false
            try {
                Class.forName("com.huawei.hms.jos.JosApps")
                isHuaweiPluginInstalled = true
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.huawei.hms.jos.JosApps] ${e.message}")
            }
            val isHuaweiOs = isHuaweiOs()

            WelderexLogApi.nLog("isHuaweiPluginInstalled=$isHuaweiPluginInstalled isHuaweiOs=$isHuaweiOs")
            // Either of the two channels qualifies, but only together with the HMS class being
            // present and a huawei or honor manufacturer.
            return (getChannel() == "zhy" || getChannel() == "hwcx") && isHuaweiPluginInstalled && isHuaweiOs
        }

        //17.1 是否华为/荣耀系统
        fun isHuaweiOs(): Boolean {
            val manufacturer = Build.MANUFACTURER
            WelderexLogApi.debug(TAG, "isHuaweiOs() MANUFACTURER=${manufacturer}")

            // Locale.ROOT keeps the lowercase mapping independent of the device language, so the
            // comparison against the fixed names holds in every locale.
            return when (manufacturer.lowercase(Locale.ROOT)) {
                "huawei" -> true
                "honor" -> true
                else -> false
            }
        }

        //17.1 是否vivo系统
        fun isVivoOs(): Boolean {
            val manufacturer = Build.MANUFACTURER
            WelderexLogApi.debug(TAG, "isVivoOs() MANUFACTURER=${manufacturer}")

            return when (manufacturer.lowercase(Locale.ROOT)) {
                "vivo" -> true
                "iqoo" -> true
                "nex" -> true
                else -> false
            }
        }

        //17.1 是否支持Jycs
        fun isSupportJycs(): Boolean {
            val isSupportJycs by ConfigFlag("0027", false)
            return isSupportJycs
        }

        //18.外网IP
        fun getPublicIp(): String = PreferenceHelper.getPublicIp2(AppBaseApplication.getInstance())

        //21.获取会员授权值
        fun getAppMembershipGrant(): String {
            // The gtype id is turned into a grant through the 1206_ map written by
            // initDtypeGrantMap. If there is no entry for it, the plain app grant from getAppGrant
            // is used.
            return getGrantByDtype(getGtypeId().toString()) ?: getAppGrant()
        }

        //22.用户标签数据
        fun getUserTagData(): String? {
            // Store 0 is checked first. If it is empty, key 102 in a private preferences file
            // named after the atype name is read; if both are empty, this is logged and the empty
            // string is returned.
            var value: String = PreferenceDelegate.read(0, "", "1201")
            if (value.isEmpty()) {
                value = AppBaseApplication.getInstance().getSharedPreferences(getAtypeName(), Context.MODE_PRIVATE).getString("102", "") ?: ""
            }
            if (value.isEmpty()) WelderexLogApi.wLog("getUserTagData() failed value=${value} isNullOrEmpty!")
            return value
        }

        //22.1 存储用户标签数据并在后台上传
        fun setUserTagData(value: String?) {
            if (value == null) return
            // The value is written before the upload task is queued on the thread helper, so the
            // store already holds the new tag data when the task is scheduled.
            PreferenceDelegate.write(0, value, "1201")
            WelderexAppThreadApi.executeTask { WelderexAppRequestApi.uploadUserLabel() }
        }

        //23.获取GtypeId(未设置时使用默认GtypeId，默认值为AtypeId)
        fun getGtypeId(): Int {
            // Uses a two-level default: the stored 0060 value wins, then the stored default from
            // setDefaultGtypeId, then the atype id. With nothing stored and atype id 8027, the
            // result is 8027.
            val defaultGtypeId by ConfigFlag("00601", getAtypeId())
            val value by ConfigFlag("0060", defaultGtypeId)
            return value
        }

        //23.1 设置GtypeId
        fun setGtypeId(value: Int) {
            // The request is logged even when it is then rejected. Zero and negative ids leave the
            // stored value unchanged, so getGtypeId keeps falling back.
            WelderexLogApi.uLog("[app] update gtypeId=$value")
            if (value <= 0) return
            ConfigFlag.write("0060", value)
        }

        //23.2 设置默认的GtypeId
        fun setDefaultGtypeId(gtypeId: Int) {
            WelderexLogApi.uLog("[app] setDefaultGtypeId() gtypeId=${gtypeId}")
            // Unlike setGtypeId, this accepts any value, including zero or negative ones.
            ConfigFlag.write("00601", gtypeId)
        }

        //23.3 获取ExtraOpenId
        fun getExtraOpenId(): String? {
            val value by ConfigFlag("0039", "")
            if (value.isEmpty()) WelderexLogApi.dLog("getExtraOpenId() failed extraOpenId=${value} isNullOrEmpty!")
            return value
        }

        //23.3 设置ExtraOpenId
        fun setExtraOpenId(value: String?) {
            if (value == null) return
            ConfigFlag.write("0039", value)
        }

        //24.获取wxApi.AppId
        fun getWxAppId(): String {
            val appWxAppId by PreferenceDelegate(1, "1000", "")
            return appWxAppId
        }

        //25.获取wxApi.AppSecret
        fun getWxAppSecret(): String {
            val appWxAppSecret by PreferenceDelegate(1, "1001", "")
            return appWxAppSecret
        }

        //26.是否支持Pad
        fun isSupportPad(): Boolean {
            val hasSupportPad by ConfigFlag("0040", false)
            return hasSupportPad
        }

        //27.主题色
        fun getThemeColor(): String {
            val appThemeColor by ConfigFlag("0028", "#E4504F")
            return appThemeColor
        }

        //91.获取系统属性
        fun getSystemProperties(key: String, defaultValue: String): String? = AppConfig.getSystemProperty(key, defaultValue)

        //91.1 获取系统时间(毫秒)
        fun getSystemTime(): Long {
            return System.currentTimeMillis()
        }

        //获取渠道(UMENG_CHANNEL)
        fun getChannel(): String? {
            return AppConfig.getMetaData("UMENG_CHANNEL")
        }

        fun getMetaValueData(metaDataKey: String): String? {
            return AppConfig.getMetaData(metaDataKey)
        }

        //91.2 获取wlan0的MAC地址
        fun getDeviceMacAddress(): String? {
            try {
                // Every interface with a non-empty hardware address is formatted, but only the one
                // named wlan0 is returned. If none matches or enumeration throws, the result is
                // null.
                val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    val macBytes: ByteArray = nif.hardwareAddress ?: continue
                    if (macBytes.isEmpty()) continue
                    val res1 = StringBuilder()
                    // Each byte is printed as two uppercase hex digits with a trailing colon, and
                    // the last colon is removed below; bytes 0x0A and 0x1B become 0A:1B.
                    for (b in macBytes) res1.append(String.format("%02X:", b))
                    if (res1.isNotEmpty()) res1.deleteCharAt(res1.length - 1)
                    val res = res1.toString()
                    if (nif.name == "wlan0") return res
                }
            } catch (e: Exception) {
            }
            return null
        }

        //91.3 获取设备序列号(Build.getSerial()依赖READ_PHONE_STATE权限)
        fun getDeviceSn(): String {
            var sn: String? = null
            try {
                // The source of the serial depends on the channel meta-data. Any exception inside,
                // such as one from Build.getSerial, is logged and the result falls back to
                // Build.UNKNOWN.
                when (getChannel()) {
                    "zmc" -> sn = getSystemProperties("persist.sys.sn2", "")
                    "jxwalx2" -> {
                        var cursor: Cursor? = null
                        try {
                            // The first column of the provider's first row is used, lowercased.
                            // The cursor is closed in finally even when the query throws.
                            cursor = AppBaseApplication.getInstance().contentResolver.query(Uri.parse("content://com.szhr.launcher2.sys_provider"), arrayOf("uniqueCode"), null, null, null)
                            if (cursor != null && cursor.moveToFirst()) sn = cursor.getString(0)?.lowercase(Locale.getDefault())
                        } catch (e: Exception) {
                            WelderexLogApi.exception(AppConfig.TAG, e)
                        } finally {
                            cursor?.close()
                        }
                    }
                    "ipendhaier", "ipendbeibo" -> {
                        // Properties are tried in order; the next one is read only when the
                        // previous gave null or empty.
                        sn = getSystemProperties("gsm.serial", "")
                        if (sn.isNullOrEmpty()) {
                            sn = getSystemProperties("ro.boot.serialno", "")
                            if (sn.isNullOrEmpty()) sn = getSystemProperties("ro.serialno", "")
                        }
                    }
                    "ipendjinshang" -> {
                        var serialNumber: String? = null
                        // Each candidate has its spaces removed and is rejected when empty or
                        // equal to Build.UNKNOWN. The method then moves on to gsm.serial, then
                        // ro.serialno read by reflection, and finally Build.SERIAL.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            serialNumber = Build.getSerial()?.replace(" ", "")
                        }
                        if (serialNumber.isNullOrEmpty() || serialNumber == Build.UNKNOWN) {
                            serialNumber = (AppConfig.getSystemPropertyByReflection("gsm.serial") as String?)?.replace(" ", "")
                        }
                        if (serialNumber.isNullOrEmpty() || serialNumber == Build.UNKNOWN) {
                            serialNumber = (AppConfig.getSystemPropertyByReflection("ro.serialno") as String?)?.replace(" ", "")
                        }
                        sn = if (serialNumber.isNullOrEmpty() || serialNumber == Build.UNKNOWN)
                            Build.SERIAL?.replace(" ", "")
                        else serialNumber
                    }
                    "moaansmart" -> {
                        // Build.getSerial is called only with READ_PHONE_STATE granted on Android
                        // 8.0 or later. Otherwise, or when it returns empty or unknown,
                        // ro.boot.serialno is used.
                        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                            @Suppress("DEPRECATION")
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) sn = Build.getSerial()
                        }
                        if (sn.isNullOrEmpty() || sn == Build.UNKNOWN) {
                            sn = getSystemProperties("ro.boot.serialno", "")
                        }
                    }
                    "mituwear" -> {
                        sn = getSystemProperties("persist.sys.xxun.sn", "")
                    }
                    else -> {
                        // On Android 8.0 and later only Build.getSerial is tried, and only with
                        // the permission granted. Without the permission, sn stays null and the
                        // method returns Build.UNKNOWN.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.READ_PHONE_STATE))
                                sn = Build.getSerial()
                        } else {//<Android 8.0
                            sn = getSystemProperties("ro.boot.serialno", "")
                            if (sn.isNullOrEmpty()) sn = getSystemProperties("ro.serialno", "")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.eLog("getDeviceSn() ${e.localizedMessage ?: "Build.getSerial() Exception"}")
            }
            WelderexLogApi.nLog("${AppConfig.TAG}->getDeviceSn() true sn=$sn")
            // Null and empty both map to Build.UNKNOWN, so callers always get a non-empty string.
            return if (sn.isNullOrEmpty()) Build.UNKNOWN else sn
        }

        // 21.1 应用安装时间
        fun getAppInstallTime(): Long {
            val appInstallTime by ConfigFlag("0010", 0L)
            return appInstallTime
        }

        // 21.2 应用最近一次启动时间
        fun getAppLaunchTime(): Long {
            val appLaunchTime by ConfigFlag("0011", 0L)
            return appLaunchTime
        }

        // 21.3 应用启动总次数
        fun getAppLaunchCount(): Int {
            // An unset launch count reads as 1, while the install and launch times above read as
            // 0.
            val appLaunchCount by ConfigFlag("0012", 1)
            return appLaunchCount
        }

        //22.获取设备UUID(为空时生成并存储)
        fun getWelderexDeviceUUID(): String {
            // When no UUID is stored yet, a random one is generated and written under the same
            // key, so later calls read that stored value.
            val uuid by ConfigFlag("00003", "")
            if (uuid.isEmpty()) {
                ConfigFlag.write("00003", UUID.randomUUID().toString())
            }
            return uuid
        }

        //23.获取上次的版本号
        fun getLastVersionCode(): Long {
            val lastVersion by ConfigFlag("0003", 0L)
            return lastVersion
        }

        //25.是否支持自动获取体验期
        fun isSupportAutoGetExperiencePeriod(): Boolean {
            val isSupportGetExperiencePeriod by ConfigFlag("00593", false)
            return isSupportGetExperiencePeriod
        }

        //26.是否为穿戴设备
        fun isLiteOs() = WelderexAppUiApi.isWearDevice()

        //27.是否支持悬浮播放器
        fun isSupportFloatingMediaPlayView(): Boolean {
            val atypeId = getAtypeId()
            // Only these atype ids get the floating player; any other id, including the unset
            // default 0, returns false.
            val isSupportConfigBtn = atypeId == 8033 ||
                    atypeId == 8015 ||
                    atypeId == 8012 ||
                    atypeId == 8014 ||
                    atypeId == 8205 ||
                    atypeId == 8011 ||
                    atypeId == 8027
            return isSupportConfigBtn
        }

        //28.是否支持商城
        fun isSupportWelderexMallApp(): Boolean {
            val atypeId = getAtypeId()
            // Uses the same list as the floating player, plus 8213 and 10034.
            val isSupportConfigBtn = atypeId == 8213 ||
                    atypeId == 8033 ||
                    atypeId == 8015 ||
                    atypeId == 8012 ||
                    atypeId == 8014 ||
                    atypeId == 8205 ||
                    atypeId == 8011 ||
                    atypeId == 8027 ||
                    atypeId == 10034
            return isSupportConfigBtn
        }

        //29.是否支持限时折扣(8027已永久授权或已有无限期凭证时不支持)
        fun isLimitedTimeDiscountSupported(): Boolean {
            // Only atype 8027 is checked further; every other atype returns true without looking
            // at certificates.
            val isSupportLimit = getAtypeId() == 8027
            if (isSupportLimit) {
                val unlimitedCerts = WelderexAppAuthApi.getUserPaymentUnlimitedCert()
                val unlimitedCert = WelderexAppAuthApi.getOrderInfo(getAppMembershipGrant())
                val isAuthorizeState = WelderexAppAuthApi.isAuthorize(unlimitedCert, false)
                // The discount is withheld when the membership-grant order is authorized with ettl
                // 0, or when any unlimited payment certificate exists. A null order leaves the
                // certificate check as the only test.
                if ((isAuthorizeState && (unlimitedCert != null) && (unlimitedCert.ettl == 0L)) || unlimitedCerts.isNotEmpty()) {
                    return false
                }
            }
            return true
        }

        //31.账号页主题色
        fun getAccountThemeColor(): String {
            val appThemeColor by ConfigFlag("0058", "#E4504F")
            return appThemeColor
        }

        //32.授权值转换Dtype值
        fun getDtypeByGrant(grant: String): String? {
            // Reads the reverse map that initDtypeGrantMap writes under 1207_ plus the grant. An
            // unset entry returns null rather than the empty string.
            val dtype by PreferenceDelegate(0, "1207_" + grant, "")
            return dtype.ifEmpty { null }
        }

        //33.返回Dtype对应的授权值
        fun getGrantByDtype(dtype: String): String? {
            val grant by PreferenceDelegate(0, "1206_" + dtype, "")
            return grant.ifEmpty { null }
        }

        //34.是否是教育设备
        fun isEducationalDevices(): Boolean {
            // Educational devices are identified only by these three channel values.
            return getChannel() == "cdsp" || getChannel() == "moaansmart" || getChannel() == "kyd"
        }

        //35.是否通过序列号授权登录的设备
        fun isLoginBySerialAuthDevices(): Boolean {
            return getChannel() == "mituwear"
        }

        //36.是否为教育设备免费应用(应用名在白名单中)
        fun isEducationalDevicesFreeApp(): Boolean {
            if (!isEducationalDevices()) return false
            // Without a stored atype name, the name is derived from the package: take the last dot
            // segment, then the text before its last underscore. For com.x.word_app_3 that gives
            // word_app_3 and then word_app; a segment without an underscore is used whole.
            val atypeId = if (getAtypeName().isEmpty()) {
                try {
                    val packageName = AppBaseApplication.getInstance().packageName
                    val appname = packageName.substring(packageName.lastIndexOf(".") + 1)
                    if (appname.contains("_")) appname.substring(0, appname.lastIndexOf("_")) else appname
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                    null
                }
            } else getAtypeName()
            // A null whitelist, left by a failed resource load, returns false.
            return educationalDevicesCdspWhitelistAppArray?.contains(atypeId) ?: false
        }

        // 36.1 教育设备是否在授权期内
        fun isEducationalDevicesAuthSuccess(): Boolean {
            val authorizationTime by PreferenceDelegate(1, "1104", 0L)
            val isDebug by ConfigFlag("0050", false)
            // The period is in milliseconds: 30 days when the debug flag is set, otherwise 730
            // days, which is 63,072,000,000 ms.
            val moaansmartDevicesPeriod = if (isDebug) 30 * 24 * 60 * 60 * 1000L else 730 * 24 * 60 * 60 * 1000L//730天
            WelderexLogApi.debug(TAG, "isEducationalDevicesAuthSuccess() isDebug=${isDebug} deviceAuthTime=${authorizationTime} servertime=${getServertime()}")
            // The stored authorization time must be in milliseconds, on the same scale as
            // getServertime. Inside the window, a non-empty stored serial list or token id is
            // enough.
            if (authorizationTime + moaansmartDevicesPeriod >= getServertime()) {//有效时间内
                val authSerialNumbers: String = PreferenceDelegate.read(1, "", "1102")
                val authTokenId: String = PreferenceDelegate.read(1, "", "1103")
                if (authSerialNumbers.length > 0 || authTokenId.length > 0) return true
            }
            return false
        }

        //40.商城客服二维码
        fun getWelderexMallCustomerQrcode(): String {
            val qrCodeUrl by ConfigFlag("006771", "")
            WelderexLogApi.nLog("[ms] acme mall customer qrcode($qrCodeUrl)")
            return qrCodeUrl
        }

        //41.存储Dtype与授权值的对应关系
        fun initDtypeGrantMap(dtype: String?, grant: String?) {
            if (dtype.isNullOrEmpty() || grant.isNullOrEmpty()) return
            // Both directions are written in one call. Dtype 5 with grant abc stores 1206_5 to abc
            // and 1207_abc to 5, which getGrantByDtype and getDtypeByGrant read back.
            PreferenceDelegate.writeAll(0, LinkedHashMap<String, Any?>().apply {
                this["1206_" + dtype] = grant
                this["1207_" + grant] = dtype
            })
        }

        //41.1 批量存储Dtype与授权值的对应关系
        fun initDtypeGrantMap(dtypeGrantMap: Map<String, String>) {
            if (dtypeGrantMap.isEmpty()) return
            // The forward map keeps one entry per dtype. For the reverse map, associate keeps the
            // last dtype when several share a grant, so getDtypeByGrant returns that last one.
            PreferenceDelegate.writeAll(0, LinkedHashMap<String, Any?>(dtypeGrantMap.mapKeys { "1206_" + it.key }))
            PreferenceDelegate.writeAll(0, LinkedHashMap<String, Any?>(dtypeGrantMap.entries.associate { "1207_" + it.value to it.key }))
        }

        // 48.是否支持WorkManager
        fun isSupportWorkManager() = true

        //14.秒数转换为时分秒字符串
        fun secondToTime(time: Int): String {
            var strTime = "00:00"
            if (time > 0) {
                val minute = time / 60
                if (minute == 0) {
                    // Below one minute only the seconds are shown, so 45 becomes 00: followed by
                    // twoDigits of 45.
                    strTime = "00:" + DateUtils.DateFormatter.twoDigits(time)
                } else if (minute < 60) {
                    val second = time % 60
                    strTime = "${DateUtils.DateFormatter.twoDigits(minute)}:${DateUtils.DateFormatter.twoDigits(second)}"
                } else {
                    val hour = minute / 60
                    val minuteOfHour = minute % 60
                    // Example: 3,725 s gives minute 62, so hour 1, minuteOfHour 2 and second 3,725 -
                    // 3,600 - 120 = 5. 75 s takes the middle branch with 1 and 15. Zero or
                    // negative input returns "00:00".
                    val second = time - hour * 3600 - minuteOfHour * 60
                    strTime = "${DateUtils.DateFormatter.twoDigits(hour)}:${DateUtils.DateFormatter.twoDigits(minuteOfHour)}:${DateUtils.DateFormatter.twoDigits(second)}"
                }
            }
            return strTime
        }

        //14.秒数转换为时分秒字符串(h ' '' 格式)
        fun secondToTimePoint(time: Int): String {
            // Uses the same split as secondToTime with a different layout. 5 s gives twoDigits(5)
            // and two quotes. 75 s gives minutes 1 and seconds 15 separated by one quote. 3,725 s
            // gives hour 1, minute 2 and second 5 joined by h, one quote and two quotes.
            var strTime = "00''"
            if (time > 0) {
                val minute = time / 60
                if (minute == 0) {
                    strTime = "${DateUtils.DateFormatter.twoDigits(time)}''"
                } else if (minute < 60) {
                    val second = time % 60
                    strTime = "${DateUtils.DateFormatter.twoDigits(minute)}'${DateUtils.DateFormatter.twoDigits(second)}''"
                } else {
                    val hour = minute / 60
                    val minuteOfHour = minute % 60
                    val second = time - hour * 3600 - minuteOfHour * 60
                    strTime = "${DateUtils.DateFormatter.twoDigits(hour)}h${DateUtils.DateFormatter.twoDigits(minuteOfHour)}'${DateUtils.DateFormatter.twoDigits(second)}''"
                }

            }
            return strTime
        }

        fun getDateFormat(milis: Long, pattern: String? = null): String = DateUtils.DateFormatter.formatDate(milis, pattern)

        fun getDateFormat(pattern: String? = null): String {
            // Formats the device wall clock in the default locale, not the corrected server time
            // that getZeroTime uses. A null pattern means yyyy-MM-dd.
            return SimpleDateFormat(pattern ?: "yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        }

        /**
         * The day start comes from the corrected server time, so it follows setServertime rather
         * than the device clock.
         */
        fun getZeroTime(): Long = getZeroTime(getServertime())

        fun getZeroTime(timeMillis: Long): Long = DateUtils.DateFormatter.startOfDay(timeMillis)

        /**
         * With no types given, countDays is called with 0.
         */
        fun getTotalCheckInDays(vararg type: Int): Int =
            if (type.isEmpty()) PageDuringDb.countDays(0) else PageDuringDb.countDays(*type)

        fun getTotalPageDuration(type: Int): Long {
            var total = 0L
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            try {
                // Converted to seconds because zero_time is compared in seconds. Rows on any day
                // up to today are summed, except those whose state is 3.
                val today = getZeroTime() / 1000 //今日零点时刻秒值
                val db = HubDatabase.getDatabase(false)
                val c = db?.rawQuery(
                    "select sum(duration) from table_page_during_info where uid=? and zero_time<=? and type=? and state!=?;",
                    arrayOf(uid, today.toString(), type.toString(), "3")
                )
                // total stays 0 when the database is unavailable, the query fails or no row is
                // read.
                WelderexAppDBApi.safeQuery(c) { total = it.getLong(0) }
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.TAG, e)
            }
            return total
        }

        //指定日期的页面浏览总时长
        fun getTotalPageDurationForDate(type: Int, dateZeroTime: Long): Long {
            var total = 0L
            // dateZeroTime is passed on unchanged, so callers must give the day start in seconds,
            // the same unit as the zero_time column used above.
            val dateZeroSecond = dateZeroTime
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            try {
                val db = HubDatabase.getDatabase(false)
                val c = db?.rawQuery(
                    "select sum(duration) from table_page_during_info where uid=? and zero_time=? and type=? and state!=?;",
                    arrayOf(uid, dateZeroSecond.toString(), type.toString(), "3")
                )
                WelderexAppDBApi.safeQuery(c) { total = it.getLong(0) }
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.TAG, e)
            }
            return total
        }

        //返回连续签到天数
        fun getContinuousCheckInDays(type: Int = 0): Int {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var continuousDayCount = 0
            var dayIndex = 0
            try {
                val today = getZeroTime() / 1000 //今日零点时刻秒值
                val db = HubDatabase.getDatabase(false)
                // Type 0 means every type; any other value filters on that type.
                val c = if (type == 0) {
                    db?.rawQuery(
                        "select distinct zero_time from table_page_during_info where uid=? and zero_time<=? and state!=? order by zero_time DESC;",
                        arrayOf(uid, today.toString(), "3")
                    )
                } else {
                    db?.rawQuery(
                        "select distinct zero_time from table_page_during_info where uid=? and zero_time<=? and type=? and state!=? order by zero_time DESC;",
                        arrayOf(uid, today.toString(), type.toString(), "3")
                    )
                }
                // 按日期倒序逐天比对，遇到缺失的日期后不再累加
                WelderexAppDBApi.safeQuery(c) {
                    // Rows arrive newest first, one per day. Example: today T with rows T, T -
                    // 86400 and T - 259200 counts 2. After the gap the expected day stays at T -
                    // 172800, so older rows never match. With no row for today the result is 0.
                    if (it.getLong(0) == today - dayIndex * 86400L) {
                        continuousDayCount++
                        dayIndex++
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.TAG, e)
            }
            return continuousDayCount
        }

        //比较两个版本号的大小
        fun compareVersion(version1: String, version2: String): Int {
            try {
                val versionArr1 = version1.split(".")
                val versionArr2 = version2.split(".")
                // Segments are compared up to the length of the longer list, and a missing or
                // empty segment counts as 0, so 1.0 equals 1. The first textual difference returns
                // the numeric difference: 1.2 against 1.10 gives 2 - 10 = -8. Non-numeric segments
                // throw, are logged and give 0.
                val index = if (versionArr1.size > versionArr2.size) versionArr1.size else versionArr2.size
                for (i in 0 until index) {
                    val value1 = if ((versionArr1.size > i) && versionArr1[i].isNotEmpty()) versionArr1[i] else "0"
                    val value2 = if ((versionArr2.size > i) && versionArr2[i].isNotEmpty()) versionArr2[i] else "0"
                    if (value1 != value2) {
                        return Integer.parseInt(value1) - Integer.parseInt(value2)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppVersionUtils.TAG, e)
            }
            return 0
        }

        //由商品ID末段数值右移8位得到Dtype
        fun resolveDtypeByProductId(productId: String?): String? {
            if (productId != null) {
                try {
                    // Takes the text after the last dot, or the whole id if there is no dot, and
                    // drops the low 8 bits: 1280 shr 8 is 5. A non-numeric ending gives null.
                    val id = productId.substring(productId.lastIndexOf(".") + 1).toIntOrNull()
                    if (id != null) return (id shr 8).toString()
                } catch (e: Exception) {
                    WelderexLogApi.wLog("${TAG}->resolveDtypeByProductId() failed productId=$productId")
                }
            }
            return null
        }

        /**OAID*/

        fun setAppOaid(value: String?) {
            // null is ignored; an empty value is stored but not uploaded.
            if (value == null) return
            PreferenceDelegate.write(0, value, "2001")
            if (value.isNullOrEmpty().not()) WelderexAppMarketApi.uploadChannelOaid(value)
        }

        fun getAppOaid(): String? {
            val userType by PreferenceDelegate(0, "2001", "")
            return userType
        }

        /**
         * Returns 0 when no entry year has been stored.
         */
        fun getAppEntryYear(): Int {
            val entryYear by PreferenceDelegate(0, "2002", 0)
            return entryYear
        }

        fun setAppEntryYear(value: Int) {
            PreferenceDelegate.write(0, value, "2002")
        }

        /**UserPush*/

        fun setUserPushToken(value: String?) {
            if (value == null) return
            PreferenceDelegate.write(0, value, "1202")
        }

        fun getUserPushToken(): String? {
            val value by PreferenceDelegate(0, "1202", "")
            if (value.isEmpty()) WelderexLogApi.wLog("getUserPushToken() failed value=${value} isNullOrEmpty!")
            return value
        }

        fun getOtherAppVersion(appPackageName: String?): String? {
            var versionName: String? = null
            val packageName: String? = appPackageName
            if (!packageName.isNullOrEmpty()) {
                var packageInfo: PackageInfo? = null
                try {
                    // A package that is not installed throws NameNotFoundException, which is
                    // swallowed, so the result is null.
                    packageInfo = AppBaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                }
                versionName = packageInfo?.versionName
            }
            return versionName
        }

        fun getOtherAppVersionCode(appPackageName: String?): Long? {
            var longVersionCode: Long? = null
            val packageName: String? = appPackageName
            if (!packageName.isNullOrEmpty()) {
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = AppBaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                }
                // Android 9 and later provide the full long version code; older releases only have
                // the int versionCode, which is widened to Long.
                longVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo?.longVersionCode
                } else {
                    packageInfo?.versionCode?.toLong()
                }
            }
            return longVersionCode
        }

        /**WebSocket*/

        fun setWebSocketUri(value: String?) {
            // null is ignored; an empty string is stored and later logged as missing by
            // getWebSocketUri.
            if (value == null) return
            PreferenceDelegate.write(0, value, "1101")
        }

        fun getWebSocketUri(): String? {
            val value by PreferenceDelegate(0, "1101", "")
            if (value.isEmpty()) WelderexLogApi.wLog("getWebSocketUri() failed value=${value} isNullOrEmpty!")
            return value
        }

        /**WelderexMall*/

        fun isWelderexMallEnable(): Boolean {
            // Defaults to true, so the mall counts as enabled until the flag is written as false.
            val enableAse by ConfigFlag("006770", true)
            WelderexLogApi.nLog("[ms] isWelderexMallEnable($enableAse)")
            return enableAse
        }

        fun getWelderexMallDisableTips(): String {
            val tips by ConfigFlag("006772", "")
            return tips
        }

        /** 同 getWelderexMallDisableTips()（属性写法的调用处用） */
        @get:JvmName("welderexMallDisableTipsValue")
        val welderexMallDisableTips: String get() = getWelderexMallDisableTips()

        /**
         * Only ids starting with 11 count as mall orders; null returns false.
         */
        fun isWelderexMallOrder(orderId: String?) = orderId?.startsWith("11") ?: false


        // 属性写法的访问入口（与 getXxx()/setXxx() 相同）
        @get:JvmName("tsProperty")
        val ts: String
            get() = getTs()
        /**
         * Each property gets an explicit JVM name because its default accessor name, such as
         * getServertime, would clash with the companion method of the same signature. The setter
         * forwards to setServertime and keeps its seconds-to-milliseconds rule.
         */
        @get:JvmName("servertimeProperty")
        @set:JvmName("servertimePropertySet")
        var servertime: Long
            get() = getServertime()
            set(value) {
                setServertime(value)
            }
        @get:JvmName("atypeIdProperty")
        val atypeId: Int
            get() = getAtypeId()
        @get:JvmName("gtypeIdProperty")
        val gtypeId: Int
            get() = getGtypeId()
        @get:JvmName("channelProperty")
        val channel: String?
            get() = getChannel()
        @get:JvmName("atypeNameProperty")
        val atypeName: String
            get() = getAtypeName()
        @get:JvmName("appMembershipGrantProperty")
        val appMembershipGrant: String
            get() = getAppMembershipGrant()
        /**
         * Setting clientId runs setClientId, so null is ignored and a non-null value also triggers
         * the ASR SDK init.
         */
        @get:JvmName("clientIdProperty")
        @set:JvmName("clientIdPropertySet")
        var clientId: String?
            get() = getClientId()
            set(value) {
                setClientId(value)
            }
        @get:JvmName("serverTagProperty")
        val serverTag: String?
            get() = getServerTag()
        @get:JvmName("versionProperty")
        val version: String
            get() = getVersion()
        @get:JvmName("zeroTimeProperty")
        val zeroTime: Long
            get() = getZeroTime()
        @get:JvmName("isEducationalDevicesFreeAppProperty")
        val isEducationalDevicesFreeApp: Boolean
            get() = isEducationalDevicesFreeApp()
        @get:JvmName("userTagDataProperty")
        val userTagData: String?
            get() = getUserTagData()
        /**
         * Reading this property can write a new UUID, just as getWelderexDeviceUUID does.
         */
        @get:JvmName("welderexDeviceUUIDProperty")
        val welderexDeviceUUID: String
            get() = getWelderexDeviceUUID()
        @get:JvmName("aliyunTokenProperty")
        val aliyunToken: String?
            get() = getAliyunToken()
        @get:JvmName("lastVersionCodeProperty")
        val lastVersionCode: Long
            get() = getLastVersionCode()
        @get:JvmName("themeColorProperty")
        val themeColor: String
            get() = getThemeColor()
        @get:JvmName("appGrantProperty")
        val appGrant: String
            get() = getAppGrant()
        @get:JvmName("versionCodeProperty")
        val versionCode: Long
            get() = getVersionCode()
        @get:JvmName("accountThemeColorProperty")
        val accountThemeColor: String
            get() = getAccountThemeColor()
        /**
         * The setter writes through setAppEntryYear without validation, so zero or negative years
         * are stored as given.
         */
        @get:JvmName("appEntryYearProperty")
        @set:JvmName("appEntryYearPropertySet")
        var appEntryYear: Int
            get() = getAppEntryYear()
            set(value) {
                setAppEntryYear(value)
            }
        /**
         * Each read runs the full getDeviceSn lookup again, including its system property and
         * provider calls; nothing is cached here.
         */
        @get:JvmName("deviceSnProperty")
        val deviceSn: String
            get() = getDeviceSn()
        @get:JvmName("wxAppIdProperty")
        val wxAppId: String
            get() = getWxAppId()
        @get:JvmName("isAgreeWelderexProtocolProperty")
        val isAgreeWelderexProtocol: Boolean
            get() = isAgreeWelderexProtocol()
    }
}
