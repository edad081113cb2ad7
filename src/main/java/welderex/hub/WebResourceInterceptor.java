/*
 * WebViewClient that serves a WebView's requests from streams supplied by an
 * OnWelderexWebLoadListener and reports page events to it. Both shouldInterceptRequest overloads
 * go through buildResponse, which picks a MIME type from the URL extension, answers a Range header
 * with a 206 response, and adds cache and CORS headers. A response without data falls back to
 * normal loading. A failed main-frame load is replaced with fallbackUrl, and every SSL error
 * cancels the load.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.web.listener.OnWelderexWebLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class WebResourceInterceptor extends WebViewClient {

    /**
     * Lowercase extensions mapped to MIME types; this map is checked before the platform
     * MimeTypeMap.
     */
    public static final HashMap<String, String> MIME_TYPES = new HashMap<String, String>() {
        {
            put("html", "text/html");
            put("", "text/html");
            put("css", "text/css");
            put("", "application/javascript");
            put("json", "application/json");
            put("png", "image/png");
            put("jpg", "image/jpeg");
            put("jpeg", "image/jpeg");
            put("", "");
            put("gif", "image/gif");
            put("svg", "image/svg+xml");
            put("", "");
            put("", "");
            put("woff", "font/woff");
            put("woff2", "font/woff2");
            put("", "audio/mpeg");
            put("wav", "audio/wav");
            put("ogg", "audio/ogg");
            put("", "video/mp4");
            put("", "");
            put("xml", "text/xml");
            put("txt", "text/plain");
            put("pdf", "application/pdf");
        }
    };

    public final OnWelderexWebLoadListener listener;

    /**
     * Page shown after a main-document load error; assign it before loading, because the error
     * handlers pass it to loadUrl unchanged.
     */
    public String fallbackUrl;

    public WebResourceInterceptor(OnWelderexWebLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself instead of handing navigation to
        // the app.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // super runs first, and a missing listener is only logged; onPageFinished and
        // onScaleChanged follow the same pattern.
        super.onPageStarted(view, url, favicon);
        if (listener == null) {
            WelderexLogApi.INSTANCE.error("", "WelderexWebView.OnWelderexWebLoadListener " +
                    "is null!");
        } else {
            listener.onPageStarted(url);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (listener == null) {
            WelderexLogApi.INSTANCE.error("", "WelderexWebView.OnWelderexWebLoadListener " +
                    "is null!");
        } else {
            listener.onPageFinished(url);
        }

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //从API1开始WebViewClient就存在，但onReceivedError(WebView, int, String, String)已经被弃用，但其效果和新方法实现的效果一样。
        WelderexLogApi.INSTANCE.eLog("onReceivedError url:" + failingUrl + " errorCode: " + errorCode);
        // A failed favicon.ico request is ignored, so a missing icon never replaces the page with
        // the fallback.
        if (!failingUrl.contains("favicon.ico")) {
            view.loadUrl(fallbackUrl);
        }

    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        //从API23开始，也需要触发一次 回退H5 的方案。但注意，这个回调也会走通1次。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With a null request or error, or below API 23, nothing is redirected here and the
            // base class decides.
            if (error != null && request != null) {
                WelderexLogApi.INSTANCE.eLog("onReceivedError url:" + request.getUrl() + " errorCode: " + error.getErrorCode());
                String failingUrl = request.getUrl().toString();
                if (failingUrl.contains("favicon.ico") || !request.isForMainFrame()) {
                    //忽略 favicon.ico 请求，以及页面内子资源（图片、脚本、接口等）的失败：只有页面本身失败才回退。
                    super.onReceivedError(view, request, error);
                    return;
                }
                //加载回退地址。
                view.loadUrl(fallbackUrl);
                return;
            }
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            // No branch calls proceed, so any certificate error stops that load; a null handler is
            // skipped.
            handler.cancel();//取消加载
        }
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        if (listener == null) {
            WelderexLogApi.INSTANCE.error("", "WelderexWebView.OnWelderexWebLoadListener " +
                    "is null!");
        } else {
            listener.onScaleChanged(oldScale, newScale);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        response = buildResponse(url, null);
        // A null response, or one without a stream, defers to the base class, which lets the
        // WebView fetch the URL normally.
        if (response != null && response.getData() != null) {
            return response;
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;
        String url = request.getUrl().toString();
        response = buildResponse(url, request);
        // Same rule as the URL-only overload, but the request is passed on so that its Range
        // header can be honoured.
        if (response != null && response.getData() != null) {
            return response;
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Returns null when there is no listener or the URL is empty or a favicon; otherwise it
     * returns a response, whose stream may be null.
     */
    public final WebResourceResponse buildResponse(String url, WebResourceRequest request) {
        String mimeTypeStr = "text/html";

        // 获取 InputStream
        if (listener == null) {
            WelderexLogApi.INSTANCE.error("", "WelderexWebView.OnWelderexWebLoadListener " +
                    "is null!");
            return null;
        } else {
            if (TextUtils.isEmpty(url) || url.contains("favicon.ico")) {
                //多余的请求，直接忽略。
                return null;
            }
            // Called even for URLs the listener cannot serve; a null stream makes the callers fall
            // back.
            InputStream inputStream = listener.onRequest(url);
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            if (ext == null || ext.isEmpty()) {
                mimeTypeStr = "text/html";
                WelderexLogApi.INSTANCE.eLog("url: " + url + " extension is null mimeType: " + mimeTypeStr);
            } else {
                // Lowercased so that, for example, images/logo.PNG matches the png entry and gets
                // image/png.
                ext = ext.toLowerCase();
                if (MIME_TYPES.containsKey(ext)){
                    mimeTypeStr = MIME_TYPES.get(ext);
                    WelderexLogApi.INSTANCE.dLog("url: " + url + " mmap mimeType: " + mimeTypeStr);
                } else {
                    mimeTypeStr = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (mimeTypeStr == null) {
                        WelderexLogApi.INSTANCE.eLog("url: " + url + " not match mimeType: application/octet-stream");
                        // An extension unknown to both maps is still served as text/html.
                        mimeTypeStr = "text/html";
                    } else {
                        WelderexLogApi.INSTANCE.dLog("url: " + url + " extension mimeType: " + mimeTypeStr);
                    }
                }
            }

            // 根据Range构造200、206状态码的响应
            int statusCode = 200;
            Map<String, String> responseHeaders = new HashMap<>();
            String rangeStr = "";
            // Range is read only in the request overload, and only when there is a stream to skip
            // into.
            if (request != null && inputStream != null) {
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders != null) {
                    rangeStr = requestHeaders.get("Range");
                    if (!TextUtils.isEmpty(rangeStr)) {
                        // Only IOException is caught, and the response then stays 200; a value
                        // that makes split or number parsing fail escapes this method.
                        try {
                            int endRange, fileSize;
                            // available() is taken as the total size before any bytes are skipped.
                            fileSize = inputStream.available();
                            // bytes=0-12345
                            String rangeStrTmp = rangeStr.split("=")[1]; // ["bytes", "0-12345"]
                            String[] ranges = rangeStrTmp.split("-");// ["0", "12345"], 注意它含右区间
                            String startRange = ranges[0];
                            // 流跳到起始字节，响应体与声明的区间一致
                            inputStream.skip(Long.parseLong(startRange));
                            // For bytes=100- the trailing empty part is dropped by split, so
                            // ranges has length 1; with 500 available bytes the header becomes
                            // bytes 100-499/500, while bytes=100-199 gives bytes 100-199/500.
                            if (ranges.length > 1) {
                                endRange = Integer.parseInt(ranges[1]);
                            } else {
                                endRange = fileSize - 1;
                            }
                            responseHeaders.put("Accept-Ranges", "bytes");
                            responseHeaders.put("Content-Range", "bytes " + startRange + "-" + endRange + "/" + fileSize);
                            statusCode = 206;
                        } catch (IOException ignore) {

                        }
                    }
                }
            }
            String fileExt = MimeTypeMap.getFileExtensionFromUrl(url);
            if (!TextUtils.isEmpty(fileExt) && (fileExt.endsWith("") || fileExt.endsWith("wav"))) {
                // This branch enables byte ranges and disables caching; the other branch lets
                // responses be cached for one hour.
                responseHeaders.put("Accept-Ranges", "bytes");
                responseHeaders.put("Cache-Control", "no-cache");
            } else {
                responseHeaders.put("Cache-Control", "max-age=3600");
            }
            // Allows pages from any origin to read the intercepted response.
            responseHeaders.put("Access-Control-Allow-Origin", "*");

            WebResourceResponse response;
            // The reason phrase follows the status code, and the text encoding is declared as
            // UTF-8 whatever the MIME type.
            response = new WebResourceResponse(mimeTypeStr, "UTF-8", statusCode, statusCode == 206 ? "Partial Content" : "OK", responseHeaders, inputStream);

            return response;
        }
    }

}
