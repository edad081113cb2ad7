/*
 * A property delegate that reads and writes one SharedPreferences key. It picks the typed getter
 * or setter from the runtime type of the default or of the new value, and an unsupported type
 * throws IllegalArgumentException. SharedPreferencesProvider creates the preferences object lazily
 * on first use. The companion helpers declare a local delegated String and either assign it, which
 * writes the key, or read it.
 */
package welderex.hub

import android.content.Context
import android.content.SharedPreferences
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

class PreferenceDelegate5<T>(
    val context: Context,
    val name: String
) {

    /**
     * Because the default is an empty String, reads go through getString, and a missing key gives
     * "".
     */
    val defaultValue: T = "" as T

    val fileName = "com_welderex_module_log";

    val sharedPreference: SharedPreferences by lazy(SharedPreferencesProvider(this))

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return with(sharedPreference) {
            when (defaultValue) {
                is Long -> getLong(name, defaultValue)
                is String -> getString(name, defaultValue) ?: ""
                is Int -> getInt(name, defaultValue)
                is Boolean -> getBoolean(name, defaultValue)
                is Float -> getFloat(name, defaultValue)
                is Set<*> -> getStringSet(
                    name,
                    defaultValue as Set<String>
                ) ?: emptySet<String>()
                else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
            }

        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // apply() stores asynchronously; an unsupported type throws before any edit is applied.
        sharedPreference.edit().run {
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                is Set<*> -> putStringSet(name, value as Set<String>)
                else -> throw IllegalArgumentException("SharedPreferences can't be save this type value=$value")
            }.apply()
        }

    }
    companion object PreferenceHelper {

        fun setDdVer(
            context: Context,
            value: String
        ) {
            var ddVer by PreferenceDelegate5<String>(context.applicationContext, "010001")
            ddVer = value
        }

        /**
         * 获取公共IP2
         */
        fun getPublicIp2(
            context: Context?
        ): String {
            // A null context logs and returns "" without opening preferences.
            if (context == null) {
                WelderexLogApi.eLog("[dns] getPublicIp() context is null")
                return ""
            }
            val pIData by PreferenceDelegate5<String>(context.applicationContext, "010002")
            return pIData
        }
    }
}
