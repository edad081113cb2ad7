/*
 * Chrome client that forwards each non-empty page title to a callback after default handling, and
 * drops null or empty titles.
 */
package com.welderex.shop.ui

import android.webkit.WebChromeClient
import android.webkit.WebView

internal class TitleChromeClient(
    private val onTitleReceived: (String) -> Unit,
) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (!title.isNullOrEmpty()) {
            onTitleReceived(title)
        }
    }
}
