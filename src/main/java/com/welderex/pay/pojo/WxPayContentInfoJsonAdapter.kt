package com.welderex.pay.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.pay.pojo.WxPayContentInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class WxPayContentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WxPayContentInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appid")

    override fun toString(): String = "GeneratedJsonAdapter(WxPayContentInfo)"

    override fun fromJson(reader: JsonReader): WxPayContentInfo {
        var appid_: String? = null
        var appidSet = false
        var partnerid_: String? = null
        var partneridSet = false
        var prepayid_: String? = null
        var prepayidSet = false
        var packagevalue_: String? = null
        var packagevalueSet = false
        var noncestr_: String? = null
        var noncestrSet = false
        var timestamp_: String? = null
        var timestampSet = false
        var sign_: String? = null
        var signSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { appid_ = nullableStringAdapter.fromJson(reader); appidSet = true }
                1 -> { partnerid_ = nullableStringAdapter.fromJson(reader); partneridSet = true }
                2 -> { prepayid_ = nullableStringAdapter.fromJson(reader); prepayidSet = true }
                3 -> { packagevalue_ = nullableStringAdapter.fromJson(reader); packagevalueSet = true }
                4 -> { noncestr_ = nullableStringAdapter.fromJson(reader); noncestrSet = true }
                5 -> { timestamp_ = nullableStringAdapter.fromJson(reader); timestampSet = true }
                6 -> { sign_ = nullableStringAdapter.fromJson(reader); signSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WxPayContentInfo().apply {
            if (appidSet) this.appid = appid_
            if (partneridSet) this.partnerid = partnerid_
            if (prepayidSet) this.prepayid = prepayid_
            if (packagevalueSet) this.packagevalue = packagevalue_
            if (noncestrSet) this.noncestr = noncestr_
            if (timestampSet) this.timestamp = timestamp_
            if (signSet) this.sign = sign_
        }
    }

    override fun toJson(writer: JsonWriter, value_: WxPayContentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appid")
        nullableStringAdapter.toJson(writer, value_.appid)
        writer.name("partnerid")
        nullableStringAdapter.toJson(writer, value_.partnerid)
        writer.name("prepayid")
        nullableStringAdapter.toJson(writer, value_.prepayid)
        writer.name("package")
        nullableStringAdapter.toJson(writer, value_.packagevalue)
        writer.name("noncestr")
        nullableStringAdapter.toJson(writer, value_.noncestr)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("sign")
        nullableStringAdapter.toJson(writer, value_.sign)
        writer.endObject()
    }
}
