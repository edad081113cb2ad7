/*
 * Reads and writes HomeReadingCategoryInfo, the list element under a tab's category key, as a JSON
 * object with a book array of strings plus icon and title strings. fromJson reads the values into
 * locals with presence flags and skips unknown keys. It then sets only the present fields on a new
 * instance. toJson writes book, icon and title in that order.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingTabInfo_HomeReadingCategoryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo>() {

    /**
     * The indices 0, 1 and 2 map to book, icon and title in the when below; this list and those
     * branches must change together.
     */
    private val options = JsonReader.Options.of("book", "icon", "title")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "book")

    /**
     * One String adapter serves both icon and title.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "icon")

    override fun toString(): String = buildString(107) { append("GeneratedJsonAdapter(").append("HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo").append(')') }

    override fun fromJson(reader: JsonReader): HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo {
        var book: List<String>? = null
        var icon: String? = null
        var title: String? = null
        var bookSet = false
        var iconSet = false
        var titleSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys give -1 and are skipped along with their whole value. If a key
            // repeats, its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    book = nullableListOfStringAdapter.fromJson(reader)
                    bookSet = true
                }
                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    iconSet = true
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys were absent keep the constructor defaults, while a JSON null sets them
        // to null. Example: {"icon": null, "title": "t"} leaves book unchanged.
        val result = HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo()
        if (bookSet) {
            result.book = book
        }
        if (iconSet) {
            result.icon = icon
        }
        if (titleSet) {
            result.title = title
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeReadingStructInfo.HomeReadingTabInfo.HomeReadingCategoryInfo?) {
        // Writing a null value is refused; the nullSafe() wrapper is needed to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are always written; nulls are kept or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("book")
        nullableListOfStringAdapter.toJson(writer, value_.book)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
