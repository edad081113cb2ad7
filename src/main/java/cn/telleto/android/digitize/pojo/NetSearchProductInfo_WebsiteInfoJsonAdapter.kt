/*
 * Moshi JSON adapter for WebsiteInfo that reads title and url straight into a new instance and
 * skips any other names along with their values.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class NetSearchProductInfo_WebsiteInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetSearchProductInfo.WebsiteInfo>() {
    /**
     * Index 0 is title and index 1 is url, matching the when branches in fromJson.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("title", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.javaObjectType,
            emptySet(), "title")


    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("NetSearchProductInfo.WebsiteInfo").append(')')
    }

    /**
     * Assigns straight onto the result, since both properties start as null; a key that appears
     * twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader2): NetSearchProductInfo.WebsiteInfo {
        val result = NetSearchProductInfo.WebsiteInfo()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result.title = nullableStringAdapter.fromJson(reader)
                1 -> result.url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    /**
     * Rejects null, then writes an object with no members, so title and url are not emitted.
     */
    override fun toJson(writer: JsonWriter2, value_: NetSearchProductInfo.WebsiteInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
