package welderex.hub

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import java.lang.ref.WeakReference

/**
 * 应用日志管理：日志经 AppLogHandler 的线程加密写入日志库，按状态定时上传。
 * 级别 0..6 依次为 F、E、W、U、N、I、D。
 */
class AppLogManager private constructor() {

    /** 日志库，未初始化时为 null */
    fun getDatabase(writable: Boolean): SQLiteDatabase? = try {
        logDatabaseHelper?.let { if (writable) it.writableDatabase else it.readableDatabase }
    } catch (e: Exception) {
        Log.e(tag(), Log.getStackTraceString(e))
        null
    }

    /** 上传时的时间字段：毫秒数 */
    fun formatTime(ms: Long): String = ms.toString()

    object Holder {
        private val thread by lazy { HandlerThread(tag()) }
        private val handler by lazy { AppLogHandler(thread.looper) }
        fun thread(): HandlerThread = thread
        fun tag(): String = AppLogManager.tag()
        fun handler(): Handler = handler
    }

    companion object {
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppLogManager() }
        @JvmStatic
        fun getInstance(): AppLogManager = INSTANCE
        @get:JvmName("instance")
        val instance: AppLogManager get() = INSTANCE

        @JvmField
        val holder = Holder
        private val TAG by lazy { AppLogManager::class.java.simpleName }
        fun tag(): String = TAG

        val levelNames = arrayOf("F", "E", "W", "U", "N", "I", "D")
        const val maxLogLength = 3000

        var logDatabaseHelper: LogDatabaseHelper? = null
        var appContextRef: WeakReference<Context>? = null

        /** 上传回调，返回 true 表示上传成功 */
        var uploadCallback: ((String) -> Boolean)? = null
        var cidProvider: (() -> String)? = null
        var channelProvider: (() -> String?)? = null
        var logUploadTask: ((String) -> Boolean)?
            get() = uploadCallback
            set(value) { uploadCallback = value }
        var getCidTask: (() -> String)?
            get() = cidProvider
            set(value) { cidProvider = value }
        var getChannelTask: (() -> String?)?
            get() = channelProvider
            set(value) { channelProvider = value }

        /** 本地时间与服务器时间之差（毫秒） */
        var timeOffset = 0L
        var delta: Long
            get() = timeOffset
            set(value) { timeOffset = value }

        /** 1：暂停上传；2：允许上传 */
        @Volatile
        var appLogStatus = 2
        var writeCount = 0

        var debuggable = false
        var enableDebugSlog = true
        var enableInfoSlog = true
        var enableNoticeSlog = true
        var enableUserSlog = true
        var enableErrorSlog = true
        var enableFatalSlog = true

        private fun levelEnabled(level: Int): Boolean = when (level) {
            0 -> enableFatalSlog
            1, 2 -> enableErrorSlog
            3 -> enableUserSlog
            4 -> enableNoticeSlog
            5 -> enableInfoSlog
            else -> enableDebugSlog
        }

        /** 写一条日志，交给日志线程入库 */
        fun log(level: Int, msg: String?) {
            if (msg.isNullOrEmpty() || !levelEnabled(level)) return
            if (debuggable) Log.println(if (level <= 1) Log.ERROR else Log.INFO, TAG, msg)
            if (!holder.thread().isAlive) return
            holder.handler().sendMessage(Message.obtain(holder.handler(), 101, level.coerceIn(0, 6), 0, msg))
        }

        fun debug(tag: String?, msg: String?) {
            if (debuggable && !msg.isNullOrEmpty()) Log.d(tag, msg)
        }

        fun error(tag: String?, msg: String?) {
            if (debuggable && !msg.isNullOrEmpty()) Log.e(tag, msg)
        }

        fun crashInfo(channel: String?, throwable: Throwable): String =
            "chn:${channel ?: ""}\n" + Log.getStackTraceString(throwable)

        fun exception(tag: String?, throwable: Throwable?) {
            throwable ?: return
            val trace = Log.getStackTraceString(throwable)
            if (debuggable) Log.e(tag, trace)
            log(1, "$tag->$trace")
        }

        fun exception(tag: String?, throwable: Throwable?, method: String) {
            throwable ?: return
            val trace = Log.getStackTraceString(throwable)
            if (debuggable) Log.e(tag, "$method $trace")
            log(1, "$tag->$method $trace")
        }

        /** 请求上传已存日志（在日志线程执行） */
        fun upload() {
            if (holder.thread().isAlive) holder.handler().sendEmptyMessage(103)
        }
    }
}

/** 框架库数据库入口，即 AppLogManager 的实例 */
typealias FrameworkDbHelper = AppLogManager
