/*
 * Converts PayReceiptNotifyBean to and from JSON with Moshi, mapping the key acc_str to the
 * property of the same name and treating renewStatus and state as non-null ints. fromJson collects
 * values with seen flags and copies them onto a new bean after endObject. toJson writes all five
 * keys in a fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class PayReceiptNotifyBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayReceiptNotifyBean>() {
    /**
     * Positions here are the when branches below: 0 acc_str, 1 renewStatus, 2 msg, 3 servertime, 4
     * state.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("acc_str",
        "renewStatus", "msg", "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "acc_str")

    /**
     * This one primitive int adapter is shared by renewStatus and state.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "renewStatus")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PayReceiptNotifyBean").append(')')
    }

    @Suppress("UnnecessaryParentheses")
    override fun fromJson(reader: JsonReader2): PayReceiptNotifyBean {
	    var accStr: String? = null
	    var accStrSet = false
	    // renewStatus, like state, has no flag: null is rejected on read, so a non-null value
	    // means the key was present.
	    var renewStatus: Int? = null
	    var msg: String? = null
	    var msgSet = false
	    var servertime: String? = null
	    var servertimeSet = false
	    var state: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accStr = nullableStringAdapter.fromJson(reader)
                    accStrSet = true
                }
                1 -> {
                    renewStatus = intAdapter.fromJson(reader)
                    // {"renewStatus":null} aborts the whole read via Util.unexpectedNull rather
                    // than leaving the default.
                    if (renewStatus == null) {
                        throw Util.unexpectedNull("renewStatus", "renewStatus", reader)
                    }
                }
                2 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                3 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                4 -> {
                    state = intAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, such as extra server fields, are skipped together with their
                    // whole value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
	    var result = PayReceiptNotifyBean()
        if (accStrSet) result.acc_str = accStr
        // If renewStatus is absent from the JSON, the bean's constructed value is kept; if the
        // JSON has renewStatus 1, it becomes 1.
        result.renewStatus = renewStatus ?: result.renewStatus
        if (msgSet) result.msg = msg
        if (servertimeSet) result.servertime = servertime
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: PayReceiptNotifyBean?) {
        // A null bean cannot be written; wrap the adapter with nullSafe() to emit JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acc_str")
        nullableStringAdapter.toJson(writer, value_.acc_str)
        writer.name("renewStatus")
        // This writes the bean's current value, so a decoded bean that had no renewStatus writes
        // its default back out.
        intAdapter.toJson(writer, value_.renewStatus)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
