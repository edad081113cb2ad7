/*
 * Converts HomeFindLesson to and from a JSON object by hand, matching names through a prebuilt
 * options table. Reading fills local variables and records which keys were seen, then copies those
 * into a fresh HomeFindLesson. Unknown keys are skipped. Writing always emits the nine names in
 * the same order, and each value goes through the string or list adapter.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

class HomeFindLessonJsonAdapter(moshi: Moshi) : JsonAdapter<HomeFindLesson>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * use positions 0 to 8. Adding or reordering names here requires changing those branches to
     * match.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("categoryKey",
            "cover",
            "height",
            "introduction",
            "itemsKey",
            "key",
            "title",
            "type",
            "width")

    /**
     * This single string adapter is shared by all eight string fields. The last argument names a
     * field for Moshi's error reporting. The built-in String adapter accepts JSON null.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "categoryKey")

    /**
     * Builds a List of String type for the itemsKey array.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String?>>(Types.newParameterizedType(MutableList::class.java,
            String::class.java), emptySet(), "itemsKey")


    /**
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): HomeFindLesson {
        reader.beginObject()

        // Each flag records whether its key was present. Every HomeFindLesson field already
        // defaults to null, so a missing key and an explicit null give the same result.
        var categoryKey: String? = null;var categoryKeySet = false
        var cover: String? = null;var coverSet = false
        var height: String? = null;var heightSet = false
        var introduction: String? = null;var introductionSet = false
        var itemsKey: List<String?>? = null;var itemsKeySet = false
        var key: String? = null;var keySet = false
        var title: String? = null;var titleSet = false
        var type: String? = null;var typeSet = false
        var width: String? = null;var widthSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categoryKey = nullableStringAdapter.fromJson(reader)
                    categoryKeySet = true
                }
                1 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    coverSet = true
                }
                2 -> {
                    height = nullableStringAdapter.fromJson(reader)
                    heightSet = true
                }
                3 -> {
                    introduction = nullableStringAdapter.fromJson(reader)
                    introductionSet = true
                }
                4 -> {
                    itemsKey = nullableListOfStringAdapter.fromJson(reader)
                    itemsKeySet = true
                }
                5 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    keySet = true
                }
                6 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                8 -> {
                    width = nullableStringAdapter.fromJson(reader)
                    widthSet = true
                }
            }
        }
        reader.endObject()
        // The result is built with the no-arg constructor, and only the keys that were present are
        // assigned.
        return HomeFindLesson().apply {
            if (categoryKeySet) this.categoryKey = categoryKey
            if (coverSet) this.cover = cover
            if (heightSet) this.height = height
            if (introductionSet) this.introduction = introduction
            if (itemsKeySet) this.itemsKey = itemsKey
            if (keySet) this.key = key
            if (titleSet) this.title = title
            if (typeSet) this.type = type
            if (widthSet) this.width = width
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeFindLesson?) {
        with(writer) {
            // A null value is rejected instead of being written as JSON null, as the message
            // describes.
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()

            // Null fields still pass through here. Whether they appear in the output as null
            // depends on the writer's serializeNulls setting.
            name("categoryKey")
            nullableStringAdapter.toJson(writer, value_.categoryKey)

            name("cover")
            nullableStringAdapter.toJson(writer, value_.cover)

            name("height")
            nullableStringAdapter.toJson(writer, value_.height)

            name("introduction")
            nullableStringAdapter.toJson(writer, value_.introduction)

            name("itemsKey")
            nullableListOfStringAdapter.toJson(writer, value_.itemsKey)

            name("key")
            nullableStringAdapter.toJson(writer, value_.key)

            name("title")
            nullableStringAdapter.toJson(writer, value_.title)

            name("type")
            nullableStringAdapter.toJson(writer, value_.type)

            name("width")
            nullableStringAdapter.toJson(writer, value_.width)

            endObject()
        }
    }

    override fun toString(): String {
        // The 36 is only an initial capacity for the builder and does not limit the string's
        // length.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("HomeFindLesson").append(')')
        }
    }
}
