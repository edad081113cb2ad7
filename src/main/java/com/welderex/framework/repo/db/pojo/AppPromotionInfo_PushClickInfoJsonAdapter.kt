package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.framework.repo.db.pojo.AppPromotionInfo.*
import com.welderex.framework.repo.db.pojo.AppPromotionInfo.PushClickInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AppPromotionInfo_PushClickInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppPromotionInfo.PushClickInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clickType", "goods_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clickType")

    override fun toString(): String = "GeneratedJsonAdapter(AppPromotionInfo.PushClickInfo)"

    override fun fromJson(reader: JsonReader): AppPromotionInfo.PushClickInfo {
        var clickType_: String? = null
        var clickTypeSet = false
        var goods_id_: String? = null
        var goods_idSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { clickType_ = nullableStringAdapter.fromJson(reader); clickTypeSet = true }
                1 -> { goods_id_ = nullableStringAdapter.fromJson(reader); goods_idSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppPromotionInfo.PushClickInfo().apply {
            if (clickTypeSet) this.clickType = clickType_
            if (goods_idSet) this.goods_id = goods_id_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppPromotionInfo.PushClickInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clickType")
        nullableStringAdapter.toJson(writer, value_.clickType)
        writer.name("goods_id")
        nullableStringAdapter.toJson(writer, value_.goods_id)
        writer.endObject()
    }
}
