/*
 * Converts OrderRequestBean to and from JSON with Moshi, handling orderData as an org.json
 * JSONObject alongside orderId, msg, servertime and state. fromJson buffers each value with a seen
 * flag and applies them to a fresh bean after endObject, so absent keys keep the bean's defaults.
 * toJson writes all five keys in a fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import org.json.JSONObject

class OrderRequestBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderRequestBean>() {
    /**
     * The when branches in fromJson follow this order: 0 orderData, 1 orderId, 2 msg, 3
     * servertime, 4 state.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("orderData",
        "orderId", "msg", "servertime", "state")

    /**
     * orderData is read and written by whatever adapter moshi resolves for JSONObject when this
     * adapter is constructed; this class does not look inside it.
     */
    private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java,
        emptySet(), "orderData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "state")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderRequestBean").append(')')
    }

    override fun fromJson(reader: JsonReader2): OrderRequestBean {
	    var orderData: JSONObject? = null
	    var orderDataSet = false
	    var orderId: String? = null
	    var orderIdSet = false
	    var msg: String? = null
	    var msgSet = false
	    var servertime: String? = null
	    var servertimeSet = false
	    var state: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderData = nullableJSONObjectAdapter.fromJson(reader)
                    orderDataSet = true
                }
                1 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    orderIdSet = true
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
                    // A null state stops decoding with the exception from Util.unexpectedNull
                    // instead of being stored.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys and their values are discarded, so extra fields in a
                    // response do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = com.welderex.framework.repo.network.pojo.OrderRequestBean()
        // An explicit {"orderData":null} sets orderData to null on the result, while a missing key
        // leaves the bean's default.
        if (orderDataSet) result.orderData = orderData
        if (orderIdSet) result.orderId = orderId
        if (msgSet) result.msg = msg
        if (servertimeSet) result.servertime = servertime
        // state is overwritten only when it was read; otherwise the bean keeps its constructed
        // value.
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: OrderRequestBean?) {
        // Null beans are refused; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderData")
        nullableJSONObjectAdapter.toJson(writer, value_.orderData)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
