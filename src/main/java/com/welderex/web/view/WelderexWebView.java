/*
 * A WebView subclass that enables JavaScript, DOM storage and wide-viewport layout, exposes an
 * optional JavaScript bridge object, and passes progress and scroll events to a single listener. A
 * WebResourceInterceptor, built from that listener, is kept so that each load call can set or
 * clear its fallbackUrl before loading. Setup runs only when the view is built with the
 * bridge-and-listener constructor or when initAttr is called. The callJsMethod overloads turn
 * their parameters into a string or null and pass them to JsMethodInvoker. release tears the view
 * down.
 */
package com.welderex.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.web.js.WelderexBaseInterface;
import com.welderex.web.listener.OnWelderexWebLoadListener;

import welderex.hub.JsMethodInvoker;
import welderex.hub.WebResourceInterceptor;

import java.util.Map;

import org.json.JSONObject;

public class WelderexWebView extends WebView {
    private static final String TAG = "WelderexWebView";
    /**
     * Null until init runs, so the load overloads skip setting fallbackUrl on views that were
     * never set up.
     */
    private WebResourceInterceptor httpClient;
    private OnWelderexWebLoadListener requestListener;
    private WelderexBaseInterface baseInterface;

    /**
     * The only constructor that calls init.
     */
    public WelderexWebView(Context context, WelderexBaseInterface baseInterface, OnWelderexWebLoadListener requestListener) {
        super(context);
        this.requestListener = requestListener;
        this.baseInterface = baseInterface;
        init();
    }

    /**
     * Views built from a layout use the AttributeSet constructors, which skip setup, so they need
     * this call to get settings, the bridge and the clients.
     */
    @Deprecated
    public void initAttr(WelderexBaseInterface baseInterface, OnWelderexWebLoadListener requestListener) {
        this.requestListener = requestListener;
        this.baseInterface = baseInterface;
        init();
    }

    public WelderexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelderexWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @SuppressWarnings("deprecation")
    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用数据库
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowFileAccess(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Fixing text zoom at 100 keeps the page's text size independent of the system font scale.
        webSettings.setTextZoom(100);
        // Without a bridge object the page gets no JavaScript interface, and only a warning is
        // logged.
        if (baseInterface != null) {
            addJavascriptInterface(baseInterface, baseInterface.getJsName());
        } else {
            WelderexLogApi.INSTANCE.wLog("WelderexBaseInterface isEmpty!:");
        }
        // webChromeClient is an instance field initialized before the constructor body runs init,
        // so it is already non-null here.
        setWebChromeClient(webChromeClient);
        // The interceptor gets the same listener as the chrome client, so load results and
        // progress reach one place.
        setWebViewClient(httpClient = new WebResourceInterceptor(requestListener));
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (requestListener != null) {
                requestListener.onProgressChanged(newProgress);
            }
        }
    };

    /**
     * 设置是否启用缓存
     */
    public void setSupportCache(boolean isSupportCache) {
        WebSettings webSettings = getSettings();
        if (isSupportCache) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * 设置是否支持缩放
     */
    public void setSupportZoom(boolean isSupportZoom) {
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(isSupportZoom);
        webSettings.setBuiltInZoomControls(isSupportZoom);
        // The default encoding is set to UTF-8 as a side effect of every call, whichever way zoom
        // is set.
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    public WebResourceInterceptor getHttpClient() {
        return httpClient;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (requestListener != null) {
            requestListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * -1 means keep whatever imeOptions the WebView itself fills in; any value of zero or more
     * replaces it.
     */
    public int imeOptions = -1;

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base class fills outAttrs first, so the override at the next step wins.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (imeOptions >= 0) {
            outAttrs.imeOptions = imeOptions;
        }
        return connection;
    }

    public void callJsMethod(String methodName, String params) {
        // An empty or null method name makes the call do nothing.
        if (TextUtils.isEmpty(methodName)) return;
        JsMethodInvoker.invoke(this, methodName, params);
    }

    public void callJsMethod(String methodName, JSONObject params) {
        if (TextUtils.isEmpty(methodName)) return;
        // An empty JSONObject counts as no parameters, so null is passed instead of "{}".
        JsMethodInvoker.invoke(this, methodName, params != null && params.length() > 0 ? params.toString() : null);
    }

    public void callJsMethod(String methodName, Map<String, String> params) {
        if (TextUtils.isEmpty(methodName)) return;
        // The map becomes a JSON object string, for example {"id":"7"}, and an empty map gives
        // null.
        JsMethodInvoker.invoke(this, methodName, params != null && !params.isEmpty() ? new JSONObject(params).toString() : null);
    }

    public void callJsMethod(String methodName) {
        if (TextUtils.isEmpty(methodName)) return;
        JsMethodInvoker.invoke(this, methodName, null);
    }

    public void release() {
        try {
            // This goes through the override below, so the interceptor's fallbackUrl is also
            // cleared.
            loadUrl(null);
            clearHistory();
            // The view is detached from its parent before destroy, and any failure along the way
            // is only logged.
            if (getParent() != null) {
                ViewGroup parentView = (ViewGroup) getParent();
                parentView.removeView(this);
            }
            destroy();
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception(TAG, e, null);
        }
    }

    @Override
    public void reload() {
        super.reload();
        WelderexLogApi.INSTANCE.dLog("reload: " + getUrl());
    }

    @Override
    public void loadUrl(String url) {
        if (httpClient != null) {
            // A plain load clears any fallback left from an earlier load, so it does not apply to
            // this URL.
            httpClient.fallbackUrl = null;
        }
        super.loadUrl(url);
        WelderexLogApi.INSTANCE.dLog("loadUrl:" + url);
    }

    public void loadUrl(String url, String fallbackUrl) {
        if (httpClient != null) {
            // The fallback is stored on the interceptor before loading starts, so it is already in
            // place when this load's callbacks arrive.
            httpClient.fallbackUrl = fallbackUrl;
        }
        super.loadUrl(url);
        WelderexLogApi.INSTANCE.dLog("loadUrl:" + url);
    }

    public void loadUrl(String url, String fallbackUrl, Map<String, String> additionalHttpHeaders) {
        if (httpClient != null) {
            httpClient.fallbackUrl = fallbackUrl;
        }
        super.loadUrl(url, additionalHttpHeaders);
        WelderexLogApi.INSTANCE.dLog("loadUrl:" + url);
    }

    public void loadData(String data, String fallbackUrl, String mimeType, String encoding) {
        if (httpClient != null) {
            httpClient.fallbackUrl = fallbackUrl;
        }
        super.loadData(data, mimeType, encoding);
        // The whole data string is written to the debug log.
        WelderexLogApi.INSTANCE.dLog("loadData: data" + data + " mimeType:" + mimeType + " encoding:" + encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String fallbackUrl, String mimeType, String encoding, String historyUrl) {
        if (httpClient != null) {
            httpClient.fallbackUrl = fallbackUrl;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        WelderexLogApi.INSTANCE.dLog("loadDataWithBaseURL: baseUrl" + baseUrl + " data:" + data + " mimeType:" + mimeType + " encoding:" + encoding);
    }

    /**
     * Returns this view itself.
     */
    public View getWebView() {
        return this;
    }

    /**
     * These getters only pass the base view's scroll offsets and size through.
     */
    public int getWebScrollX() {
        return super.getScrollX();
    }

    public int getWebScrollY() {
        return super.getScrollY();
    }

    public int getWebWidth() {
        return super.getWidth();
    }

    public int getWebHeight() {
        return super.getHeight();
    }
}
