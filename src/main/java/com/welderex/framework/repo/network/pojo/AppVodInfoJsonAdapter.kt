/*
 * Converts AppVodInfo to and from JSON with Moshi, covering its own fields and the msg, servertime
 * and state it inherits. fromJson walks the object once and routes each known key by its index in
 * the options list. Strings go to the shared string adapter, videometa to the VideoMetaData
 * adapter and state to the int adapter, with results collected in local variables. Only after
 * endObject does it build an AppVodInfo and copy over the keys that appeared, so no half-filled
 * object is returned if parsing throws. toJson writes all seven keys in options order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class AppVodInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppVodInfo>() {
    /**
     * The indices follow this order: liveStreamUrl 0, playauth 1, region 2, videometa 3, msg 4,
     * servertime 5, state 6. The when in fromJson depends on it.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("liveStreamUrl", "playauth",
        "region", "videometa", "msg", "servertime", "state")

    /**
     * One adapter serves all five string keys; the trailing name only labels it in lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "liveStreamUrl")

    /**
     * Nested videometa objects are handed to whatever adapter Moshi supplies for
     * AppVodInfo.VideoMetaData.
     */
    private val nullableVideoMetaDataAdapter: JsonAdapter<AppVodInfo.VideoMetaData?> =
        moshi.adapter(AppVodInfo.VideoMetaData::class.java, emptySet(), "videometa")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "state")

    override fun fromJson(reader: JsonReader2): AppVodInfo {
        var liveStreamUrl: String? = null
        var playauth: String? = null
        var region: String? = null
        var videometa: AppVodInfo.VideoMetaData? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // The Set flags separate an explicit null from an absent key: {"playauth":null} stores
        // null in playauth on the result, while leaving the key out keeps the value AppVodInfo()
        // starts with.
        var liveStreamUrlSet = false
        var playauthSet = false
        var regionSet = false
        var videometaSet = false
        var msgSet = false
        var servertimeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    liveStreamUrl = nullableStringAdapter.fromJson(reader)
                    liveStreamUrlSet = true
                }
                1 -> {
                    playauth = nullableStringAdapter.fromJson(reader)
                    playauthSet = true
                }
                2 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    regionSet = true
                }
                3 -> {
                    // Repeated keys overwrite each other, so with two videometa entries only the
                    // last one survives.
                    videometa = nullableVideoMetaDataAdapter.fromJson(reader)
                    videometaSet = true
                }
                4 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                5 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                // state must be a number. A null throws a JsonDataException naming state, while a
                // missing key keeps the default through the elvis below.
                6 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-arg constructor supplies the defaults for every key that was not present.
        val result = AppVodInfo()
        if (liveStreamUrlSet) {
            result.liveStreamUrl = liveStreamUrl
        }
        if (playauthSet) {
            result.playauth = playauth
        }
        if (regionSet) {
            result.region = region
        }
        if (videometaSet) {
            result.videometa = videometa
        }
        if (msgSet) {
            result.msg = msg
        }
        if (servertimeSet) {
            result.servertime = servertime
        }
        // Example: {"state":3} gives state 3, while {} leaves result.state as AppVodInfo() set it.
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: AppVodInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, with the inherited fields last.
        writer.beginObject()
        writer.name("liveStreamUrl")
        nullableStringAdapter.toJson(writer, value_.liveStreamUrl)
        writer.name("playauth")
        nullableStringAdapter.toJson(writer, value_.playauth)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("videometa")
        nullableVideoMetaDataAdapter.toJson(writer, value_.videometa)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * 32 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(AppVodInfo)") }

}
