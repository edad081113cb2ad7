package welderex.hub

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.welderex.log.api.WelderexLogApi

/**
 * 调用网页中的 js 方法：javascript:methodName(params)，params 为空时不带参数；在主线程执行
 */
object JsMethodInvoker {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun invoke(view: WebView?, methodName: String, params: String?) {
        val webView = view ?: return
        val script = "javascript:$methodName(${params ?: ""})"
        val task = Runnable {
            try {
                webView.loadUrl(script)
            } catch (e: Exception) {
                WelderexLogApi.exception("JsMethodInvoker", e)
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
