/*
 * Converts AppOrderInfo.AppExperienceInfo, the type of AppOrderInfo's info property, to and from
 * JSON with the same pattern as the outer adapter. Keys are matched against a three-name table,
 * values are held in locals, and they are copied onto a fresh AppExperienceInfo() after the
 * closing brace. toJson writes content, ettl and period in that same order.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

/**
 * JSON Adapter for AppOrderInfo.AppExperienceInfo
 */
class AppOrderInfo_AppExperienceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppOrderInfo.AppExperienceInfo>() {
    /**
     * Indexes 0 to 2 are the when branches in fromJson, so the order here and there must stay in
     * step.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of(
        "content",
        "ettl",
        "period",
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "ettl")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "period")

    /**
     * 52 = 21 for "GeneratedJsonAdapter(" + 30 for the nested type name + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AppOrderInfo.AppExperienceInfo").append(')')
    }

    override fun fromJson(reader: JsonReader2): AppOrderInfo.AppExperienceInfo {
        reader.beginObject()
        var content: String? = null
        var ettl: Long? = null
        var period: Int? = null
        // Only content needs a presence flag. ettl and period use a null local to mean absent,
        // because a JSON null for either of them throws.
        var contentSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    contentSet = true
                }
                1 -> {
                    ettl = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ettl",
                        "ettl",
                        reader
                    )
                }
                2 -> {
                    period = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "period",
                        "period",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AppOrderInfo.AppExperienceInfo().apply {
            if (contentSet) this.content = content
            // For {"content":"x"} alone, ettl and period keep the values AppExperienceInfo()
            // starts with.
            this.ettl = ettl ?: this.ettl
            this.period = period ?: this.period
        }
    }

    override fun toJson(writer: JsonWriter2, value_: AppOrderInfo.AppExperienceInfo?) {
        // A null value_ is refused here; writing a null info goes through the nullable wrapper
        // Moshi hands out.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("ettl")
        longAdapter.toJson(writer, value_.ettl)
        writer.name("period")
        intAdapter.toJson(writer, value_.period)
        writer.endObject()
    }
}
