/*
 * Connects a WebView page with native code. sendInitData builds a JSON payload for one page type
 * and pushes it to the page through callJsMethod("loadInitData"). getCode and login are callable
 * from JavaScript and keep the name of the page's success function for a later reply. The
 * companion functions serve WebView resource requests: handleWebViewRequest turns a URL into bytes
 * from stores, caches, asset fonts or a download, and passes some URLs to handlerWelderexRequest,
 * which turns the URL path and query into a server string request.
 */
package welderex.hub

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface

import androidx.annotation.WorkerThread

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class AdWebBridge(activity: AppDispatcherActivity?) : NativeWebBridge(activity) {
  @JvmField var pendingCallback: String? = null
  /**
   * JavaScript function name from the latest getCode call; each call overwrites it, and it is set
   * before the permission check, so a denied camera request still leaves it set.
   */
  @JvmField var scanCallback: String? = null
  /**
   * Starts as an empty string and is set only when login had to open the account module.
   */
  @JvmField var loginCallback: String? = ""

  /**
   * When from is null or an unknown value, jsonObject stays null and nothing is sent; priceAd,
   * grant and bufferData are read only for "coupon_hongbao_list".
   */
  fun sendInitData(
    from: String?,
    data: JSONObject,
    priceAd: String?,
    grant: ArrayList<*>?,
    bufferData: String?,
    domain: String,
  ) {
    var jsonObject: JSONObject? = null
    try {
      if (from != null) {
        when (from) {
          "notice_data" -> {
            jsonObject = assembleAdDetailData(data)
          }

          "hongbao_list" -> {
            // These puts change the caller's data object, which is then wrapped under the
            // "loadSearchHistoryWords" key.
            data.put("pageType", "hongbaoList")
            data.put("serverTime", WelderexAppEnvApi.ts)
            jsonObject = JSONObject()
            jsonObject.put("loadSearchHistoryWords", data)
          }

          "coupon_list" -> {
            data.put("pageType", "couponList")
            data.put("serverTime", WelderexAppEnvApi.ts)
            jsonObject = JSONObject()
            jsonObject.put("loadSearchHistoryWords", data)
          }

          "coupon_hongbao_list" -> {
            data.put("spotPrice", priceAd)
            val arr = JSONArray()
            if (grant != null && grant.isNotEmpty()) {
              for (item in grant) {
                // Every grant element must be a String; any other type throws before jsonObject is
                // assigned, so the page receives nothing.
                arr.put(item as String)
              }
            }
            data.put("grant", arr)
            data.put("pageType", "sel")
            if (!bufferData.isNullOrEmpty()) {
              // bufferData must be JSON object text; malformed text throws, is logged, and nothing
              // is sent.
              val bufferObj = JSONObject(bufferData)
              data.put("bufferData", bufferObj)
            }
            data.put("serverTime", WelderexAppEnvApi.ts)
            jsonObject = JSONObject()
            jsonObject.put("loadSearchHistoryWords", data)
          }
        }
      }
    } catch (e: Exception) {
      WelderexLogApi.exception(LOG_TAG, e)
    } finally {
      // Sends only when a branch finished; a failure inside a branch happens before jsonObject is
      // assigned.
      if (jsonObject != null) {
        callJsMethod("loadInitData", jsonObject)
      }
    }
  }

  @JavascriptInterface
  fun getCode(cdata: String) {
    WelderexLogApi.dLog("${LOG_TAG}->getCode() cdata=$cdata")
    runCatching {
          val params = JSONObject(cdata)
          scanCallback = params.optString("successCallback")
          activityContext?.let {
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
              it,
              Manifest.permission.CAMERA,
              1004,
              {
                // 1.打开 Activity
                val intent = Intent()
                intent.setPackage(activityContext!!.packageName)
                intent.setAction("action.dict.qrcode.scanning")
                activityContext!!.startActivityForResult(intent, 1002)
              },
              null,
            )
          }
        }
        .onFailure { exception ->
          WelderexLogApi.error(LOG_TAG, "getCode: onFailure $exception")
        }
  }

  @JavascriptInterface
  fun login(cdata: String) {
    WelderexLogApi.dLog("${LOG_TAG}->login() cdata=$cdata")
    runCatching {
          val params = JSONObject(cdata)
          val successCallback = params.optString("successCallback")
          if (WelderexAppAccountApi.isLogin()) {
            val jsonObject = JSONObject()
            jsonObject.put("isLogin", "1")
            callJsMethod(successCallback, jsonObject)
          } else {
            AppBaseApplication.getInstance().openWelderexAccountModule(activityContext)
            loginCallback = successCallback
          }
        }
        .onFailure { e -> WelderexLogApi.exception(LOG_TAG, e) }
  }

  fun release() {
    webView?.release()
  }

  companion object {

    @JvmStatic
    fun assembleAdDetailData(serverData: JSONObject): JSONObject {
      WelderexLogApi.error(LOG_TAG, "assembleAdDetailData()")
      val result = JSONObject()
      try {
        val localData = JSONObject()
        try {
          val database: SQLiteDatabase? = HubDatabase.DatabaseOps.getDatabase(false)
          val cursor: Cursor? =
            database?.rawQuery(
              "SELECT res_key,res_value FROM table_app_resource_info WHERE res_group=?;",
              arrayOf("web"),
            )
          // Each "web" resource row becomes one key in localData; a repeated res_key keeps the
          // last row read. A database failure is logged, and the rows read before it stay in
          // localData.
          WelderexAppDBApi.safeQuery(cursor) { c ->
            while (c.moveToNext()) {
              localData.put(c.getString(0), c.getString(1))
            }
          }
        } catch (e: Exception) {
          WelderexLogApi.exception(WebResourceStore.logTag(), e)
        }

        val userData = JSONObject()
        // When no user is logged in, userData stays an empty object.
        if (WelderexAppAccountApi.isLogin(WelderexAppAccountApi.loginUserInfo)) {
          userData.put("uid", WelderexAppAccountApi.currentLoginUserUid)
        }

        val envData = JSONObject()
        val os =
          try {
            // Encodes the release string for use in a URL; for example, a space becomes "+". If
            // encoding fails, the raw string is used.
            URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
          } catch (e: UnsupportedEncodingException) {
            WelderexLogApi.exception(LOG_TAG, e)
            Build.VERSION.RELEASE
          }
        envData.put("os", os)
        envData.put("cid", WelderexAppEnvApi.clientId)
        envData.put("ver", WelderexAppEnvApi.version)
        envData.put("ADID", WelderexAppEnvApi.welderexDeviceUUID)
        envData.put("atype", WelderexAppEnvApi.atypeId)
        envData.put("mod", Build.MODEL)
        envData.put("chn", WelderexAppEnvApi.channel)

        result.put("localData", localData)
        result.put("userData", userData)
        result.put("evnData", envData)
        result.put("serverData", serverData)
      } catch (e: JSONException) {
        WelderexLogApi.exception(LOG_TAG, e)
      }
      return result
    }

    @WorkerThread
    @JvmStatic
    fun handleWebViewRequest(url: String?, localRoot: String?, domain: String): InputStream? {
      if (url.isNullOrEmpty()) {
        return null
      }
      // key starts as the full url, so the catch block can still look it up if the failure came
      // before the key was rewritten.
      var key: String = url
      var data: ByteArray? = null
      var input: InputStream? = null
      try {
        // Routing: ad_detail.html comes from WebResourceStore, and URLs ending in .php get null.
        // Because that check comes first, only URLs containing both "welderex" and "php" without
        // ending in .php reach handlerWelderexRequest. Everything else is served as a local
        // resource.
        if (url.endsWith("ad_detail.html")) {
          data = WebResourceStore.read(domain, "ad_detail.html")
        } else {
          if (url.endsWith(".php")) {
            return null
          }
          if (!url.contains("welderex") || !url.contains("php")) {
            key =
              if (!localRoot.isNullOrEmpty()) {
                url.replace("https://localhost/", localRoot)
              } else {
                url.replace("https://localhost/", "")
              }
            if (key.endsWith(".ttf")) {
              // The font name is the text after the last "/". For example, ".../fonts/icon.ttf"
              // opens the asset "font/icon.ttf". A missing asset throws and goes to the catch
              // fallback.
              val fontName = key.substring(key.lastIndexOf("/") + 1)
              input = AppBaseApplication.getInstance().resources.assets.open("font/$fontName")
            } else {
              // Lookup order is the file cache, then the atypeName + ".ui_resources" dictionary,
              // then a download. Downloaded bytes are cached under domain and key.
              data = WebFileCache.read(domain, key)
              if (data == null) {
                data =
                  WelderexAppLexiconApi.getADict(WelderexAppEnvApi.atypeName + ".ui_resources")
                    ?.searchByKeyForBuffer(key)
              }
              if (data == null && !key.startsWith("https://localhost")) {
                val downloaded = WelderexAppRequestApi.downloadFileRequest(key)
                if (downloaded != null) {
                  WebFileCache.write(domain, key, downloaded)
                  data = downloaded
                }
              }
            }
          } else {
            input = handlerWelderexRequest(url)
          }
        }
      } catch (e: Exception) {
        // Any exception drops the stream and retries the key in WebResourceStore, then in the
        // dictionary.
        input = null
        data = WebResourceStore.read(domain, key)
        if (data == null) {
          data =
            WelderexAppLexiconApi.getADict(WelderexAppEnvApi.atypeName + ".ui_resources")
              ?.searchByKeyForBuffer(key)
        }
      }

      if (data == null && input == null) {
        WelderexLogApi.error(LOG_TAG, "handleWebViewRequest() url=$key data is null!")
      }

      // A non-empty byte array wins; empty bytes fall back to the stream, which may itself be
      // null.
      return if (data != null && data.isNotEmpty()) {
        ByteArrayInputStream(data)
      } else {
        input
      }
    }

    @JvmStatic
    fun handlerWelderexRequest(url: String?): ByteArrayInputStream? {
      WelderexLogApi.debug(LOG_TAG, "handlerWelderexRequest() url=$url")
      if (url.isNullOrEmpty()) {
        return null
      }
      var stream: ByteArrayInputStream? = null
      try {
        val uri = Uri.parse(url)
        val lastPathSegment = uri.lastPathSegment
        var api = ""
        val domain = uri.pathSegments[0] + "."
        if (lastPathSegment != null) {
          val start = url.indexOf(lastPathSegment)
          api = (url + "?").substring(start, lastPathSegment.length + start + 1)
        }
        WelderexLogApi.debug(
          LOG_TAG,
          "handlerWelderexRequest() domain=$domain api=$api pathSegment=" +
            uri.pathSegments.joinToString(" ") + "}",
        )
        val queryParameterNames = uri.queryParameterNames
        val response =
          WelderexAppRequestApi.stringRequest(domain, api) { params ->
            for (name in queryParameterNames) {
              // Every query parameter is copied; for a repeated name, getQueryParameter gives only
              // the first value.
              params.put(name, uri.getQueryParameter(name))
            }
          }
        // A null response becomes an empty stream, not null.
        val bytes = response?.toByteArray() ?: ByteArray(0)
        stream = ByteArrayInputStream(bytes)
      } catch (e: Exception) {
        WelderexLogApi.exception(LOG_TAG, e)
      }
      if (stream == null) {
        WelderexLogApi.error(LOG_TAG, "handlerWelderexRequest() url=$url data is null!")
        stream = ByteArrayInputStream(ByteArray(0))
      }
      return stream
    }
  }
}
