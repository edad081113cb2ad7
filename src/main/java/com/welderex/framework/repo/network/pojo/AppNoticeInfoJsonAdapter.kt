/*
 * Converts AppNoticeInfo to and from JSON through Moshi, covering two lists, notices and
 * spreading, plus the base msg, servertime and state fields. The constructor fetches a list
 * delegate for each element type and shared string and Int delegates. fromJson reads every key in
 * one pass and records which ones it saw. It then applies only those to a default-constructed
 * AppNoticeInfo, so absent keys keep the constructor defaults. toJson writes all five keys in a
 * fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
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
 * Description: JsonAdapter for AppNoticeInfo.
 *
 * ************************************************************
 */
class AppNoticeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppNoticeInfo>() {

    /**
     * The index order must match fromJson's branches: 0 notices, 1 spreading, 2 msg, 3 servertime,
     * 4 state; any other name gives -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("notices", "spreading", "msg", "servertime", "state")

    /**
     * Parses a JSON array whose elements are decoded by Moshi's adapter for AppPromotionInfo; a
     * JSON null yields null.
     */
    private val nullableListOfAppPromotionInfoAdapter: JsonAdapter<List<AppPromotionInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppPromotionInfo::class.java), emptySet(), "notices"
        )

    /**
     * Same as above, with AppSpreadingInfo as the element type.
     */
    private val nullableListOfAppSpreadingInfoAdapter: JsonAdapter<List<AppSpreadingInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppSpreadingInfo::class.java), emptySet(), "spreading"
        )

    /**
     * Shared by msg and servertime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg"
        )

    /**
     * Non-null Int delegate; a null result for state is turned into an error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "state"
        )

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("AppNoticeInfo").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppNoticeInfo {
        var notices: List<AppPromotionInfo>? = null
        var spreading: List<AppSpreadingInfo>? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // Each flag marks a key as seen: "notices":null clears the list, while a missing notices
        // key keeps the constructor default.
        var notices_set = false
        var spreading_set = false
        var msg_set = false
        var servertime_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each array element is decoded by the element adapter, so a malformed entry fails
                // the whole parse.
                0 -> {
                    // notices
                    notices = nullableListOfAppPromotionInfoAdapter.fromJson(reader)
                    notices_set = true
                }
                1 -> {
                    // spreading
                    spreading = nullableListOfAppSpreadingInfoAdapter.fromJson(reader)
                    spreading_set = true
                }
                2 -> {
                    // msg
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                3 -> {
                    // servertime
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                // A JSON null for state throws a JsonDataException; a null local therefore means
                // only that the key was absent.
                4 -> {
                    // state
                    state = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra server fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starts from the no-argument constructor's defaults and overwrites only the fields whose
        // keys were seen.
        val info = AppNoticeInfo()
        if (notices_set) {
            info.notices = notices
        }
        if (spreading_set) {
            info.spreading = spreading
        }
        if (msg_set) {
            info.msg = msg
        }
        if (servertime_set) {
            info.servertime = servertime
        }
        // Without a state key, the constructor default remains.
        info.state = state ?: info.state
        return info
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, info: AppNoticeInfo?) {
        if (info == null) {
            // Null input throws; the nullSafe() wrapper is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both lists and the three base fields are always written, in options order.
        writer.beginObject()
        writer.name("notices")
        nullableListOfAppPromotionInfoAdapter.toJson(writer, info.notices)
        writer.name("spreading")
        nullableListOfAppSpreadingInfoAdapter.toJson(writer, info.spreading)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, info.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, info.servertime)
        writer.name("state")
        intAdapter.toJson(writer, info.state)
        writer.endObject()
    }
}
