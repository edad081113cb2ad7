/*
 * A WebView client that captures every link navigation on a word page. It strips the localhost
 * prefix, logs the link, and passes numeric links to onLinkClick as an Int.
 */
package welderex.hub

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.log.api.WelderexLogApi

class LinkInterceptClient(val view: WordPageSliceView, val onLinkClick: (Int) -> Unit) : WebViewClient() {
	override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
		val linkUrl = webResourceRequest?.url?.toString()?.let { StringReplacer.replaceAll(it, "https://localhost/", "") }
		WelderexLogApi.error(view.TAG, StringBuilder("linkUrl=").append(linkUrl).append(" isMainThread=").append(WelderexAppThreadApi.isMainThread()).toString())
		if (!linkUrl.isNullOrEmpty() && linkUrl.toIntOrNull() != null) onLinkClick(linkUrl.toInt())
		// Returning true stops the WebView from loading any URL.
		return true
	}
}
