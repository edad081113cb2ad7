/*
 * A Moshi adapter that reads and writes BaseRequestBean as a JSON object with the keys msg,
 * servertime and state. Reading matches each name against a prebuilt options table and records
 * which keys were present. It then builds a default bean and overwrites only the fields it found,
 * so absent keys keep the bean's defaults. Writing emits all three keys every time, writing null
 * for missing strings.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class BaseRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<BaseRequestBean>() {
    /**
     * The order of names here sets the 0, 1 and 2 branches in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("msg", "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BaseRequestBean").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseRequestBean {
        var msgValue: String? = null
        // The Set flags tell an explicit JSON null, which is assigned, apart from an absent key,
        // which leaves the bean's default.
        var msgSet = false

        var servertimeValue: String? = null
        var servertimeSet = false

        var stateValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    msgValue = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                1 -> {
                    servertimeValue = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                2 -> {
                    // A JSON null for state fails with a JsonDataException instead of falling back
                    // to the default.
                    stateValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = BaseRequestBean()
        if (msgSet) {
            result.msg = msgValue
        }
        if (servertimeSet) {
            result.servertime = servertimeValue
        }
        return result.apply {
            // stateValue is null only when the key was absent, so the bean's own default state
            // stays.
            state = stateValue ?: state
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseRequestBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
