package com.welderex.lib.ocr.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class BatchTranslationResultInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BatchTranslationResultInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("state", "msg", "servertime", "translatedList")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")
    private val listAdapter: JsonAdapter<List<BatchTranslationResultInfo.BatchTranslationData>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BatchTranslationResultInfo.BatchTranslationData::class.java),
            emptySet(), "translatedList"
        )

    override fun toString(): String = "GeneratedJsonAdapter(BatchTranslationResultInfo)"

    override fun fromJson(reader: JsonReader): BatchTranslationResultInfo {
        val result = BatchTranslationResultInfo()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> intAdapter.fromJson(reader)?.let { result.state = it }
                1 -> result.msg = nullableStringAdapter.fromJson(reader)
                2 -> result.servertime = nullableStringAdapter.fromJson(reader)
                3 -> result.translatedList = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BatchTranslationResultInfo?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("translatedList")
        listAdapter.toJson(writer, value_.translatedList)
        writer.endObject()
    }
}

// The BatchTranslationData adapter is in BatchTranslationResultInfo_BatchTranslationDataJsonAdapter.kt.
