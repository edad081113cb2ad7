/*
 * Converts WebSocketWssInfo to and from a JSON object with eight string keys and an int state.
 * fromJson reads known keys into locals through a single shared string adapter and skips the rest.
 * Only after the object closes does it create a WebSocketWssInfo and copy in the keys that were
 * present. toJson writes the properties back in the order of options.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi

class WebSocketWssInfoJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<com.welderex.framework.repo.network.pojo.WebSocketWssInfo>() {
    /**
     * Names keep the exact spelling used in the JSON, underscores included; selectName maps chan
     * to 0 through state to 8.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("chan",
        "loginKey", "menuInfo", "qr_random", "reg_msg", "url", "msg", "servertime", "state")

    /**
     * All eight string properties share this adapter; the name chan only labels the lookup.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "chan")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(kotlin.Int::class.java, emptySet(), "state")

    /**
     * Capacity 38 is the exact length of the result: 21 + 16 + 1.
     */
    override fun toString(): kotlin.String = buildString(38) { append("GeneratedJsonAdapter(").append("WebSocketWssInfo").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.welderex.framework.repo.network.pojo.WebSocketWssInfo {
        reader.beginObject()
        var chan : kotlin.String?= null
        var loginKey: kotlin.String?= null
        var menuInfo: kotlin.String?= null
        var qr_random : kotlin.String?= null
        var reg_msg : kotlin.String?= null
        var url: kotlin.String?= null
        var msg : kotlin.String?= null
        var servertime : kotlin.String?= null
        var state : kotlin.Int? = null
        // A flag, not a null check, decides whether a property is copied, because a JSON null must
        // still overwrite the bean's default.
        var chan_set = false
        var loginKey_set = false
        var menuInfo_set = false
        var qr_random_set = false
        var reg_msg_set = false
        var url_set = false
        var msg_set = false
        var servertime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{ chan = nullableStringAdapter.fromJson(reader); chan_set = true }
                1 ->{ loginKey = nullableStringAdapter.fromJson(reader); loginKey_set = true }
                2 ->{ menuInfo = nullableStringAdapter.fromJson(reader); menuInfo_set = true }
                3 ->{ qr_random = nullableStringAdapter.fromJson(reader); qr_random_set = true }
                4 ->{ reg_msg = nullableStringAdapter.fromJson(reader); reg_msg_set = true }
                5 ->{ url = nullableStringAdapter.fromJson(reader); url_set = true }
                6 ->{ msg = nullableStringAdapter.fromJson(reader); msg_set = true }
                7 ->{ servertime = nullableStringAdapter.fromJson(reader); servertime_set = true }
                // A JSON null for state stops parsing with the exception built by Util.unexpectedNull. A
                // repeated key is read again, so the last value wins.
                8 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
            }
        }
        // Closes the object so a caller reading an enclosing array or object continues after it.
        reader.endObject()

        // For example {"url":null,"extra":1} yields a bean whose url is null, with state and the
        // other seven strings left as the no-argument constructor set them and extra ignored.
        return com.welderex.framework.repo.network.pojo.WebSocketWssInfo().apply {
            if (chan_set) this.chan = chan
            if (loginKey_set) this.loginKey = loginKey
            if (menuInfo_set) this.menuInfo = menuInfo
            if (qr_random_set) this.qr_random = qr_random
            if (reg_msg_set) this.reg_msg = reg_msg
            if (url_set) this.url = url
            if (msg_set) this.msg = msg
            if (servertime_set) this.servertime = servertime
            // A missing state key keeps the bean's initial state value.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.welderex.framework.repo.network.pojo.WebSocketWssInfo?) {
        if (value_ == null) {
            // Null beans are refused; wrapping the adapter in nullSafe() lets a null be written as
            // JSON null.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chan")
        nullableStringAdapter.toJson(writer, value_.chan)
        writer.name("loginKey")
        nullableStringAdapter.toJson(writer, value_.loginKey)
        writer.name("menuInfo")
        nullableStringAdapter.toJson(writer, value_.menuInfo)
        writer.name("qr_random")
        nullableStringAdapter.toJson(writer, value_.qr_random)
        writer.name("reg_msg")
        nullableStringAdapter.toJson(writer, value_.reg_msg)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        // state is always written as a number, since intAdapter is called with the non-null Int.
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
