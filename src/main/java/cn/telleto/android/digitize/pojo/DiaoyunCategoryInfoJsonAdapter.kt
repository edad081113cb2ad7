/*
 * Converts DiaoyunCategoryInfo to and from JSON with Moshi. The constructor fetches one delegate
 * adapter per value type, and the string and string-list adapters are each shared by several
 * properties. fromJson matches each key against options by index and reads its value through a
 * delegate. It then creates a default instance and assigns only the properties whose keys
 * appeared. toJson writes all ten property names in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DiaoyunCategoryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiaoyunCategoryInfo>() {
    /**
     * The order of these names must match the indices in the when branches of fromJson, because
     * selectName returns a position: "list" gives 5 and a name not in this list gives -1.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of(
        "author", "cover", "id", "introduction", "isList", "list", "subtitle", "tips", "title",
        "type"
    )

    /**
     * The last argument names a property for error messages. This adapter also serves cover, id,
     * subtitle and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "author")

    /**
     * Shared by introduction and tips.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "introduction")

    /**
     * Uses the boxed Integer type, so isList can hold a null value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isList")

    private val nullableListOfDiaoyunGroupInfoAdapter:
            JsonAdapter<List<DiaoyunCategoryInfo.DiaoyunGroupInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DiaoyunCategoryInfo.DiaoyunGroupInfo::class.java),
            emptySet(), "list")

    /**
     * Adapter for the primitive int type; fromJson also turns a null result into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "type")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DiaoyunCategoryInfo").append(')')
    }

    override fun fromJson(reader: JsonReader2): DiaoyunCategoryInfo {
        reader.beginObject()
        var author: String? = null
        var cover: String? = null
        var id: String? = null
        var introduction: List<String>? = null
        var isList: Int? = null
        var list: List<DiaoyunCategoryInfo.DiaoyunGroupInfo>? = null
        var subtitle: String? = null
        var tips: List<String>? = null
        var title: String? = null
        // type is held as nullable so that null can mean the key never appeared, which is why it
        // needs no Set flag.
        var type: Int? = null
        // These flags are kept apart from the values because an explicit JSON null must still
        // overwrite the field, while a missing key must leave the default untouched.
        var authorSet = false
        var coverSet = false
        var idSet = false
        var introductionSet = false
        var isListSet = false
        var listSet = false
        var subtitleSet = false
        var tipsSet = false
        var titleSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    authorSet = true
                }
                1 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    coverSet = true
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }
                3 -> {
                    introduction = nullableListOfStringAdapter.fromJson(reader)
                    introductionSet = true
                }
                4 -> {
                    isList = nullableIntAdapter.fromJson(reader)
                    isListSet = true
                }
                5 -> {
                    list = nullableListOfDiaoyunGroupInfoAdapter.fromJson(reader)
                    listSet = true
                }
                6 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    subtitleSet = true
                }
                7 -> {
                    tips = nullableListOfStringAdapter.fromJson(reader)
                    tipsSet = true
                }
                8 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                9 -> {
                    type = intAdapter.fromJson(reader)
                    // An explicit null for type is an error, because type is not nullable.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Created empty so that properties missing from the JSON keep their initial values.
        val result = DiaoyunCategoryInfo()
        if (authorSet) {
            result.author = author
        }
        if (coverSet) {
            result.cover = cover
        }
        if (idSet) {
            result.id = id
        }
        if (introductionSet) {
            result.introduction = introduction
        }
        if (isListSet) {
            result.isList = isList
        }
        if (listSet) {
            result.list = list
        }
        if (subtitleSet) {
            result.subtitle = subtitle
        }
        if (tipsSet) {
            result.tips = tips
        }
        if (titleSet) {
            result.title = title
        }
        // A missing type keeps the default, so {"title":"x"} yields type 0.
        result.type = type ?: result.type
        return result
    }

    /**
     * Names are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter2, value_: DiaoyunCategoryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("introduction")
        nullableListOfStringAdapter.toJson(writer, value_.introduction)
        writer.name("isList")
        nullableIntAdapter.toJson(writer, value_.isList)
        writer.name("list")
        nullableListOfDiaoyunGroupInfoAdapter.toJson(writer, value_.list)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("tips")
        nullableListOfStringAdapter.toJson(writer, value_.tips)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
