package com.welderex.shop.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.shop.pojo.ShopOrderRspInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class ShopOrderRspInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopOrderRspInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "msg", "servertime", "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")
    private val nullableListOfShopOrderInfoAdapter: JsonAdapter<List<ShopOrderInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ShopOrderInfo::class.java), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(ShopOrderRspInfo)"

    override fun fromJson(reader: JsonReader): ShopOrderRspInfo {
        var state_: Int? = null
        var msg_: String? = null
        var msgSet = false
        var servertime_: String? = null
        var servertimeSet = false
        var list_: List<ShopOrderInfo>? = null
        var listSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> { msg_ = nullableStringAdapter.fromJson(reader); msgSet = true }
                2 -> { servertime_ = nullableStringAdapter.fromJson(reader); servertimeSet = true }
                3 -> { list_ = nullableListOfShopOrderInfoAdapter.fromJson(reader); listSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopOrderRspInfo().apply {
            if (state_ != null) this.state = state_
            if (msgSet) this.msg = msg_
            if (servertimeSet) this.servertime = servertime_
            if (listSet) this.list = list_
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShopOrderRspInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("list")
        nullableListOfShopOrderInfoAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
