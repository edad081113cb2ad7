package com.welderex.web.listener;

import java.io.InputStream;

/**
 * 网页加载回调：页面开始/结束、进度、缩放、滚动，以及资源请求拦截（返回 null 表示走网络）
 */
public interface OnWelderexWebLoadListener {

    default void onPageStarted(String url) {
    }

    default void onPageFinished(String url) {
    }

    default void onProgressChanged(int newProgress) {
    }

    default void onScaleChanged(float oldScale, float newScale) {
    }

    default void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    default InputStream onRequest(String url) {
        return null;
    }
}
