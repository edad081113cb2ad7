package welderex.hub

import android.content.ContentValues
import kotlin.reflect.KProperty

/**
 * 框架配置项（键如 "0024"），存于 table_framework_kv_0000 的 type 0，以文本保存。
 * 读取时按 defaultValue 的类型解析，未存过或为空时得 defaultValue。
 */
class ConfigFlag<T>(val key: String, val defaultValue: T) {

    /** 当前值 */
    val value: T get() = PreferenceDelegate.read(TYPE, defaultValue, key)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = PreferenceDelegate.write(TYPE, value, key)

    companion object Store {
        private const val TYPE = 0

        @JvmField
        val store = Store
        @JvmField
        val prefs = Store
        @JvmField
        val instance = Store
        @JvmField
        val tracker = Store

        @JvmStatic
        fun put(key: String, value: Any?) = PreferenceDelegate.write(TYPE, value, key)
        @JvmStatic
        fun write(key: String, value: Any?) = PreferenceDelegate.write(TYPE, value, key)
        @JvmStatic
        fun putInt(key: String, value: Int) = PreferenceDelegate.write(TYPE, value, key)
        @JvmStatic
        fun report(key: String, value: Any?) = PreferenceDelegate.write(TYPE, value, key)

        /** 一次事务写入全部键值 */
        @JvmStatic
        fun putValues(values: ContentValues) {
            val map = LinkedHashMap<String, Any?>()
            for ((k, v) in values.valueSet()) map[k] = v?.toString() ?: ""
            PreferenceDelegate.writeAll(TYPE, map)
        }
        @JvmStatic
        fun saveValues(values: ContentValues) = putValues(values)
    }
}
