/*
 * Converts MarketPopUpInfo to and from a JSON object with the keys action, label and pos. The two
 * strings may be null and are tracked with set flags. pos must be a non-null int, and when it is
 * absent the holder's default is kept.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketPopUpInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MarketPopUpInfo>() {
    /**
     * The index order is action 0, label 1 and pos 2, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(NAME_ACTION, NAME_LABEL, NAME_POS)
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), NAME_ACTION)
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), NAME_POS)

    override fun toString(): String {
        val builderSize = "GeneratedJsonAdapter".length + "MarketPopUpInfo".length + 2
        return buildString(builderSize) {
            append("GeneratedJsonAdapter")
            append('(')
            append("MarketPopUpInfo")
            append(')')
        }
    }

    private companion object {
        const val NAME_ACTION = "action"
        const val NAME_LABEL = "label"
        const val NAME_POS = "pos"
    }

    override fun fromJson(reader: JsonReader): MarketPopUpInfo {
        reader.beginObject()
        var action: String? = null
        var label: String? = null
        // Boxed so that null means the key never came. No set flag is needed because a null read
        // is rejected below.
        var pos: Int? = null

        var actionSet = false
        var labelSet = false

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
                2 -> {
                    pos = intAdapter.fromJson(reader)
                    // An explicit null for pos fails with the exception built by
                    // Util.unexpectedNull instead of zeroing the field.
                    if (pos == null) {
                        throw Util.unexpectedNull(NAME_POS, NAME_POS, reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarketPopUpInfo().also {
            if (actionSet) it.action = action
            if (labelSet) it.label = label
            // A missing pos keeps 0. {"label":"x"} yields pos 0, label "x" and action null, while
            // {"pos":3} yields pos 3.
            it.pos = pos ?: it.pos
        }
    }

    override fun toJson(writer: JsonWriter, value_: MarketPopUpInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(NAME_ACTION)
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name(NAME_LABEL)
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name(NAME_POS)
        // pos is always written as a number, since the field cannot hold null.
        intAdapter.toJson(writer, value_.pos)
        writer.endObject()
    }
}
