/*
 * Converts LearningShareInfo.ShareDetailInfo to and from a JSON object with four optional string
 * keys. fromJson matches each key by its index in options and reads it through the one shared
 * string adapter. It then assigns only the fields whose keys appeared. toJson writes all four keys
 * back in the same fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LearningShareInfo_ShareDetailInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LearningShareInfo.ShareDetailInfo>() {
    /**
     * The order here fixes the indices that selectName returns: desc is 0, img 1, title 2 and url
     * 3. Reordering these names means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(NAME_DESC, NAME_IMG, NAME_TITLE, NAME_URL)
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), NAME_DESC)

    override fun toString(): String {
        // Exact capacity: 20 for the prefix, 33 for the type name and 2 for the parentheses, 55 in
        // all. The result is GeneratedJsonAdapter(LearningShareInfo.ShareDetailInfo).
        val builderSize = "GeneratedJsonAdapter".length + "LearningShareInfo.ShareDetailInfo".length + 2
        return buildString(builderSize) {
            append("GeneratedJsonAdapter")
            append('(')
            append("LearningShareInfo.ShareDetailInfo")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LearningShareInfo.ShareDetailInfo {
        reader.beginObject()
        var desc: String? = null
        var imgUrl: String? = null
        var title: String? = null
        var url: String? = null

        // These flags tell an absent key from one sent as null. {"desc":null} sets desc to null,
        // while a missing desc leaves whatever the constructor gave. A repeated key simply
        // overwrites, so its last value wins.
        var descSet = false
        var imgSet = false
        var titleSet = false
        var urlSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    desc = nullableStringAdapter.fromJson(reader)
                    descSet = true
                }
                1 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    imgSet = true
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = true
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name. Both the name and
                    // its whole value, nested objects included, must be skipped to keep the reader
                    // in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LearningShareInfo.ShareDetailInfo().also {
            if (descSet) it.desc = desc
            if (imgSet) it.img = imgUrl
            if (titleSet) it.title = title
            if (urlSet) it.url = url
        }
    }

    override fun toJson(writer: JsonWriter, shareDetailInfo: LearningShareInfo.ShareDetailInfo?) {
        if (shareDetailInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For a field holding null, whether its key appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name(NAME_DESC)
        nullableStringAdapter.toJson(writer, shareDetailInfo.desc)
        writer.name(NAME_IMG)
        nullableStringAdapter.toJson(writer, shareDetailInfo.img)
        writer.name(NAME_TITLE)
        nullableStringAdapter.toJson(writer, shareDetailInfo.title)
        writer.name(NAME_URL)
        nullableStringAdapter.toJson(writer, shareDetailInfo.url)
        writer.endObject()
    }

    private companion object {
        const val NAME_DESC = "desc"
        const val NAME_IMG = "img"
        const val NAME_TITLE = "title"
        const val NAME_URL = "url"
    }
}
