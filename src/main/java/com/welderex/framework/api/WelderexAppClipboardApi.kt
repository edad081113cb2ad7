/*
 * Copies text to the system clipboard as a plain-text clip labelled "app_clipboard", returning
 * true once setPrimaryClip has been called and false when an exception is caught.
 */
package com.welderex.framework.api

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi


/**
 * description: 应用内剪切板api
 */
class WelderexAppClipboardApi {

    companion object {

        /**
         * copy
         *
         * @param content 内容
         */
        fun copy(content: String): Boolean {
            try {
                val clipboardManager =
                    AppBaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clipData = ClipData.newPlainText(
                    "app_clipboard",
                    content
                )
                clipboardManager?.setPrimaryClip(clipData)
                return true
            } catch (e: Exception) {
                // Any exception while getting the service or setting the clip is logged under a
                // fixed tag and reported as false.
                WelderexLogApi.exception("WelderexAppClipboardApi", e)
                return false
            }
        }
    }
}
