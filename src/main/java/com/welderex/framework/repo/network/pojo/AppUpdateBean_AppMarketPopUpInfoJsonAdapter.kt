/*
 * Reads and writes AppUpdateBean.AppMarketPopUpInfo as a JSON object with the keys action, label
 * and pos through Moshi. Parsed values are held in local variables and applied to a new
 * AppMarketPopUpInfo only after the object closes. toJson emits all three keys in the same order
 * as the options list.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class AppUpdateBean_AppMarketPopUpInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateBean.AppMarketPopUpInfo>() {
    /**
     * The index that selectName returns points into this list and matches the branches 0 action, 1
     * label, 2 pos.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("action", "label",
        "pos")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "pos")

    override fun fromJson(reader: JsonReader2): AppUpdateBean.AppMarketPopUpInfo {
        var action: String? = null
        var label: String? = null
        var pos: Int? = null
        // These flags let an explicit null overwrite the default while an absent key leaves it:
        // {"label":null} stores null, but {} keeps the label that AppMarketPopUpInfo() set.
        var actionSet = false
        var labelSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    actionSet = true
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    labelSet = true
                }
                // A JSON null for pos throws instead of producing a null Int. A duplicate key
                // simply overwrites the earlier value, so the last one wins.
                2 -> pos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pos", "pos", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value, including any nested array or object, must be skipped before
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AppUpdateBean.AppMarketPopUpInfo()
        if (actionSet) {
            result.action = action
        }
        if (labelSet) {
            result.label = label
        }
        // Example: {"pos":2} sets pos to 2, while {} keeps the pos of the new object.
        result.pos = pos ?: result.pos
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: AppUpdateBean.AppMarketPopUpInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("pos")
        intAdapter.toJson(writer, value_.pos)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the appended text.
     */
    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(AppUpdateBean.AppMarketPopUpInfo)") }
}
