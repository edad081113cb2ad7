/*
 * Converts AppBaseRequestBean, the common msg, servertime and state shape, to and from JSON
 * through Moshi. fromJson scans the keys once, using options to map each name to a branch, and
 * then applies to a default-constructed bean only the values that actually appeared. toJson writes
 * the three keys in a fixed order using the same delegates.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import java.io.IOException

/**
 * ************************************************************
 *
 * Description: JsonAdapter for AppBaseRequestBean.
 *
 * ************************************************************
 */
class AppBaseRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AppBaseRequestBean>() {

    /**
     * The index order must match fromJson's branches: 0 msg, 1 servertime, 2 state; any other name
     * selects -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("msg", "servertime", "state")

    /**
     * Shared by msg and servertime, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg"
        )

    /**
     * Non-null Int delegate; a JSON null for state comes back as null and is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "state"
        )

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AppBaseRequestBean").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppBaseRequestBean {
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // A flag records that the key was present, so an explicit JSON null still overwrites the
        // default while a missing key leaves it alone.
        var msg_set = false
        var servertime_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // msg
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                1 -> {
                    // servertime
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                // A null state throws a JsonDataException; a null local after the loop can
                // therefore only mean the key was absent.
                2 -> {
                    // state
                    state = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Unknown names are skipped together with their values, so added server fields
                    // are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val bean = AppBaseRequestBean()
        if (msg_set) {
            bean.msg = msg
        }
        if (servertime_set) {
            bean.servertime = servertime
        }
        // Example: {"msg":"ok"} leaves state at the bean's own default value.
        bean.state = state ?: bean.state
        return bean
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, bean: AppBaseRequestBean?) {
        if (bean == null) {
            // Null input is an error unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("msg")
        nullableStringAdapter.toJson(writer, bean.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, bean.servertime)
        writer.name("state")
        intAdapter.toJson(writer, bean.state)
        writer.endObject()
    }
}
