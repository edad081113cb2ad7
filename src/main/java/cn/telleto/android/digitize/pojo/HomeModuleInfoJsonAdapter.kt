/*
 * Reads and writes HomeModuleInfo as JSON with Moshi, field by field. Each known key is matched by
 * its position in options, and its value is parsed by a nested adapter. A per-field flag records
 * whether the key appeared, so the result object is only overwritten for keys the JSON actually
 * held. Writing emits all six names in a fixed order, whatever their values.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeModuleInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo>() {
    /**
     * selectName returns a position in this list, and the when branches 0 to 5 in fromJson depend
     * on this order. Adding or reordering a name needs matching branches and a matching write in
     * toJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dtype", "grant", "introInfo", "intro_data", "priceInfo", "price_data")

    /**
     * One String adapter serves all four string fields; the last argument does not limit which
     * keys may use it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dtype")

    private val nullableHomeModuleIntroInfoAdapter: JsonAdapter<HomeModuleIntroInfo?> =
        moshi.adapter(HomeModuleIntroInfo::class.java, emptySet(), "introInfo")

    private val nullableHomeModulePriceInfoAdapter: JsonAdapter<HomeModulePriceInfo?> =
        moshi.adapter(HomeModulePriceInfo::class.java, emptySet(), "priceInfo")


    override fun fromJson(reader: JsonReader): HomeModuleInfo {
        reader.beginObject()
        var dtype: String? = null
        var grant: String? = null
        var introInfo: HomeModuleIntroInfo? = null
        var intro_data: String? = null
        var priceInfo: HomeModulePriceInfo? = null
        var price_data: String? = null
        // These flags separate a key given as JSON null, which still assigns null, from a missing
        // key, which leaves the value HomeModuleInfo sets by default.
        var dtypeSet = false
        var grantSet = false
        var introInfoSet = false
        var intro_dataSet = false
        var priceInfoSet = false
        var price_dataSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name matched nothing in options. Both the name and its value
                    // must be skipped so that the reader stops at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    dtype = nullableStringAdapter.fromJson(reader)
                    dtypeSet = true
                }

                1 -> {
                    grant = nullableStringAdapter.fromJson(reader)
                    grantSet = true
                }

                2 -> {
                    introInfo = nullableHomeModuleIntroInfoAdapter.fromJson(reader)
                    introInfoSet = true
                }

                3 -> {
                    intro_data = nullableStringAdapter.fromJson(reader)
                    intro_dataSet = true
                }

                4 -> {
                    priceInfo = nullableHomeModulePriceInfoAdapter.fromJson(reader)
                    priceInfoSet = true
                }

                5 -> {
                    price_data = nullableStringAdapter.fromJson(reader)
                    price_dataSet = true
                }
            }
        }
        // This fails unless every name and value in the object has been consumed, which the skip
        // branch ensures for unknown keys.
        reader.endObject()
        // Builds the result through the no-argument constructor and mutable properties, so fields
        // not set below keep their own defaults.
        val result = HomeModuleInfo()
        if (dtypeSet) {
            result.dtype = dtype
        }
        if (grantSet) {
            result.grant = grant
        }
        if (introInfoSet) {
            result.introInfo = introInfo
        }
        if (intro_dataSet) {
            result.intro_data = intro_data
        }
        if (priceInfoSet) {
            result.priceInfo = priceInfo
        }
        if (price_dataSet) {
            result.price_data = price_data
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleInfo?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // For example, a module whose only set field is dtype still produces keys for grant,
        // introInfo, intro_data, priceInfo and price_data, each with a null value.
        writer.beginObject()
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, value_.dtype)
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("introInfo")
        nullableHomeModuleIntroInfoAdapter.toJson(writer, value_.introInfo)
        writer.name("intro_data")
        nullableStringAdapter.toJson(writer, value_.intro_data)
        writer.name("priceInfo")
        nullableHomeModulePriceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("price_data")
        nullableStringAdapter.toJson(writer, value_.price_data)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is only the builder's starting capacity; a longer text still fits.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("HomeModuleInfo").append(')')
        }
    }
}
