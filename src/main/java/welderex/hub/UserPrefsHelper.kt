package welderex.hub

import android.os.Handler
import android.os.HandlerThread

/**
 * 用户行为标签（埋点）记录入口。标签交给 TaskLogger 的标签线程；带前缀的写作 前缀+值，
 * 例如 ("123", "app_02_") 记为 "app_02_123"。
 */
class UserPrefsHelper private constructor() {

    fun get(): UserPrefsHelper = this

    fun onEvent(label: String) = TaskLogger.addLabel(label)
    fun logEvent(label: String) = TaskLogger.addLabel(label)
    fun logEvent(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun recordEvent(label: String) = TaskLogger.addLabel(label)
    fun recordEvent(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun record(label: String) = TaskLogger.addLabel(label)
    fun record(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun markShown(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun recordTitle(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun add(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun saveNid(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun setStringDecrypted(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun addEventLog(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun trackEvent(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
    fun markGrant(label: String) = TaskLogger.addLabel(label)
    fun saveDuration(label: String) = TaskLogger.addLabel(label)
    fun saveLabelCode(label: Any?) = TaskLogger.addLabel(label?.toString() ?: "")

    object Holder {
        @JvmStatic
        fun getInstance(): UserPrefsHelper = INSTANCE
    }

    object UserPrefsInstance {
        @JvmStatic
        fun instance(): UserPrefsHelper = INSTANCE
    }

    object InstanceHolder {
        fun get(): UserPrefsHelper = INSTANCE
    }

    companion object {
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserPrefsHelper() }

        @JvmField
        val instanceHolder = InstanceHolder

        @get:JvmName("instance")
        val instance: UserPrefsHelper get() = INSTANCE

        @JvmStatic
        fun getInstance(): UserPrefsHelper = INSTANCE

        @JvmStatic
        fun getPrefs(): UserPrefsHelper = INSTANCE

        /** 1：暂停上传；2：允许上传 */
        @Volatile
        @JvmStatic
        var appLogStatus = 2

        fun tag(): String = TaskLogger.tag
        fun taskHandlerThread(): HandlerThread = TaskLogger.handlerThread
        fun handler(): Handler = TaskLogger.handler

        fun recordEvent(label: String) = TaskLogger.addLabel(label)
        fun record(label: String) = TaskLogger.addLabel(label)
        @JvmStatic
        fun reportEvent(label: String) = TaskLogger.addLabel(label)
        @JvmStatic
        fun recordAppletEvent(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)
        @JvmStatic
        fun saveWithPrefix(value: Any, prefix: String) = TaskLogger.addLabelWithPrefix(value, prefix)

        /** 拼接各段文字，null 记为 "null" */
        @JvmStatic
        fun concat(vararg parts: Any?): String = parts.joinToString("")
    }
}
