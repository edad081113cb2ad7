package com.welderex.shop.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.shop.pojo.ShopAddressInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class ShopAddressInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopAddressInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "address_id", "name", "mob", "province", "city", "area", "details", "defaultAddress", "created", "updated")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "defaultAddress")

    override fun toString(): String = "GeneratedJsonAdapter(ShopAddressInfo)"

    override fun fromJson(reader: JsonReader): ShopAddressInfo {
        var uid_: String? = null
        var address_id_: String? = null
        var name_: String? = null
        var nameSet = false
        var mob_: String? = null
        var mobSet = false
        var province_: String? = null
        var provinceSet = false
        var city_: String? = null
        var citySet = false
        var area_: String? = null
        var areaSet = false
        var details_: String? = null
        var detailsSet = false
        var defaultAddress_: Int? = null
        var created_: String? = null
        var createdSet = false
        var updated_: String? = null
        var updatedSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                1 -> address_id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address_id", "address_id", reader)
                2 -> { name_ = nullableStringAdapter.fromJson(reader); nameSet = true }
                3 -> { mob_ = nullableStringAdapter.fromJson(reader); mobSet = true }
                4 -> { province_ = nullableStringAdapter.fromJson(reader); provinceSet = true }
                5 -> { city_ = nullableStringAdapter.fromJson(reader); citySet = true }
                6 -> { area_ = nullableStringAdapter.fromJson(reader); areaSet = true }
                7 -> { details_ = nullableStringAdapter.fromJson(reader); detailsSet = true }
                8 -> defaultAddress_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultAddress", "defaultAddress", reader)
                9 -> { created_ = nullableStringAdapter.fromJson(reader); createdSet = true }
                10 -> { updated_ = nullableStringAdapter.fromJson(reader); updatedSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopAddressInfo().apply {
            if (uid_ != null) this.uid = uid_
            if (address_id_ != null) this.address_id = address_id_
            if (nameSet) this.name = name_
            if (mobSet) this.mob = mob_
            if (provinceSet) this.province = province_
            if (citySet) this.city = city_
            if (areaSet) this.area = area_
            if (detailsSet) this.details = details_
            if (defaultAddress_ != null) this.defaultAddress = defaultAddress_
            if (createdSet) this.created = created_
            if (updatedSet) this.updated = updated_
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShopAddressInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("address_id")
        stringAdapter.toJson(writer, value_.address_id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("mob")
        nullableStringAdapter.toJson(writer, value_.mob)
        writer.name("province")
        nullableStringAdapter.toJson(writer, value_.province)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value_.details)
        writer.name("defaultAddress")
        intAdapter.toJson(writer, value_.defaultAddress)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("updated")
        nullableStringAdapter.toJson(writer, value_.updated)
        writer.endObject()
    }
}
