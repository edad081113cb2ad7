/*
 * Reads and writes HomeReadingBannerInfo, the list element under a tab's banner key, as a JSON
 * object with cover and index string values. One String adapter handles both keys. fromJson copies
 * only the keys it met onto a new instance, and toJson writes cover and then index. Unlike the
 * parent's map-valued index, index here is a plain string.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingTabInfo_HomeReadingBannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo>() {

    /**
     * selectName gives 0 for cover and 1 for index.
     */
    private val options = JsonReader.Options.of("cover", "index")

    /**
     * This adapter is reused for index as well, since both fields are strings.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "cover")

    override fun toString(): String = buildString(105) { append("GeneratedJsonAdapter(").append("HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo").append(')') }

    override fun fromJson(reader: JsonReader): HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo {
        var cover: String? = null
        var index: String? = null
        var coverSet = false
        var indexSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key gives -1 and its value is skipped. A duplicate key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    coverSet = true
                }
                1 -> {
                    index = nullableStringAdapter.fromJson(reader)
                    indexSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys that were present are copied. {"cover": null} sets cover to null and leaves
        // index at its default.
        val result = HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo()
        if (coverSet) {
            result.cover = cover
        }
        if (indexSet) {
            result.index = index
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingBannerInfo?) {
        // A null value throws here; the nullSafe() wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are always written; null values follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)

        writer.name("index")
        nullableStringAdapter.toJson(writer, value_.index)

        writer.endObject()
    }
}
