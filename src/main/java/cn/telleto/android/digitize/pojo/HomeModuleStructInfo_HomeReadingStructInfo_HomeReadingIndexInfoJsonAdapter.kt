/*
 * Reads and writes HomeReadingIndexInfo as a JSON object with a book array of strings and a title
 * string. fromJson stores each value it meets in a local variable with a presence flag and skips
 * keys it does not know. It then copies only the present values onto a new instance, and toJson
 * writes book and then title.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleStructInfo_HomeReadingStructInfo_HomeReadingIndexInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeReadingStructInfo.HomeReadingIndexInfo>() {

    /**
     * selectName returns 0 for book and 1 for title, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("book", "title")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "book")

    /**
     * Both adapters are resolved once, when this adapter is constructed, and are reused for every
     * call.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(85) { append("GeneratedJsonAdapter(").append("HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingIndexInfo").append(')') }

    override fun fromJson(reader: JsonReader): HomeReadingStructInfo.HomeReadingIndexInfo {
        var book: List<String>? = null
        var title: String? = null
        var bookSet = false
        var titleSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. A repeated key keeps its last value, and its flag stays true.
            when (reader.selectName(options)) {
                0 -> {
                    book = nullableListOfStringAdapter.fromJson(reader)
                    bookSet = true
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys of any
                    // depth are dropped without breaking the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields not present in the JSON keep the constructor's defaults; an explicit JSON null
        // still overwrites them.
        val result = HomeReadingStructInfo.HomeReadingIndexInfo()
        if (bookSet) {
            result.book = book
        }
        if (titleSet) {
            result.title = title
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeReadingStructInfo.HomeReadingIndexInfo?) {
        // Writing null is rejected; callers must wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book")
        nullableListOfStringAdapter.toJson(writer, value_.book)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
