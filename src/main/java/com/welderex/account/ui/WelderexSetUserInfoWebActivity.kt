/*
 * Shows a profile page for the nickname and avatar inside a WelderexWebView, with the page served
 * from bundled lexicon resources instead of the network. initViews builds the web view and its
 * script interface and links the two. It then places the web view full size in the container.
 * initData4 loads a fixed localhost URL, and onRequest answers localhost requests. It returns the
 * user-info template with one placeholder replaced by a JSON object of login and environment
 * values, and returns any other localhost path as raw lexicon bytes. initViews has to run before
 * initData4, because the null-safe loadUrl quietly does nothing while webView is still null.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.ConfigFlag
import welderex.hub.FlashClickListener
import welderex.hub.LexiconDict
import welderex.hub.UrlParams
import welderex.hub.WebViewActivityBinding
import org.json.JSONObject
import java.io.InputStream

class WelderexSetUserInfoWebActivity : AppBaseViewBindingActivity<WebViewActivityBinding>(), OnWelderexWebLoadListener {

    var webView: WelderexWebView? = null
    var userInfoInterface: WelderexUserInfoWebInterface? = null
    /**
     * Lazy, so the lexicon is fetched on the first page request and the same instance is reused
     * for the template and for every other asset.
     */
    private val lexiconLazy = lazy { WelderexAppLexiconApi.getBaseUiResLexicon() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 1
        // Only pad-capable builds let the sensor rotate the screen; other builds keep the default
        // orientation.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun initData4() {
        webView?.loadUrl("https://localhost/index.html")
    }

    override fun initViews() {
        binding.toolbarBinding.tvBack.setOnClickListener(FlashClickListener(this, 4))
        binding.toolbarBinding.tvTitle.text = getString(R.string.title_user_nickname_head_setting)

        // The interface is created first so it can go into the web view constructor, and it then
        // gets a back-reference to that same web view, giving a two-way link.
        userInfoInterface = WelderexUserInfoWebInterface(this)
        webView = WelderexWebView(AppBaseApplication.getInstance(), userInfoInterface, this)
        userInfoInterface?.webView = webView
        // Returning true consumes every long press, so the web view's default long-press handling
        // never runs.
        webView!!.setOnLongClickListener(View.OnLongClickListener{true})
        val webViewContainer = binding.webViewContent
        webViewContainer.removeAllViews()
        webViewContainer.addView(webView)
        // The cast assumes the container is a FrameLayout; a different container type would throw
        // ClassCastException here.
        val layoutParams = webView!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = layoutParams
    }

    // Serves the local pages from the bundled lexicon resources
    override fun onRequest(requestUrl: String?): InputStream? {
        WelderexLogApi.debug(getLogTag(), "onRequest() requestUrl=$requestUrl")
        return if (!requestUrl.isNullOrEmpty()) {
            val pageName = requestUrl.replace("https://localhost/", "")
            if (pageName.contains("index.html")) {
                val baseUiResLexicon = lexiconLazy.value as LexiconDict?
                var value = baseUiResLexicon?.searchByKey2("html/userinfo.html")
                try {
                    val baseOptObject = JSONObject()
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    // The four user fields are added only for a logged-in user; otherwise the JSON
                    // holds only the environment keys.
                    if (WelderexAppAccountApi.isLogin(loginUserInfo)) {
                        baseOptObject.put("uid", loginUserInfo!!.uid)
                        baseOptObject.put("auth", loginUserInfo.auth)
                        baseOptObject.put("headimg", loginUserInfo.iconUrl)
                        baseOptObject.put("nickname", loginUserInfo.nickname)
                    }

                    val clientId = WelderexAppEnvApi.getClientId()
                    baseOptObject.put("cid", clientId)
                    val atypeId = WelderexAppEnvApi.getAtypeId()
                    baseOptObject.put("atype", atypeId)
                    // dtype deliberately gets the same value as atype.
                    baseOptObject.put( "dtype", atypeId)
                    baseOptObject.put("ver", WelderexAppEnvApi.getVersion())
                    val env by ConfigFlag("0009", "")
                    val apiHost = UrlParams.UrlBuilder.buildBaseUrl("uc.", env)
                    // A found host gets a leading slash, so "uc.host" becomes "/uc.host". With
                    // org.json, putting null removes the key, so no "host" entry is written at
                    // all.
                    baseOptObject.put("host", if (apiHost != null) "/$apiHost" else null)
                    // The placeholder is replaced together with its surrounding single quotes, so
                    // a quoted string in the page becomes a bare JSON object literal.
                    value = if (value != null) {
                        value.replace("'##BASEOPTENVPARAM##'",
                            baseOptObject.toString()
                        )
                    } else null
                } catch (e: Exception) {
                    // If an exception happens before the replacement, value still holds the
                    // unmodified template, and that is what gets served; a missing template
                    // becomes an empty stream.
                    WelderexLogApi.exception(getLogTag(), e)
                }
                (value?.toByteArray() ?: ByteArray(0)).inputStream()
            } else if (requestUrl.startsWith("https://localhost/")) {
                // A missing asset gives an empty stream rather than null, so only non-localhost
                // URLs and empty URLs return null.
                val baseUiResLexicon = lexiconLazy.value as LexiconDict?
                val response = baseUiResLexicon?.searchByKeyForBuffer2(pageName)
                (response ?: ByteArray(0)).inputStream()
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * This and the following listener callbacks are required by the interface and do nothing here.
     */
    override fun onProgressChanged(progress: Int) {

    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }
}
