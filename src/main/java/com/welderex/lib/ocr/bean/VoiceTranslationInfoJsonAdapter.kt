package com.welderex.lib.ocr.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.ocr.bean.VoiceTranslationInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class VoiceTranslationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VoiceTranslationInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uid", "dtypeId", "content", "translated", "modifyTime", "type", "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "modifyTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(VoiceTranslationInfo)"

    override fun fromJson(reader: JsonReader): VoiceTranslationInfo {
        var id_: String? = null
        var uid_: String? = null
        var dtypeId_: String? = null
        var content_: String? = null
        var translated_: String? = null
        var modifyTime_: Long? = null
        var type_: Int? = null
        var state_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> uid_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                2 -> dtypeId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dtypeId", "dtypeId", reader)
                3 -> content_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                4 -> translated_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translated", "translated", reader)
                5 -> modifyTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifyTime", "modifyTime", reader)
                6 -> type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                7 -> state_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VoiceTranslationInfo().apply {
            if (id_ != null) this.id = id_
            if (uid_ != null) this.uid = uid_
            if (dtypeId_ != null) this.dtypeId = dtypeId_
            if (content_ != null) this.content = content_
            if (translated_ != null) this.translated = translated_
            if (modifyTime_ != null) this.modifyTime = modifyTime_
            if (type_ != null) this.type = type_
            if (state_ != null) this.state = state_
        }
    }

    override fun toJson(writer: JsonWriter, value_: VoiceTranslationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("dtypeId")
        stringAdapter.toJson(writer, value_.dtypeId)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("translated")
        stringAdapter.toJson(writer, value_.translated)
        writer.name("modifyTime")
        longAdapter.toJson(writer, value_.modifyTime)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
