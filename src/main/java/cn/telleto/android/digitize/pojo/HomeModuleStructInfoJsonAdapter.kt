/*
 * Reads and writes HomeModuleStructInfo JSON through Moshi, using delegate adapters obtained from
 * the Moshi instance at construction. The nested reading data goes to whatever adapter Moshi
 * supplies for HomeReadingStructInfo, so this class handles only the top-level keys. fromJson
 * gathers values in one pass and then applies them to a fresh object, and toJson writes the six
 * keys in the same order as options.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleStructInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleStructInfo>() {

    /**
     * msg, servertime and state are inherited from AppBaseRequestBean; selectName maps these six
     * names to positions 0 to 5 in this order.
     */
    private val options = JsonReader.Options.of("items", "lesson", "reading", "msg",
            "servertime", "state")

    private val nullableMapOfStringHomeModuleIntroInfoAdapter = moshi.adapter<Map<String, HomeModuleInfo.HomeModuleIntroInfo>?>(Types.newParameterizedType(Map::class.java, String::class.java, HomeModuleInfo.HomeModuleIntroInfo::class.java), emptySet(), "items")

    /**
     * The nested parameterized type has to match Map<String, List<String>> exactly, or Moshi
     * builds an adapter for a different shape.
     */
    private val nullableMapOfStringListOfStringAdapter = moshi.adapter<Map<String, List<String>>?>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "lesson")

    private val nullableHomeReadingStructInfoAdapter = moshi.adapter<HomeModuleStructInfo.HomeReadingStructInfo?>(HomeModuleStructInfo.HomeReadingStructInfo::class.java, emptySet(), "reading")

    /**
     * Shared by msg and servertime; "msg" is only the label used when reporting errors.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "msg")

    /**
     * javaPrimitiveType is never null for Int, so the !! cannot throw here.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("HomeModuleStructInfo").append(')')
        }
    }

    /**
     * Input whose top level is not a JSON object fails at beginObject with a JsonDataException.
     */
    override fun fromJson(reader: JsonReader): HomeModuleStructInfo {
        var items: Map<String, HomeModuleInfo.HomeModuleIntroInfo>? = null
        var lesson: Map<String, List<String>>? = null
        var reading: HomeModuleStructInfo.HomeReadingStructInfo? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // For example, {"lesson":null} assigns null to lesson, while {} leaves lesson as the new
        // object has it.
        var items_set = false
        var lesson_set = false
        var reading_set = false
        var msg_set = false
        var servertime_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested array or object whole, which keeps the reader
                    // positioned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    items = nullableMapOfStringHomeModuleIntroInfoAdapter.fromJson(reader)
                    items_set = true
                }
                1 -> {
                    lesson = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    lesson_set = true
                }
                2 -> {
                    reading = nullableHomeReadingStructInfoAdapter.fromJson(reader)
                    reading_set = true
                }
                3 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                4 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                5 -> {
                    // An explicit null state aborts the whole parse with an error naming the state
                    // field.
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                }
            }
        }
        reader.endObject()


        return HomeModuleStructInfo().apply {
            if (items_set) {
                this.items = items
            }
            if (lesson_set) {
                this.lesson = lesson
            }
            if (reading_set) {
                this.reading = reading
            }
            if (msg_set) {
                this.msg = msg
            }
            if (servertime_set) {
                this.servertime = servertime
            }
            // The non-null local already records that state was read, so no flag is needed; a
            // missing key leaves state untouched.
            state?.let { this.state = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeModuleStructInfo?) {
        // A null object is refused rather than written; callers with nullable values wrap this
        // adapter with nullSafe().
        if (value == null) throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys come out in a fixed order, whatever order they were read in.
        writer.name("items")
        nullableMapOfStringHomeModuleIntroInfoAdapter.toJson(writer, value.items)
        writer.name("lesson")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value.lesson)
        writer.name("reading")
        nullableHomeReadingStructInfoAdapter.toJson(writer, value.reading)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
