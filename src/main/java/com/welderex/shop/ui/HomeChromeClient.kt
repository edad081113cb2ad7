/*
 * Chrome client for the home fragment's web view that only applies the default title handling.
 */
package com.welderex.shop.ui

import android.webkit.WebChromeClient
import android.webkit.WebView

internal class HomeChromeClient(
    private val fragment: WelderexShopHomeFragment,
) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}
