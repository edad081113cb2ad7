/*
 * Bridges page JavaScript calls to native actions: showing bundled images full screen, passing a
 * book-switch request to a listener, and opening an applet. Each call parses a JSON string from
 * the page. enrollInPublicClass reads appletsDetailsInfo, which the host must set first.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.pojo.TikuzhanRequestBean

import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DictFontLoader

import org.json.JSONException
import org.json.JSONObject

class BigImageJsInterface(context: BaseActivity?) : BaseJsInterface(context) {

    companion object {
        /**
         * The provider object serves as the lazy initializer, so the tag string is built on first
         * use.
         */
        private val TAG by lazy(BigImageTagProvider)
    }

    /**
     * The host implements this to act on a book switch; keys missing from the page's JSON arrive
     * as empty strings.
     */
    interface OnSwitchAppListener {
        fun onSwitch(dtype: String, durl: String, pkgname: String)
    }

    /**
     * Supplies the applet id, path, type and query for enrollInPublicClass; while it is null, that
     * call returns early.
     */
    var appletsDetailsInfo: TikuzhanRequestBean.AppletsDetailsInfo? = null

    var onSwitchAppListener: OnSwitchAppListener? = null

    override fun release() {
        webView?.release()
    }

    @JavascriptInterface
    fun viewBigImg(cdata: String) {
        WelderexLogApi.error(TAG, "viewBigImg: $cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        try {
            val json = JSONObject(cdata)
            // A missing or non-array "name" gives null, and an empty array opens nothing.
            val array = json.optJSONArray("name")
            val showName = json.optString("showName")
            if (array != null && array.length() > 0) {
                val insideImageList: ArrayList<InsideImage> = ArrayList()
                // This is the first image shown: the last name equal to showName, else 0. For
                // names ["a.png","b.png"] and showName "b.png", it is 1.
                var postion = 0
                for (i in 0 until array.length()) {
                    val insideImage = InsideImage()
                    val name = array.optString(i)
                    if (name == showName) {
                        postion = i
                    }
                    // Every ".png" is stripped before the drawable lookup, so "b.png" looks up
                    // "b".
                    insideImage.res = DictFontLoader.instance.getDrawableId(name.replace(".png", ""))
                    insideImageList.add(insideImage)
                }
                val intent = Intent(context, ImageShowActivity::class.java)
                intent.putExtra("extra_type", 1)
                intent.putExtra("extra_postion", postion)
                intent.putExtra("extra_hide_indicator", true)
                intent.putExtra("extra_images", insideImageList)
                intent.putExtra("IMAGE_SCALETYPE", 1)
                context?.startActivity(intent)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun bookSwitch(cdata: String) {
        WelderexLogApi.error(TAG, "bookSwitch: $cdata")
        runCatching {
            val json = JSONObject(cdata)
            val dtype = json.optString("dtype")
            val scheme = json.optString("scheme")
            val durl = json.optString("durl")
            val pkgname = json.optString("pkgname")
            // With no listener set, the request is dropped; any exception from the listener is
            // caught by runCatching and logged.
            onSwitchAppListener?.onSwitch(dtype, durl, pkgname)
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }
    }

    @JavascriptInterface
    fun enrollInPublicClass(cdata: String) {
        try {
            // This check only logs an event; the applet opens whether or not it passes.
            if (!WelderexAppShareApi.isWechatInstalled()) {
                WelderexLogApi.uLog("notice_push_act_app_10")
            }
            if (appletsDetailsInfo == null) return
            val appletId = appletsDetailsInfo?.appletId ?: return
            var program = appletsDetailsInfo?.miniProgramPath
            val version = appletsDetailsInfo?.miniProgramType
            val query = appletsDetailsInfo?.query
            // Each query entry is appended as "&key=value" after a "?"; an empty or null query
            // leaves the path unchanged.
            if (query?.isNotEmpty() == true) {
                program = "$program?"
                val keys = query.keys
                keys?.forEach { key ->
                    program = "$program&$key=${query[key]}"
                }
            }
            WelderexLogApi.error(BaseJsInterface.TAG, "打开小程序：参数：$program ，版本：$version")
            WelderexAppShareApi.openApplets(appletId, program, version)
        } catch (e: JSONException) {
            WelderexLogApi.exception(BaseJsInterface.TAG, e)
        }
    }
}
