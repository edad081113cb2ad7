/*
 * Reads and writes UpdateBean, covering its own app field plus msg, servertime and state, which it
 * inherits from BaseRequestBean. fromJson tracks which keys appeared. After the object ends, it
 * copies only those keys onto a new UpdateBean, so absent keys keep the constructor defaults.
 * state must not be JSON null. toJson rejects a null bean and writes all four keys in a fixed
 * order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBean>() {
    /**
     * Indices 0 to 3 (app, msg, servertime, state) must line up with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app", "msg", "servertime", "state")

    private val nullableServerAppInfoAdapter: JsonAdapter<ServerAppInfo?> =
            moshi.adapter(ServerAppInfo::class.java, emptySet(), "app")

    /**
     * One String adapter serves both msg and servertime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "state")

    public override fun fromJson(reader: JsonReader): UpdateBean {
        var app: ServerAppInfo? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        var appIsSet = false
        var msgIsSet = false
        var servertimeIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    app = nullableServerAppInfoAdapter.fromJson(reader)
                    appIsSet = true
                }
                1 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgIsSet = true
                }
                2 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeIsSet = true
                }
                3 -> {
                    // A JSON null here throws instead of storing null, while an absent key simply
                    // leaves the local state null.
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
                -1 -> {
                    // Unmatched keys are skipped, first the name and then the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateBean().apply {
            if (appIsSet) {
                this.app = app
            }
            if (msgIsSet) {
                this.msg = msg
            }
            if (servertimeIsSet) {
                this.servertime = servertime
            }
            // For example, input {"msg":"ok"} leaves the local state null, so the bean keeps its
            // default state while msg becomes "ok".
            this.state = state ?: this.state
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateBean?) {
        // Null input throws; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app")
        nullableServerAppInfoAdapter.toJson(writer, value_.app)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(UpdateBean)") }
}
