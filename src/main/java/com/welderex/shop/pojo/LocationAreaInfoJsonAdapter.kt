package com.welderex.shop.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.shop.pojo.LocationAreaInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LocationAreaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationAreaInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("province", "citys")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "province")
    private val nullableListOfCityInfoAdapter: JsonAdapter<List<CityInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CityInfo::class.java), emptySet(), "citys")

    override fun toString(): String = "GeneratedJsonAdapter(LocationAreaInfo)"

    override fun fromJson(reader: JsonReader): LocationAreaInfo {
        var province_: String? = null
        var provinceSet = false
        var citys_: List<CityInfo>? = null
        var citysSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { province_ = nullableStringAdapter.fromJson(reader); provinceSet = true }
                1 -> { citys_ = nullableListOfCityInfoAdapter.fromJson(reader); citysSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationAreaInfo().apply {
            if (provinceSet) this.province = province_
            if (citysSet) this.citys = citys_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocationAreaInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("province")
        nullableStringAdapter.toJson(writer, value_.province)
        writer.name("citys")
        nullableListOfCityInfoAdapter.toJson(writer, value_.citys)
        writer.endObject()
    }
}
