/*
 * Serves as the share dialog's dismiss callback: when the activity is shareable, it resets the
 * long-click listener, turns JavaScript back on and reattaches the web view to its container.
 */
package cn.telleto.android.digitize.module.oxford.ui

import com.welderex.web.view.WelderexWebView
import welderex.hub.NoOpLongClickListener

class ShareDialogRestoreAction(
    val activity: DiscriminationWebActivity,
    val webView: WelderexWebView
) : Function0<Unit> {

    override fun invoke() {
        if (activity.shareable) {
            webView?.setOnLongClickListener(NoOpLongClickListener())
            webView?.settings?.setJavaScriptEnabled(true)

            activity.binding.webviewContent.removeAllViews()
            activity.binding.webviewContent.addView(webView)
        }
    }
}
