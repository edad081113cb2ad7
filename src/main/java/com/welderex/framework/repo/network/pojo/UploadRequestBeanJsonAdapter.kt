/*
 * Converts UploadRequestBean to and from a JSON object with the keys url, msg, servertime and
 * state. fromJson reads each known key into a local and skips unknown ones. It then copies into a
 * fresh UploadRequestBean only the keys that appeared, and toJson writes the properties in the
 * order of options.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi

class UploadRequestBeanJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<com.welderex.framework.repo.network.pojo.UploadRequestBean>() {
    /**
     * Indices 0 to 3 from selectName follow this order and drive the when in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("url",
        "msg", "servertime", "state")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "url")
    /**
     * Int::class.java asks Moshi for the primitive int type, whose adapter does not accept JSON
     * null, unlike a boxed Integer adapter.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(kotlin.Int::class.java,
        emptySet(), "state")

    /**
     * Capacity 39 is the result's length: 21 + 17 + 1.
     */
    override fun toString(): kotlin.String = buildString(39) { append("GeneratedJsonAdapter(").append("UploadRequestBean").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.welderex.framework.repo.network.pojo.UploadRequestBean {
        reader.beginObject()
        var url: kotlin.String?= null
        var msg : kotlin.String?= null
        var servertime : kotlin.String?= null
        var state : kotlin.Int? = null
        // Set only when the key appears, so an explicit null clears a default while a missing key
        // leaves it.
        var url_set = false
        var msg_set = false
        var servertime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{ url = nullableStringAdapter.fromJson(reader); url_set = true }
                1 ->{ msg = nullableStringAdapter.fromJson(reader); msg_set = true }
                2 ->{ servertime = nullableStringAdapter.fromJson(reader); servertime_set = true }
                // state is non-null: a JSON null throws via Util.unexpectedNull, and a missing key keeps the
                // default.
                3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
            }
        }
        reader.endObject()

        return com.welderex.framework.repo.network.pojo.UploadRequestBean().apply {
            if (url_set) this.url = url
            if (msg_set) this.msg = msg
            if (servertime_set) this.servertime = servertime
            // A missing state key leaves null here, and the elvis keeps the value
            // UploadRequestBean() started with.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.welderex.framework.repo.network.pojo.UploadRequestBean?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        // Whether the null string properties above are emitted as null or dropped with their names
        // follows the writer's serializeNulls setting.
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
