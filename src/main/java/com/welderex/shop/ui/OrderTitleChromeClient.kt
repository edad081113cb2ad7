/*
 * Forwards each non-empty page title the WebView reports to the given callback; null and empty
 * titles are dropped.
 */
package com.welderex.shop.ui

import android.webkit.WebChromeClient
import android.webkit.WebView

class OrderTitleChromeClient(private val titleCallback: (String) -> Unit) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (!title.isNullOrEmpty()) {
            titleCallback(title)
        }
    }
}
