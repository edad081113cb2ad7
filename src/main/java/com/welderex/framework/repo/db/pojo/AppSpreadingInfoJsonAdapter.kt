package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AppSpreadingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppSpreadingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "summary", "icon", "pkgname", "apk_durl", "tips_url", "spread_type", "markets")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "spread_type")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String,String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "markets")

    override fun toString(): String = "GeneratedJsonAdapter(AppSpreadingInfo)"

    override fun fromJson(reader: JsonReader): AppSpreadingInfo {
        var title_: String? = null
        var titleSet = false
        var summary_: String? = null
        var summarySet = false
        var icon_: String? = null
        var iconSet = false
        var pkgname_: String? = null
        var pkgnameSet = false
        var apk_durl_: String? = null
        var apk_durlSet = false
        var tips_url_: String? = null
        var tips_urlSet = false
        var spread_type_: Int? = null
        var markets_: Map<String, String>? = null
        var marketsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                1 -> { summary_ = nullableStringAdapter.fromJson(reader); summarySet = true }
                2 -> { icon_ = nullableStringAdapter.fromJson(reader); iconSet = true }
                3 -> { pkgname_ = nullableStringAdapter.fromJson(reader); pkgnameSet = true }
                4 -> { apk_durl_ = nullableStringAdapter.fromJson(reader); apk_durlSet = true }
                5 -> { tips_url_ = nullableStringAdapter.fromJson(reader); tips_urlSet = true }
                6 -> spread_type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spread_type", "spread_type", reader)
                7 -> { markets_ = nullableMapOfStringStringAdapter.fromJson(reader); marketsSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppSpreadingInfo().apply {
            if (titleSet) this.title = title_
            if (summarySet) this.summary = summary_
            if (iconSet) this.icon = icon_
            if (pkgnameSet) this.pkgname = pkgname_
            if (apk_durlSet) this.apk_durl = apk_durl_
            if (tips_urlSet) this.tips_url = tips_url_
            if (spread_type_ != null) this.spread_type = spread_type_
            if (marketsSet) this.markets = markets_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppSpreadingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("pkgname")
        nullableStringAdapter.toJson(writer, value_.pkgname)
        writer.name("apk_durl")
        nullableStringAdapter.toJson(writer, value_.apk_durl)
        writer.name("tips_url")
        nullableStringAdapter.toJson(writer, value_.tips_url)
        writer.name("spread_type")
        intAdapter.toJson(writer, value_.spread_type)
        writer.name("markets")
        nullableMapOfStringStringAdapter.toJson(writer, value_.markets)
        writer.endObject()
    }
}
