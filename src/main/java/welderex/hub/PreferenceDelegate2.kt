/*
 * A property delegate that reads and writes one key in a private SharedPreferences file named
 * WelderexAppEnvApi.atypeName + "_collection", which is opened lazily on first access. On a read,
 * the runtime type of defaultValue picks the typed getter; on a write, the runtime type of the
 * assigned value picks the typed putter. Only Long, String, Int, Boolean, Float and Set are
 * handled, and any other type throws IllegalArgumentException. Every read and write is logged with
 * its key and value, and PreferenceHelper offers the same write path for any key.
 */
package welderex.hub

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

internal class PreferenceDelegate2<T>(private val key: String, private val defaultValue: T) {

    /**
     * Uses the companion's lazy SharedPreferences, so it writes to the same file the delegates
     * read.
     */
    object PreferenceHelper {
        val sharedPreference: SharedPreferences get() = sharedPreferences.value

        fun putValue(key: String, value: Any) {
            // The KTX edit block ends with apply by default, so the change is visible in memory at
            // once while the disk write happens in the background.
            sharedPreference.edit {
                when (value) {
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    is Set<*> -> {
                        // Only sets of String are expected here; the element type is not checked
                        // at this cast.
                        @Suppress("UNCHECKED_CAST")
                        putStringSet(key, value as Set<String>)
                    }
                    else -> throw  IllegalArgumentException("SharedPreferences can't be save this type")
                }
            }
            WelderexLogApi.info(
                TAG.value,
                "putSharedPreferences(key=$key, value=$value)"
            )
        }
    }

    /**
     * The stored value is returned as T. A null from getString or getStringSet becomes "" or an
     * empty set, so the result is never null.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(any: Any?, property: KProperty<*>): T {
        // For example, a delegate created with 0L calls getLong, which throws ClassCastException
        // if the key already holds a value of another type.
        val result: Any =
            when (defaultValue) {
                is Long -> PreferenceHelper.sharedPreference.getLong(
                    key,
                    defaultValue as Long
                )
                is String -> PreferenceHelper.sharedPreference.getString(
                    key,
                    defaultValue as String
                ) ?: ""
                is Int -> PreferenceHelper.sharedPreference.getInt(key, defaultValue as Int)
                is Boolean -> PreferenceHelper.sharedPreference.getBoolean(
                    key,
                    defaultValue as Boolean
                )
                is Float -> PreferenceHelper.sharedPreference.getFloat(key, defaultValue as Float)
                is Set<*> -> PreferenceHelper.sharedPreference.getStringSet(
                    key,
                    @Suppress("UNCHECKED_CAST")
                    (defaultValue as Set<String>)
                ) ?: setOf<String>()
                else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
            }
        WelderexLogApi.info(
            TAG.value,
            "getSharedPreferences(key=$key, value=$result)"
        )
        // This cast to T is unchecked because of erasure and holds only while T matches the type
        // of defaultValue.
        return result as T
    }

    /**
     * A null value matches no branch and throws, so a stored key cannot be cleared through this
     * setter.
     */
    operator fun setValue(any: Any?, property: KProperty<*>, value: Any?) {
        PreferenceHelper.sharedPreference.edit {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    putStringSet(key, value as Set<String>)
                }
                else -> throw  IllegalArgumentException("SharedPreferences can't be save this type")
            }
        }
        WelderexLogApi.info(
            TAG.value,
            "putSharedPreferences(key=$key, value=$value)"
        )
    }

    companion object {
        /**
         * Created once and shared by all delegates and PreferenceHelper. MODE_PRIVATE keeps the
         * file private to this app.
         */
        val sharedPreferences = lazy<SharedPreferences> {
            AppBaseApplication.getInstance().applicationContext.getSharedPreferences(
                WelderexAppEnvApi.atypeName + "_collection",
                Context.MODE_PRIVATE
            )
        }
        val TAG = lazy<String> { PreferenceDelegate2::class.java.simpleName }
    }

}
