/*
 * Property delegate that reads and writes one key of a private SharedPreferences file, choosing
 * the typed getter or putter from the runtime type of the default or new value and logging each
 * access. The companion holds the shared file handle, opened lazily from the application context,
 * and offers untyped writes by key. Only Long, String, Int, Boolean, Float and string sets are
 * handled; any other type throws IllegalArgumentException.
 */
package welderex.hub

import android.content.Context
import android.content.SharedPreferences
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

class ObservableState<T>(private val name: String, private val defaultValue: T) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(sharedPreference) {
        // The getter is picked from defaultValue, not from the stored entry, so a key saved with
        // another type makes SharedPreferences throw ClassCastException.
        val value = when (defaultValue) {
            is Long -> getLong(name, defaultValue)
            is String -> getString(name, defaultValue) ?: ""
            is Int -> getInt(name, defaultValue)
            is Boolean -> getBoolean(name, defaultValue)
            is Float -> getFloat(name, defaultValue)
            is Set<*> -> getStringSet(name, defaultValue as Set<String>) ?: emptySet<String>()
            else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
        }
        WelderexLogApi.info(TAG, "getSharedPreferences(key=$name, value=$value)")
        value as T
    }
    /**
     * apply() commits in memory at once and writes to disk later, so the log line can run before
     * the disk write ends.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(sharedPreference.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            is Set<*> -> putStringSet(name, value as Set<String>)
            else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
        }.apply()
        WelderexLogApi.info(TAG, "putSharedPreferences(key=$name, value=$value)")
    }

    companion object {
        /** 伴生对象自身（ObservableState.instance 写法） */
        val instance: Companion get() = this

        private val TAG by lazy { ObservableState::class.java.simpleName }

        /** 供 PrefDelegate.Preferences.putValue(...) 这样的写法使用 */
        val Preferences get() = this

        fun put(key: String, value: Any) = putValue(key, value)

        /** 写入框架键值库（table_framework_kv_0000）的 type 分区 */
        fun save(type: Int, value: Any?, key: String) = PreferenceDelegate.write(type, value, key)
        /**
         * Opened on first use by any delegate or companion call, so BaseApplication must already
         * be set up by then.
         */
        private val sharedPreference: SharedPreferences by lazy {
            BaseApplication.getInstance().applicationContext.getSharedPreferences(
                "oxford_learnerdict",
                Context.MODE_PRIVATE
            )
        }

        /**
         * Uses the same type dispatch as setValue, but takes the key as an argument; put forwards
         * here unchanged.
         */
        fun putValue(key: String, value: Any): Unit {
            sharedPreference.edit().run {
                when (value) {
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    is Set<*> -> putStringSet(key, value as Set<String>)
                    else -> throw IllegalArgumentException("SharedPreferences can't be save this type")
                }
            }.apply()
            WelderexLogApi.info(TAG, "putSharedPreferences(key=$key, value=$value)")
        }
    }
}
