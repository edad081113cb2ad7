/*
 * Converts MarketScoreInfo to and from a JSON object of five boolean keys. fromJson reads each
 * known key through one shared boolean adapter and rejects explicit nulls. It copies only the
 * values that arrived onto a fresh instance, and toJson always writes all five. The keys are
 * handled in alphabetical order here, not in the order the properties are declared, so the option
 * index is what links a key to its field.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketScoreInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MarketScoreInfo>() {
    /**
     * The indices are after_buy 0, game_clearance 1, nd_play_bihua 2, nd_play_sound 3 and
     * voice_evaluation 4. Each when branch below relies on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(NAME_AFTER_BUY, NAME_GAME_CLEARANCE, NAME_ND_PLAY_BIHUA, NAME_ND_PLAY_SOUND,
            NAME_VOICE_EVALUATION)
    /**
     * One primitive boolean adapter is reused for all five keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), NAME_AFTER_BUY)

    override fun toString(): String {
        val builderSize = "GeneratedJsonAdapter".length + "MarketScoreInfo".length + 2
        return buildString(builderSize) {
            append("GeneratedJsonAdapter")
            append('(')
            append("MarketScoreInfo")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MarketScoreInfo {
        reader.beginObject()
        // Nullable locals mark a key as not yet seen, so after parsing, null means the key was
        // absent.
        var afterBuy: Boolean? = null
        var gameClearance: Boolean? = null
        var ndPlayBihua: Boolean? = null
        var ndPlaySound: Boolean? = null
        var voiceEvaluation: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    afterBuy = booleanAdapter.fromJson(reader)
                    // A JSON null for a flag is an error, not false, because the properties are
                    // non-null Booleans.
                    if (afterBuy == null) {
                        throw Util.unexpectedNull(NAME_AFTER_BUY, NAME_AFTER_BUY, reader)
                    }
                }
                1 -> {
                    gameClearance = booleanAdapter.fromJson(reader)
                    if (gameClearance == null) {
                        throw Util.unexpectedNull(NAME_GAME_CLEARANCE, NAME_GAME_CLEARANCE, reader)
                    }
                }
                2 -> {
                    ndPlayBihua = booleanAdapter.fromJson(reader)
                    if (ndPlayBihua == null) {
                        throw Util.unexpectedNull(NAME_ND_PLAY_BIHUA, NAME_ND_PLAY_BIHUA, reader)
                    }
                }
                3 -> {
                    ndPlaySound = booleanAdapter.fromJson(reader)
                    if (ndPlaySound == null) {
                        throw Util.unexpectedNull(NAME_ND_PLAY_SOUND, NAME_ND_PLAY_SOUND, reader)
                    }
                }
                4 -> {
                    voiceEvaluation = booleanAdapter.fromJson(reader)
                    if (voiceEvaluation == null) {
                        throw Util.unexpectedNull(NAME_VOICE_EVALUATION, NAME_VOICE_EVALUATION, reader)
                    }
                }
                -1 -> {
                    // Unrecognised names are skipped along with their values, so extra keys do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fall back to the constructor default of false. For example,
        // {"after_buy":true,"nd_play_sound":true,"x":1} gives after_buy and nd_play_sound true,
        // leaves the other three false and ignores x. If after_buy appears twice, the last value
        // wins.
        return MarketScoreInfo().also {
            it.after_buy = afterBuy ?: it.after_buy
            it.game_clearance = gameClearance ?: it.game_clearance
            it.nd_play_bihua = ndPlayBihua ?: it.nd_play_bihua
            it.nd_play_sound = ndPlaySound ?: it.nd_play_sound
            it.voice_evaluation = voiceEvaluation ?: it.voice_evaluation
        }
    }

    override fun toJson(writer: JsonWriter, marketScoreInfo: MarketScoreInfo?) {
        if (marketScoreInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output keys follow the options order, so a round trip yields this same key order
        // whatever order the input used.
        writer.beginObject()
        writer.name(NAME_AFTER_BUY)
        booleanAdapter.toJson(writer, marketScoreInfo.after_buy)
        writer.name(NAME_GAME_CLEARANCE)
        booleanAdapter.toJson(writer, marketScoreInfo.game_clearance)
        writer.name(NAME_ND_PLAY_BIHUA)
        booleanAdapter.toJson(writer, marketScoreInfo.nd_play_bihua)
        writer.name(NAME_ND_PLAY_SOUND)
        booleanAdapter.toJson(writer, marketScoreInfo.nd_play_sound)
        writer.name(NAME_VOICE_EVALUATION)
        booleanAdapter.toJson(writer, marketScoreInfo.voice_evaluation)
        writer.endObject()
    }

    private companion object {
        const val NAME_AFTER_BUY = "after_buy"
        const val NAME_GAME_CLEARANCE = "game_clearance"
        const val NAME_ND_PLAY_BIHUA = "nd_play_bihua"
        const val NAME_ND_PLAY_SOUND = "nd_play_sound"
        const val NAME_VOICE_EVALUATION = "voice_evaluation"
    }
}
