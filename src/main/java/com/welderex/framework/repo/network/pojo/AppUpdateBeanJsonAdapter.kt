/*
 * Converts AppUpdateBean to and from a JSON object with the keys app, msg, servertime and state,
 * using Moshi. fromJson reads each key into a local variable. After the object closes, it copies
 * only the keys that appeared onto a new AppUpdateBean, so absent keys keep that object's
 * defaults. toJson writes all four keys in a fixed order. The adapters for the nested app object,
 * the strings and the int are taken from the Moshi instance once, when this adapter is
 * constructed.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class AppUpdateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateBean>() {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson must
     * keep this order: app 0, msg 1, servertime 2, state 3.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("app", "msg", "servertime",
        "state")

    private val nullableAppServerAppInfoAdapter: JsonAdapter<AppUpdateBean.AppServerAppInfo?> =
        moshi.adapter(AppUpdateBean.AppServerAppInfo::class.java, emptySet(), "app")

    /**
     * msg and servertime share this adapter; the trailing name only labels the lookup in Moshi's
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "state")

    override fun fromJson(reader: JsonReader2): AppUpdateBean {
        var app: AppUpdateBean.AppServerAppInfo? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // The Set flags tell an explicit JSON null apart from an absent key: {"msg":null} stores
        // null in msg, while {} leaves whatever AppUpdateBean() assigned.
        var appSet = false
        var msgSet = false
        var servertimeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    app = nullableAppServerAppInfoAdapter.fromJson(reader)
                    appSet = true
                }
                1 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                2 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                // state is a non-null Int, so a JSON null for it throws a JsonDataException
                // instead of being stored. A missing key leaves the local null, and the elvis
                // below then keeps the default.
                3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AppUpdateBean()
        if (appSet) {
            result.app = app
        }
        if (msgSet) {
            result.msg = msg
        }
        if (servertimeSet) {
            result.servertime = servertime
        }
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: AppUpdateBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        nullableAppServerAppInfoAdapter.toJson(writer, value_.app)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * 35 is the exact length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(AppUpdateBean)") }
}
