/*
 * Maps an AppTranslationDescInfo to and from a flat JSON object with the keys lang, url, msg,
 * servertime and state, all strings except the integer state. fromJson collects the values in
 * locals with presence flags, then fills a default-built object with only the keys that appeared,
 * so the rest keep their defaults. toJson writes the five keys back in the same order. One string
 * adapter serves all four string keys.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//以下是Moshi转换时会进行的序列化适配
internal class AppTranslationDescInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppTranslationDescInfo>() {
    /**
     * selectName returns an index into this list, and the fromJson branches depend on it: lang is
     * 0 and state is 4.
     */
    private val options = JsonReader.Options.of("lang", "url", "msg", "servertime", "state")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lang")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "state")

    /**
     * 44 = 21 characters for "GeneratedJsonAdapter(" + 22 for the class name + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AppTranslationDescInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AppTranslationDescInfo {
        reader.beginObject()
        var lang: String? = null
        var url: String? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // A key present with a null value still overwrites: {"url":null} makes url null, while a
        // missing url keeps the default.
        var lang_set = false
        var url_set = false
        var msg_set = false
        var servertime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lang = stringAdapter.fromJson(reader)
                    lang_set = true
                }

                1 -> {
                    url = stringAdapter.fromJson(reader)
                    url_set = true
                }

                2 -> {
                    msg = stringAdapter.fromJson(reader)
                    msg_set = true
                }

                3 -> {
                    servertime = stringAdapter.fromJson(reader)
                    servertime_set = true
                }

                4 -> {
                    // A null state is rejected by name; no flag is kept because the local stays
                    // null only when the key is missing.
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                }

                -1 -> {
                    // Keys outside the list are skipped along with their values, so unknown fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AppTranslationDescInfo()
        if (lang_set) {
            result.lang = lang
        }
        if (url_set) {
            result.url = url
        }
        if (msg_set) {
            result.msg = msg
        }
        if (servertime_set) {
            result.servertime = servertime
        }

        // Keeps the object's initial state when the input had no state key.
        result.state = state ?: result.state

        return result
    }

    override fun toJson(writer: JsonWriter, value_: AppTranslationDescInfo?) {
        // Throws for a null bean instead of writing a JSON null; wrap the adapter with nullSafe()
        // for nullable values.
        val bean = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, bean.lang)
        writer.name("url")
        stringAdapter.toJson(writer, bean.url)
        writer.name("msg")
        stringAdapter.toJson(writer, bean.msg)
        writer.name("servertime")
        stringAdapter.toJson(writer, bean.servertime)
        writer.name("state")
        intAdapter.toJson(writer, bean.state)
        writer.endObject()
    }
}
