/*
 * Backs the coupon and hongbao pages. fetchBean loads a request description off the main thread
 * and posts it to requestLiveData. loadResource answers page resource requests from a per-dcode
 * page cache, local resource bytes, bundled font assets or the network. dispatchData turns
 * incoming page actions into JSON payloads posted to noticeLiveData, and assembleAdDetailData3
 * builds the payload for the notice action. Both LiveData fields are written with postValue, so
 * observers receive results asynchronously.
 */
package welderex.hub

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseRequestBean
import com.welderex.framework.api.WelderexAppJsonApi
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID

class CouponViewModel : BaseViewModel() {
    /**
     * Receives the parsed bean from fetchBean, or null when the request returned nothing or
     * parsing failed.
     */
    val requestLiveData = MutableLiveData<BaseRequestBean>()
    val noticeLiveData = MutableLiveData<JSONObject>()
    var pendingNotice: JSONObject? = null;
    /**
     * Flag stored through PreferenceDelegate4 under this key with default false; it is typed Any,
     * so readers must cast it.
     */
    var couponTag: Any by PreferenceDelegate4("red_point_notice_my_coupon", false)
    /**
     * Same pattern as couponTag, under its own key.
     */
    var hongbaoTag: Any by PreferenceDelegate4("red_point_notice_my_hongbao", false)

    /**
     * A null fetchLink skips all work, including the two preparatory requests.
     */
    fun fetchBean(dcode: String, apiPath: String, fetchLink: String?) {
        if (fetchLink == null) {
            return
        }
        viewModelScope.launch {
            // Runs the three requests in order on the IO dispatcher. The results of syncPricePages
            // and downloadProductResources2 are discarded, and only the body returned by
            // requestAction is parsed.
            val bean = withContext(Dispatchers.IO) {
                NetworkApiRepo.requests.syncPricePages(dcode)
                NetworkApiRepo.requests.downloadProductResources2("oxford_learnerdict_17204")
                // runCatching turns a Moshi parse error into null, so malformed JSON posts null
                // instead of failing the coroutine.
                NetworkApiRepo.requests.requestAction(apiPath, fetchLink)?.let { json ->
                    runCatching { WelderexAppJsonApi.moshi.adapter(BaseRequestBean::class.java).fromJson(json) }.getOrNull()
                }
            }

            // Posts even when bean is null, so observers must handle a missing result.
            requestLiveData.postValue(bean)
        }
    }
    /**
     * Resolves a requested page resource to a stream, or returns null; empty paths and .php
     * requests are never served.
     */
    fun loadResource(selPath: String?, cikuZipPath: String?, dcode: String): InputStream? {
        if (selPath == null || selPath.isEmpty()) {
            return null
        }
        var remoteFilePath = selPath
        var data: ByteArray? = null
        var stream: InputStream? = null
        // 在此可处理逻辑：本地资源、网络资源替换等
        try {
            // The ad detail page is read only from the page cache and is never fetched from the
            // network.
            if (selPath.endsWith("ad_detail.html")) {
                data = PageCacheStore.d(dcode, "ad_detail.html")
            } else if (selPath.endsWith(".php")) {
                return null
            } else {
                remoteFilePath = if (!cikuZipPath.isNullOrEmpty()) {
                    selPath.replace("https://localhost/", cikuZipPath)//本地文件资源
                } else {
                    selPath.replace("https://localhost/", "")//网络文件资源
                }
                if (remoteFilePath.endsWith(".ttf")) {//加载字体资源
                    // Takes the part after the first slash at or past index 6 and opens it under
                    // the font asset folder, e.g. static/a.ttf opens font/a.ttf. With no such
                    // slash, indexOf yields -1 and the whole path is used.
                    val fontName = remoteFilePath.substring(remoteFilePath.indexOf("/", 6) + 1)
                    stream = BaseApplication.getInstance().resources.assets.open("font/$fontName")
                } else {//加载其他资源：js、 css、图片等等
                    // Lookup order is page cache, then local .ui_resources bytes, then a download;
                    // only downloaded bytes are written back to the cache.
                    data = PageCacheStore.d(dcode, remoteFilePath)
                    if (data == null) {
                        data = getCikuBytesByKey(remoteFilePath, ".ui_resources")
                    }
                    if (data == null) {
                        data = NetworkApiRepo.requests.downloadBytes(remoteFilePath)
                        if (data != null) {
                            // The cache key is the MD5 string of the path, or the path itself when
                            // that is null.
                            PageCacheStore.write(dcode, WelderexAppStringApi.getMD5String(remoteFilePath) ?: remoteFilePath, data)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure above, such as a missing font asset or a network error, falls back to
            // the cache and local bytes. The path used is whatever had been computed, which is
            // still selPath if the failure came before the rewrite.
            data = PageCacheStore.d(dcode, remoteFilePath)
            if (data == null) {
                data = getCikuBytesByKey(remoteFilePath, ".ui_resources")
            }
        }
        // An empty byte array skips this log yet still returns stream, which is null unless a font
        // was opened.
        if (data == null && stream == null) {
            WelderexLogApi.error(TAG, "empty resource: $remoteFilePath")
        }
        // Non-empty bytes take precedence over a font stream.
        if (data != null && data.isNotEmpty()) {
            return ByteArrayInputStream(data)
        }
        return stream
    }

    /**
     * Posts one payload to noticeLiveData for each known action; a null or unknown action posts
     * nothing. The list actions add fields to the caller's data object in place and wrap it under
     * the loadSearchHistoryWords key.
     */
    fun dispatchData(action: String?, data: JSONObject, spotPrice: String?, grantList: ArrayList<String>?, bufferData: String?, dcode: String) {
        try {
            when (action) {
                "notice_data" -> {
                    val resultData = assembleAdDetailData3(dcode, data)
                    noticeLiveData.postValue(resultData)
                }
                "coupon_list" -> {
                    data.put("pageType", "couponList")
                    data.put("serverTime", WelderexAppEnvApi.ts)
                    var result = JSONObject()
                    result.put("loadSearchHistoryWords", data)
                    noticeLiveData.postValue(result)
                }
                "hongbao_list" -> {
                    data.put("pageType", "hongbaoList")
                    data.put("serverTime", WelderexAppEnvApi.ts)
                    var result = JSONObject()
                    result.put("loadSearchHistoryWords", data)
                    noticeLiveData.postValue(result)
                }
                "coupon_hongbao_list" -> {
                    // JSONObject.put with a null spotPrice removes the key instead of storing
                    // null.
                    data.put("spotPrice", spotPrice)
                    val jsonArray = JSONArray()
                    // A null or empty grantList still yields an empty grant array.
                    if (grantList != null && grantList.isNotEmpty()) {
                        for (it in grantList) {
                            jsonArray.put(it)
                        }
                    }
                    data.put("grant", jsonArray)
                    data.put("pageType", "sel")
                    if (bufferData != null && bufferData.isNotEmpty()) {
                        // Malformed bufferData throws JSONException, which is caught below, so
                        // nothing is posted for this call.
                        data.put("bufferData", JSONObject(bufferData))
                    }
                    data.put("serverTime", WelderexAppEnvApi.ts)
                    var result = JSONObject()
                    result.put("loadSearchHistoryWords", data)
                    noticeLiveData.postValue(result)
                }
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(TAG, ex)
        }
    }

    companion object {
        /**
         * Returns an object with localData, userData, evnData and serverData sections. Those
         * sections are added only at the end, so a JSONException is logged and a possibly empty
         * result is returned.
         */
        @JvmStatic
        public fun assembleAdDetailData3(dcode: String, data: JSONObject): JSONObject {
            WelderexLogApi.error(TAG, "assembleAdDetailData()")
            var result = JSONObject()
            try {
                val localData = LocalStorage.getAllValues(dcode)
                val userData = JSONObject()
                userData.put("uid", WelderexAppAccountApi.currentLoginUserUid)
                var evnData = JSONObject()
                var os = Build.VERSION.RELEASE
                // If UTF-8 is reported unsupported, the raw release string is kept.
                try {
                    os = URLEncoder.encode(os, "UTF-8")
                } catch (ex: UnsupportedEncodingException) {
                    WelderexLogApi.exception(TAG, ex)
                }
                var cid = NetworkApiRepo.requests.getCid()
                val versionName = AppVersionHelper.VersionUtils.getVersionName()
                // A fresh random UUID is created on every call, so ADID differs between payloads.
                var adid = UUID.randomUUID().toString()
                evnData.put("os", os)
                evnData.put("cid", cid)
                evnData.put("ver", versionName)
                evnData.put("ADID", adid)
                evnData.put("atype", 17204)
                evnData.put("mod", Build.MODEL)
                evnData.put("chn", WelderexAppEnvApi.channel)
                result.put("localData", localData)
                result.put("userData", userData)
                result.put("evnData", evnData)
                result.put("serverData", data)
            } catch (ex: JSONException) {
                WelderexLogApi.exception(TAG, ex)
            }
            return result
        }
    }
}
