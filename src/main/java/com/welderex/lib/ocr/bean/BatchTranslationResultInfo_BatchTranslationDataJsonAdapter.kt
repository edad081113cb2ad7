package com.welderex.lib.ocr.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo.*
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo.BatchTranslationData.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class BatchTranslationResultInfo_BatchTranslationDataJsonAdapter(moshi: Moshi) : JsonAdapter<BatchTranslationResultInfo.BatchTranslationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index", "source", "translated")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "index")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "translated")

    override fun toString(): String = "GeneratedJsonAdapter(BatchTranslationResultInfo.BatchTranslationData)"

    override fun fromJson(reader: JsonReader): BatchTranslationResultInfo.BatchTranslationData {
        var index_: String? = null
        var indexSet = false
        var source_: String? = null
        var sourceSet = false
        var translated_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { index_ = nullableStringAdapter.fromJson(reader); indexSet = true }
                1 -> { source_ = nullableStringAdapter.fromJson(reader); sourceSet = true }
                2 -> translated_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translated", "translated", reader)
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BatchTranslationResultInfo.BatchTranslationData().apply {
            if (indexSet) this.index = index_
            if (sourceSet) this.source = source_
            if (translated_ != null) this.translated = translated_
        }
    }

    override fun toJson(writer: JsonWriter, value_: BatchTranslationResultInfo.BatchTranslationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        nullableStringAdapter.toJson(writer, value_.index)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("translated")
        stringAdapter.toJson(writer, value_.translated)
        writer.endObject()
    }
}
