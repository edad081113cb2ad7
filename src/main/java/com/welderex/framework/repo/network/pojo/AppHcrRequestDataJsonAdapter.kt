/*
 * Converts AppHcrRequestData to and from JSON through Moshi, covering chars plus the inherited
 * msg, servertime and state. fromJson reads every key in one pass. Because chars is a constructor
 * argument, it is passed straight into the constructor. The inherited fields are applied
 * afterwards as mutable properties, and only when their keys appeared. toJson writes all four keys
 * in a fixed order through the same delegates.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import java.io.IOException

/**
 * ************************************************************
 *
 * Description: JsonAdapter for AppHcrRequestData.
 *
 * ************************************************************
 */
class AppHcrRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppHcrRequestData>() {

    /**
     * The index order must match fromJson's branches: 0 chars, 1 msg, 2 servertime, 3 state; any
     * other name gives -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("chars", "msg", "servertime", "state")

    /**
     * Delegate for a JSON array of strings, built from a List<String> parameterized type; a JSON
     * null yields null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "chars"
        )

    /**
     * Serves both msg and servertime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg"
        )

    /**
     * Non-null Int delegate used for state.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "state"
        )

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("AppHcrRequestData").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppHcrRequestData {
        var chars: List<String>? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // chars has no flag: it goes into the constructor, so an absent key and an explicit null
        // both give a null list.
        var msg_set = false
        var servertime_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, "chars":["a","b"] becomes a two-element list passed to the
                // constructor.
                0 -> {
                    // chars
                    chars = nullableListOfStringAdapter.fromJson(reader)
                }
                1 -> {
                    // msg
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                2 -> {
                    // servertime
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                // A JSON null for state throws a JsonDataException instead of being stored.
                3 -> {
                    // state
                    state = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Unknown keys are dropped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only chars is known at construction; the inherited fields are applied afterwards, and
        // only when present.
        val data = AppHcrRequestData(chars)
        if (msg_set) {
            data.msg = msg
        }
        if (servertime_set) {
            data.servertime = servertime
        }
        // A missing state key keeps the value set by the constructor.
        data.state = state ?: data.state
        return data
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: AppHcrRequestData?) {
        if (data == null) {
            // Writing a null object requires the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written every time, in the same order as options.
        writer.beginObject()
        writer.name("chars")
        nullableListOfStringAdapter.toJson(writer, data.chars)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, data.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, data.servertime)
        writer.name("state")
        intAdapter.toJson(writer, data.state)
        writer.endObject()
    }
}
