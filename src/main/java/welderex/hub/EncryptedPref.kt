/*
 * Stores typed values in one private SharedPreferences file, either through the static put and
 * putAll helpers or as a property delegate keyed by name. The storage type is picked at runtime
 * from the value, or on reads from defaultValue, and is limited to Long, String, Int, Boolean,
 * Float and string sets. Every write goes through an editor and apply(), so memory is updated at
 * once and disk later.
 */
package welderex.hub

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

class EncryptedPref<T>(
    val name: String,
    val defaultValue: T
) {
    companion object {
        private val tag by lazy { EncryptedPref::class.java.simpleName }

        /**
         * Opened on first use from the application instance, so that instance must exist before
         * any read or write.
         */
        private val sharedPreference: SharedPreferences by lazy {
            AppBaseApplication.getInstance().getSharedPreferences(
                "com_welderex_module_framework",
                Context.MODE_PRIVATE
            )
        }


        fun preferences(): SharedPreferences {
            return sharedPreference
        }

        /**
         * All supported entries share one editor and one apply(); an unsupported value such as a
         * Double is logged and skipped, while the other keys are still saved.
         */
        fun putAll(values: ContentValues) {
            val editor = preferences().edit()
            for (key in values.keySet()) {
                val value = values.get(key)
                when (value) {
                    is Long -> editor.putLong(key, value)
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Set<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        editor.putStringSet(key, value as Set<String>)
                    }

                    else -> WelderexLogApi.eLog("SharedPreferences can't be save this type key=$key value=$value")
                }
            }
            editor.apply()
        }

        /**
         * Unlike setValue, an unsupported type here is only logged, and apply() still runs with
         * nothing changed.
         */
        fun put(key: String, value: Any) {
            val editor = preferences().edit()
            when (value) {
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    editor.putStringSet(key, value as Set<String>)
                }

                else -> WelderexLogApi.eLog("SharedPreferences can't be save this type key=$key value=$value")
            }
            editor.apply()
        }
    }

    /**
     * The branch follows the type of defaultValue, not the stored type: a null default always
     * throws, and a key stored under another type makes SharedPreferences throw
     * ClassCastException, e.g. a key put as Int and read with default 0L.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return with(preferences()) {
            when (defaultValue) {
                is Long -> getLong(name, defaultValue)
                is String -> getString(name, defaultValue) ?: ""
                is Int -> getInt(name, defaultValue)
                is Boolean -> getBoolean(name, defaultValue)
                is Float -> getFloat(name, defaultValue)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    getStringSet(name, defaultValue as Set<String>) ?: emptySet<String>()
                }

                else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
            }
        } as T
    }

    /**
     * A null or unsupported value throws IllegalArgumentException before anything is written;
     * every other branch yields the editor, so apply() chains onto it.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = preferences().edit()
        when (value) {
            is Long -> editor.putLong(name, value)
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                editor.putStringSet(name, value as Set<String>)
            }

            else -> throw IllegalArgumentException("SharedPreferences can't be save this type value=$value")
        }.apply()
    }
}
