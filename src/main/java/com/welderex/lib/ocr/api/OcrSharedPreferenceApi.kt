/*
 * Stores OCR settings in a private SharedPreferences file named after the app environment's atype
 * name plus "_ocr". Each instance is a property delegate bound to one key and one default. A read
 * dispatches on the type of the default, and a write dispatches on the runtime type of the value.
 * The companion's setSharedValue writes a value without a delegate. Supported types are Long,
 * String, Int, Boolean, Float and string sets, and every read and write is logged.
 */
package com.welderex.lib.ocr.api

import android.content.Context
import android.content.SharedPreferences
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

/**
 *
 * Override by delegation support class type as below:
 *      ```kotlin
 *          var type: Long by OcrSharedPreferenceApi("key1", 63L)
 *          var type: String by OcrSharedPreferenceApi("key3","value3")
 *          var type: Int by OcrSharedPreferenceApi("key4", 2)
 *          var type: Boolean by OcrSharedPreferenceApi("key5", false)
 *          var type: Float by OcrSharedPreferenceApi("key6",1.2f)
 *          var type: Set<String> by OcrSharedPreferenceApi("key7",hashSetOf("10","11"))
 *      ```
 *
 * Common call:
 *     @link: setSharedValue
 *
 */
class OcrSharedPreferenceApi<T>(val name: String, val default: T) {

    /**
     * The constants are preference keys that callers pass to setSharedValue or to the constructor.
     */
    companion object {
        const val WELDEREX_OCR_TUTORIAL = "00001"
        const val WELDEREX_OCR_AUTO_SAVE = "00002"
        const val WELDEREX_TRANSLATION_BUTTON_GUIDE = "00003"
        const val WELDEREX_OCR_AI_TOTURIAL = "00004"
        const val WELDEREX_OCR_SWITCH_GUIDE = "00005"
        const val WELDEREX_GRAMMATICAL_ANALYSIS_POINT = "00006"

        /**
         * The file is opened lazily on first access, so AppBaseApplication must already have an
         * instance by then.
         */
        private val sharedPreference by lazy {
            AppBaseApplication.getInstance()
                    .applicationContext
                    .getSharedPreferences(WelderexAppEnvApi.atypeName + "_ocr", Context.MODE_PRIVATE)

        }

        private val TAG: String by lazy {
            "OcrSharedPreferenceApi"
        }

        /**
         * The when expression yields the editor, so one apply() call commits whichever put was
         * chosen. Any other type throws before anything is written.
         */
        fun setSharedValue(key: String, value: Any) {
            val edit = sharedPreference.edit()

            when (value) {
                is Long -> edit.putLong(key, value)
                is String -> edit.putString(key, value)
                is Int -> edit.putInt(key, value)
                is Boolean -> edit.putBoolean(key, value)
                is Float -> edit.putFloat(key, value)
                is Set<*> -> edit.putStringSet(key, value as Set<String>)
                else -> throw  IllegalArgumentException("SharedPreferences can't be save this type")
            }.apply()

            WelderexLogApi.info(TAG,
                              "putSharedPreferences(key=$key, value=$value)")
        }

    }


    private fun getSharedPreferences(name: String, default: T): T {
        // Dispatch follows the default's type, not the type stored under the key. A null default
        // matches no branch and throws IllegalArgumentException.
        val any = when (default) {
            is Long -> sharedPreference.getLong(name, default)
            is String -> sharedPreference.getString(name, default)
            is Int -> sharedPreference.getInt(name, default)
            is Boolean -> sharedPreference.getBoolean(name, default)
            is Float -> sharedPreference.getFloat(name, default)
            is Set<*> -> sharedPreference.getStringSet(name, default as Set<String>)
            else -> throw  IllegalArgumentException("SharedPreferences can't be get this type")
        }
        WelderexLogApi.info(TAG, "getSharedPreferences(key=$name, value=$any)")

        // The cast is unchecked, so a mismatch between T and the stored value would only surface
        // where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return any as T
    }

    private fun putSharedPreferences(name: String, any: T) {
        val editor = sharedPreference.edit()
        // A null value matches no branch, so assigning null to a nullable delegated property
        // throws IllegalArgumentException.
        when (any) {
            is Long -> editor.putLong(name, any)
            is String -> editor.putString(name, any)
            is Int -> editor.putInt(name, any)
            is Boolean -> editor.putBoolean(name, any)
            is Float -> editor.putFloat(name, any)
            is Set<*> -> editor.putStringSet(name, any as Set<String>)
            else -> throw  IllegalArgumentException("SharedPreferences can't be save this type")
        }.apply()

        WelderexLogApi.info(TAG, "putSharedPreferences(key=$name, value=$any)")

    }

    /**
     * The key comes from the constructor's name, not from the property's name, so two properties
     * given the same name share one stored value.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getSharedPreferences(name, default)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharedPreferences(name, value)
    }
}
