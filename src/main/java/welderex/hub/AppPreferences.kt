/*
 * Lets a property be read and written through SharedPreferences by delegation. getValue picks the
 * typed getter from the runtime type of the default, and setValue picks the typed putter from the
 * runtime type of the new value. All instances share one SharedPreferences file, which
 * preferencesLazy opens on first use.
 */
package welderex.hub

import android.content.Context
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import kotlin.reflect.KProperty

/**
 * Property delegate backed by the lesson SharedPreferences: the key is [prefix] + the property
 * name, and [value] is the default when nothing is stored yet.
 */
class AppPreferences<T>(default: T) {
    /**
     * Every key gets this prefix, so a property named count is stored as 001_count.
     */
    val prefix = "001_"
    val value = default

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = preferencesLazy.value
        val key = prefix + property.name
        // A stored String that reads back as null falls back to the default, and a default of any
        // other type is returned without reading storage.
        @Suppress("UNCHECKED_CAST")
        return when (val def = value) {
            is Int -> prefs.getInt(key, def)
            is Long -> prefs.getLong(key, def)
            is Boolean -> prefs.getBoolean(key, def)
            is Float -> prefs.getFloat(key, def)
            is String -> prefs.getString(key, def) ?: def
            else -> def
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        val editor = preferencesLazy.value.edit()
        val key = prefix + property.name
        when (newValue) {
            is Int -> editor.putInt(key, newValue)
            is Long -> editor.putLong(key, newValue)
            is Boolean -> editor.putBoolean(key, newValue)
            is Float -> editor.putFloat(key, newValue)
            is String -> editor.putString(key, newValue)
            // Assigning null deletes the key, so the next read returns the default.
            null -> editor.remove(key)
            else -> throw IllegalArgumentException("unsupported preference type: ${newValue!!::class.java}")
        }
        editor.apply()
    }

    companion object {
        @JvmField
        val tagLazy = lazy {
            AppPreferences::class.java.simpleName
        }

        @JvmField
        val preferencesLazy = lazy {
            AppBaseApplication.getInstance().applicationContext.getSharedPreferences(WelderexAppEnvApi.atypeName + "_lesson", Context.MODE_PRIVATE)
        }
    }
}
