package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class NetSearchProductInfo_WebsiteInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetSearchProductInfo.WebsiteInfo>() {
    /**
     * No names are registered, so selectName returns -1 for every key and each entry is skipped.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of()


    /**
     * Capacity 54 is 21 for the prefix, 32 for the class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("NetSearchProductInfo.WebsiteInfo").append(')')
    }

    override fun fromJson(reader: JsonReader2): NetSearchProductInfo.WebsiteInfo {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always a fresh default instance, whatever the object held.
        return NetSearchProductInfo.WebsiteInfo()
    }

    override fun toJson(writer: JsonWriter2, value_: NetSearchProductInfo.WebsiteInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Written as an empty object because no fields are serialized.
        writer.beginObject()
        writer.endObject()
    }
}
