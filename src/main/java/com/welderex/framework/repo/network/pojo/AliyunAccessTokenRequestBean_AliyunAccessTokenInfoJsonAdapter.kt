package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.framework.repo.network.pojo.AliyunAccessTokenRequestBean.*
import com.welderex.framework.repo.network.pojo.AliyunAccessTokenRequestBean.AliyunAccessTokenInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AliyunAccessTokenRequestBean_AliyunAccessTokenInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AliyunAccessTokenRequestBean.AliyunAccessTokenInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "expireTime")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expireTime")

    override fun toString(): String = "GeneratedJsonAdapter(AliyunAccessTokenRequestBean.AliyunAccessTokenInfo)"

    override fun fromJson(reader: JsonReader): AliyunAccessTokenRequestBean.AliyunAccessTokenInfo {
        var id_: String? = null
        var idSet = false
        var expireTime_: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { id_ = nullableStringAdapter.fromJson(reader); idSet = true }
                1 -> expireTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AliyunAccessTokenRequestBean.AliyunAccessTokenInfo().apply {
            if (idSet) this.id = id_
            if (expireTime_ != null) this.expireTime = expireTime_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AliyunAccessTokenRequestBean.AliyunAccessTokenInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("expireTime")
        longAdapter.toJson(writer, value_.expireTime)
        writer.endObject()
    }
}
