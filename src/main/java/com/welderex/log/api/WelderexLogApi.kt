/*
 * Wraps AppLogManager in a single object. initAppLog wires in the upload, id and channel
 * callbacks, a database helper, a weak application context and the holder's background thread.
 * debug, info and error print to logcat depending on the debuggable flag, while dLog through wLog
 * pass a numeric level to AppLogManager.log. pauseAppLog and resumeAppLog post handler messages
 * chosen by appLogStatus, and encrypt and decrypt delegate to AesCipher.
 */
package com.welderex.log.api

import android.content.Context
import android.util.Log
import welderex.hub.AesCipher
import welderex.hub.AppLogManager
import welderex.hub.LogDatabaseHelper
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference

/**
 * 日志库API
 */

@Suppress("unused")
object WelderexLogApi {
    fun initAppLog(
        applicationContext: Context,
        logUploadTask: (String) -> Boolean,
        getCidTask: () -> String,
        getChannelTask: () -> String?,
    ) = AppLogManager.run {
        this.logUploadTask = logUploadTask
        this.getCidTask = getCidTask
        this.getChannelTask = getChannelTask
        // The helper is created only once, so later calls keep the first one even if they pass
        // another context.
        if (logDatabaseHelper == null) logDatabaseHelper = LogDatabaseHelper(applicationContext)
        appContextRef?.clear()
        // Holding the application context rather than the given one keeps an Activity from being
        // referenced.
        appContextRef = WeakReference(applicationContext.applicationContext)
        // The thread is started only when it is not already running, so calling init again does
        // not start it a second time.
        if (!holder.thread().isAlive) holder.thread().start()
        upload()
    }

    fun uploadAppLog() = AppLogManager.upload()

    /**
     * Every level flag defaults to true, so enableDebug(true) turns on all of them. The flags are
     * logged before they are assigned.
     */
    fun enableDebug(
        debuggable: Boolean,
        enableDebugSlog: Boolean = true,
        enableInfoSlog: Boolean = true,
        enableNoticeSlog: Boolean = true,
        enableUserSlog: Boolean = true,
        enableErrorSlog: Boolean = true,
        enableFatalSlog: Boolean = true,
    ) = AppLogManager.run {
        debug(
            holder.tag(),
            "enableDebug() enableDebugSlog=$enableDebugSlog enableInfoSlog=$enableInfoSlog enableNoticeSlog=$enableNoticeSlog enableUserSlog=$enableUserSlog enableErrorSlog=$enableErrorSlog enableFatalSlog=$enableFatalSlog"
        )
        this.debuggable = debuggable
        this.enableDebugSlog = enableDebugSlog
        this.enableInfoSlog = enableInfoSlog
        this.enableNoticeSlog = enableNoticeSlog
        this.enableUserSlog = enableUserSlog
        this.enableErrorSlog = enableErrorSlog
        this.enableFatalSlog = enableFatalSlog
    }

    fun isDebuggable() = AppLogManager.debuggable

    fun debug(tag: String?, msg: String?) = AppLogManager.debug(tag, msg)

    /**
     * Prints only when debuggable is set and msg is non-empty. Longer text is split into chunks of
     * maxLogLength: with a limit of 4000, a 9000-char message prints as 0–4000, 4000–8000 and
     * 8000–9000.
     */
    fun info(tag: String?, msg: String?) {
        AppLogManager.run {
            if (debuggable) {
                if (!msg.isNullOrEmpty()) {
                    val maxLength = maxLogLength
                    if (msg.length <= maxLength) {
                        Log.i(tag, msg)
                    } else {
                        // 超长日志分段打印
                        var start = 0
                        while (start < msg.length) {
                            val end = minOf(start + maxLength, msg.length)
                            Log.i(tag, msg.substring(start, end))
                            start = end
                        }
                    }
                }
            }
        }
    }

    fun error(tag: String?, msg: String?) = AppLogManager.error(tag, msg)

    fun getCrashInfo(channel: String?, e: Throwable) =
        AppLogManager.crashInfo(channel, e)

    /**
     * Each wrapper passes a fixed level: d is 6, i is 5, n is 4, u is 3, w is 2, e is 1 and f is
     * 0.
     */
    fun dLog(msg: String?) = AppLogManager.log(6, msg)
    fun iLog(msg: String?) = AppLogManager.log(5, msg)
    fun nLog(msg: String?) = AppLogManager.log(4, msg)
    fun uLog(msg: String?) = AppLogManager.log(3, msg)
    fun eLog(msg: String?) = AppLogManager.log(1, msg)
    fun fLog(channel: String?, throwable: Throwable?) {
        // A null throwable returns early, so nothing is logged.
        AppLogManager.log(0, AppLogManager.crashInfo(channel, throwable ?: return))
    }

    fun fLog(msg: String?) = AppLogManager.log(0, msg)

    fun wLog(msg: String?) = AppLogManager.log(2, msg)
    /**
     * The default key is used only when the argument is left out. An explicit null is passed on to
     * AesCipher as is.
     */
    fun encrypt(content: String?, password: String? = "PLACEHOLDER_KEY_") =
        AesCipher.aesEncrypt(content, password)

    fun decrypt(content: String?, password: String? = "PLACEHOLDER_KEY_") =
        AesCipher.aesDecrypt(content, password)

    fun pauseAppLog() {
        AppLogManager.run {
            debug(holder.tag(), "pauseAppLog() appLogStatus=$appLogStatus")
            runCatching {
                // A message is sent only when the status is 2. Failures go to exception() instead
                // of propagating.
                if (appLogStatus == 2) {
                    holder.handler()
                        .sendEmptyMessage(1030)
                }
            }.onFailure { exception(holder.tag(), it) }
        }
    }

    fun resumeAppLog() {
        AppLogManager.run {
            debug(holder.tag(), "resumeAppLog() appLogStatus=$appLogStatus")
            runCatching {
                if (appLogStatus == 1) {
                    // Removing any queued 1030 first stops a pause that has not yet been handled
                    // from running after this resume. Message 103 is then scheduled 600000 ms, or
                    // ten minutes, later.
                    holder.handler()
                        .removeMessages(1030)
                    holder.handler()
                        .sendEmptyMessage(1031)
                    holder.handler()
                        .sendEmptyMessageDelayed(
                            103,
                            600000L
                        )
                }
            }.onFailure { exception(holder.tag(), it) }
        }
    }

    fun exception(tag: String? = null, throwable: Throwable?) =
        AppLogManager.exception(tag, throwable)

    fun exception(tag: String? = null, throwable: Throwable?, method: String) =
        AppLogManager.exception(tag, throwable, method)

    /**
     * 获取异常的stackTrace信息
     * @param throwable 需要获取的异常
     *
     * @return 异常的信息
     */
    fun getExceptionStackTrace(throwable: Throwable?): String {
        return if (throwable != null) {
            val stringWriter = StringWriter()
            // use() closes the PrintWriter, which flushes the trace into the StringWriter before
            // toString reads it. A null throwable gives an empty string.
            PrintWriter(stringWriter).use { throwable.printStackTrace(it) }
            stringWriter.toString()
        } else {
            ""
        }
    }

    /**
     * 设置时间差
     * @param delta 时间差
     */
    fun setDelta(delta: Long) = AppLogManager.run {
        // The new delta is logged at level 4 before it is stored.
        nLog("${holder.tag()}->setDelta() delta=$delta")
        this.delta = delta
    }
}
