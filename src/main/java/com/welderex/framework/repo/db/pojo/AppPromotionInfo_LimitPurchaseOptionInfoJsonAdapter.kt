package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.framework.repo.db.pojo.AppPromotionInfo.*
import com.welderex.framework.repo.db.pojo.AppPromotionInfo.LimitPurchaseOptionInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AppPromotionInfo_LimitPurchaseOptionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppPromotionInfo.LimitPurchaseOptionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("grant", "unlimited", "quantity")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "grant")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unlimited")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    override fun toString(): String = "GeneratedJsonAdapter(AppPromotionInfo.LimitPurchaseOptionInfo)"

    override fun fromJson(reader: JsonReader): AppPromotionInfo.LimitPurchaseOptionInfo {
        var grant_: String? = null
        var grantSet = false
        var unlimited_: Boolean? = null
        var unlimitedSet = false
        var quantity_: Int? = null
        var quantitySet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { grant_ = nullableStringAdapter.fromJson(reader); grantSet = true }
                1 -> { unlimited_ = nullableBooleanAdapter.fromJson(reader); unlimitedSet = true }
                2 -> { quantity_ = nullableIntAdapter.fromJson(reader); quantitySet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppPromotionInfo.LimitPurchaseOptionInfo().apply {
            if (grantSet) this.grant = grant_
            if (unlimitedSet) this.unlimited = unlimited_
            if (quantitySet) this.quantity = quantity_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppPromotionInfo.LimitPurchaseOptionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("unlimited")
        nullableBooleanAdapter.toJson(writer, value_.unlimited)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
