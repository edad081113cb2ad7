/*
 * Holds one lazily built Moshi instance with Kotlin reflection support. Reified inline helpers
 * create null-safe adapters from it to parse and serialize values. Input that is null or empty
 * returns null without logging. A parse or write failure is logged under TAG and also returns
 * null, so no exception reaches the caller.
 */
package com.welderex.framework.api

import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

object WelderexAppJsonApi {
    const val TAG = "WelderexAppJsonApi"

    /**
     * Built once on first use, with KotlinJsonAdapterFactory registered.
     */
    @get:JvmName("moshiValue")
    val moshi: Moshi by lazy {
        Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }.build()
    }

    @JvmStatic
    fun getMoshi(): Moshi = moshi

    /**
     * nullSafe lets JSON null read as null. The default type comes from T::class.java, which loses
     * generic arguments, so the list and map helpers pass an explicit parameterized type.
     */
    inline fun <reified T> adapterOf(type: Type = T::class.java): JsonAdapter<T> {
        return moshi.adapter<T>(type)
            .nullSafe() as JsonAdapter<T>
    }

    inline fun <reified T> fromJson(jsonStr: String?, type: Type = T::class.java): T? {
        if (jsonStr.isNullOrEmpty()) return null
        return runCatching {
            adapterOf<T>(type)
                .fromJson(jsonStr)
        }.onFailure {
            // The log line includes the full input string and the target type.
            WelderexLogApi.exception(TAG, it, "fromJson() jsonStr=$jsonStr type=$type")
        }.getOrNull()
    }

    inline fun <reified T> toJson(src: T?, indent: String = ""): String? {
        if (src == null) return null
        return kotlin.runCatching {
            // An empty indent gives compact output. Any other indent, for example "  ",
            // pretty-prints each nesting level with that string.
            if (indent.isEmpty()) adapterOf<T>()
                .toJson(src)
            else adapterOf<T>()
                .indent(indent).toJson(src)
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }.getOrNull()
    }

    inline fun <reified T> fromJsonAuto(jsonStr: String?): T? {
        if (jsonStr.isNullOrEmpty()) {
            return null
        }
        return fromJson<T>(jsonStr)
    }

    inline fun <reified T> fromJsonToList(jsonStr: String?): List<T>? {
        if (jsonStr.isNullOrEmpty()) {
            return null
        }

        // Builds the full generic type, so for example T = String gives List<String> and Moshi
        // adapts each element correctly.
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        return fromJson<List<T>>(jsonStr, type)
    }

    inline fun <reified K, reified V> fromJsonToMap(jsonStr: String?): Map<K, V>? {
        if (jsonStr.isNullOrEmpty()) {
            return null
        }

        val type = Types.newParameterizedType(Map::class.java, K::class.java, V::class.java)
        return fromJson<Map<K, V>>(jsonStr, type)
    }
}
