package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.framework.repo.network.pojo.AppTtsInfo.*
import com.welderex.framework.repo.network.pojo.AppTtsInfo.AudioConfigInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AppTtsInfo_AudioConfigInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppTtsInfo.AudioConfigInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "data", "header")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String,String?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "header")

    override fun toString(): String = "GeneratedJsonAdapter(AppTtsInfo.AudioConfigInfo)"

    override fun fromJson(reader: JsonReader): AppTtsInfo.AudioConfigInfo {
        var url_: String? = null
        var urlSet = false
        var data_: String? = null
        var dataSet = false
        var header_: Map<String, String?>? = null
        var headerSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { url_ = nullableStringAdapter.fromJson(reader); urlSet = true }
                1 -> { data_ = nullableStringAdapter.fromJson(reader); dataSet = true }
                2 -> { header_ = nullableMapOfStringStringAdapter.fromJson(reader); headerSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppTtsInfo.AudioConfigInfo().apply {
            if (urlSet) this.url = url_
            if (dataSet) this.data = data_
            if (headerSet) this.header = header_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppTtsInfo.AudioConfigInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.name("header")
        nullableMapOfStringStringAdapter.toJson(writer, value_.header)
        writer.endObject()
    }
}
