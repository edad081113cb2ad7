/*
 * Maps AppUpdateBean.AppMarketScoreInfo to and from a JSON object of five boolean flags using
 * Moshi. Every flag is read through one shared boolean adapter, so none of them may be JSON null.
 * Keys that are missing leave the defaults of a new AppMarketScoreInfo in place. toJson writes all
 * five flags in the same order as the options list.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class AppUpdateBean_AppMarketScoreInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateBean.AppMarketScoreInfo>() {
    /**
     * The order of keys here fixes the selectName indices 0 to 4 used in fromJson, so adding a key
     * also means adding a branch with its index.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("after_buy", "game_clearance",
        "nd_play_bihua", "nd_play_sound", "voice_evaluation")

    /**
     * One adapter serves all five fields; the trailing name only labels it in lookup errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "after_buy")

    override fun fromJson(reader: JsonReader2): AppUpdateBean.AppMarketScoreInfo {
        // Each nullable local records whether its key was seen: null can only mean absent, because
        // a present null throws rather than being stored. For that reason no separate Set flags
        // are needed.
        var after_buy: Boolean? = null
        var game_clearance: Boolean? = null
        var nd_play_bihua: Boolean? = null
        var nd_play_sound: Boolean? = null
        var voice_evaluation: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"after_buy":true} sets after_buy, {"after_buy":null} throws a
                // JsonDataException naming after_buy, and a string value fails inside the boolean
                // adapter.
                0 -> after_buy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("after_buy",
                    "after_buy", reader)
                1 -> game_clearance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game_clearance",
                    "game_clearance", reader)
                2 -> nd_play_bihua = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nd_play_bihua",
                    "nd_play_bihua", reader)
                3 -> nd_play_sound = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nd_play_sound",
                    "nd_play_sound", reader)
                4 -> voice_evaluation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voice_evaluation",
                    "voice_evaluation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject expects the closing brace, and the reader is there once hasNext has returned
        // false.
        reader.endObject()
        val result = AppUpdateBean.AppMarketScoreInfo()
        // The elvis keeps the constructor default for absent keys, so with {} all five flags stay
        // as AppMarketScoreInfo() set them.
        result.after_buy = after_buy ?: result.after_buy
        result.game_clearance = game_clearance ?: result.game_clearance
        result.nd_play_bihua = nd_play_bihua ?: result.nd_play_bihua
        result.nd_play_sound = nd_play_sound ?: result.nd_play_sound
        result.voice_evaluation = voice_evaluation ?: result.voice_evaluation
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: AppUpdateBean.AppMarketScoreInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("after_buy")
        booleanAdapter.toJson(writer, value_.after_buy)
        writer.name("game_clearance")
        booleanAdapter.toJson(writer, value_.game_clearance)
        writer.name("nd_play_bihua")
        booleanAdapter.toJson(writer, value_.nd_play_bihua)
        writer.name("nd_play_sound")
        booleanAdapter.toJson(writer, value_.nd_play_sound)
        writer.name("voice_evaluation")
        booleanAdapter.toJson(writer, value_.voice_evaluation)
        writer.endObject()
    }

    /**
     * 54 is the exact length of the appended text.
     */
    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(AppUpdateBean.AppMarketScoreInfo)") }

}
