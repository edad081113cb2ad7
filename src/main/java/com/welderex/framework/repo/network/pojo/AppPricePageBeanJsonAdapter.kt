/*
 * Turns a JSON object into an AppPricePageBean and back with Moshi, handing each value to a
 * per-type adapter taken from the Moshi instance at construction. fromJson walks the object's keys
 * once and matches them against a fixed name table. It keeps each value in a local together with a
 * presence flag, then builds a default bean and copies over only the values whose keys appeared,
 * so absent keys keep the bean's defaults. toJson writes all six properties under the same names
 * in a fixed order. The two map-valued keys share one adapter, as do msg and servertime.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppPricePageBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AppPricePageBean>() {

    /**
     * selectName returns the position of a matched name in this table, and the when branches in
     * fromJson are keyed by those positions, so reordering or inserting a name here means
     * renumbering the branches to match.
     */
    private val options = JsonReader.Options.of(
        "ctypes",
        "notice_page_feedback",
        "page_feedback",
        "msg",
        "servertime",
        "state"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "ctypes"
    )

    /**
     * Serves both notice_page_feedback and page_feedback, since both hold the same map type.
     */
    private val mapAdapter: JsonAdapter<Map<String, AppPricePageBean.AppPageResourceInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                AppPricePageBean.AppPageResourceInfo::class.java
            ),
            emptySet(),
            "notice_page_feedback"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.java, emptySet(), "state")

    /**
     * The capacity 38 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
     * 16 of the class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AppPricePageBean").append(')')
    }

    override fun fromJson(reader: JsonReader): AppPricePageBean {
        reader.beginObject()

        var ctypes: List<String>? = null
        var notice_page_feedback: Map<String, AppPricePageBean.AppPageResourceInfo>? = null
        var page_feedback: Map<String, AppPricePageBean.AppPageResourceInfo>? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // These flags tell an absent key from one present with a JSON null. For {"msg":null},
        // msg_set becomes true and the bean's msg is overwritten with null, while for {} the bean
        // keeps whatever default it was constructed with.
        var ctypes_set = false
        var notice_page_feedback_set = false
        var page_feedback_set = false
        var msg_set = false
        var servertime_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ctypes = listOfStringAdapter.fromJson(reader)
                    ctypes_set = true
                }

                1 -> {
                    notice_page_feedback = mapAdapter.fromJson(reader)
                    notice_page_feedback_set = true
                }

                2 -> {
                    page_feedback = mapAdapter.fromJson(reader)
                    page_feedback_set = true
                }

                3 -> {
                    msg = stringAdapter.fromJson(reader)
                    msg_set = true
                }

                4 -> {
                    servertime = stringAdapter.fromJson(reader)
                    servertime_set = true
                }

                // state gets no flag; a null result is rejected with an exception naming the state
                // key, so a null local after the loop can only mean the key was absent.
                5 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader
                    )
                }
                -1 -> {
                    // selectName gives -1 for a name outside the table; the name and its whole
                    // value, nested or not, are skipped so that reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A repeated key overwrites the earlier local, so the last occurrence in the input is the
        // one copied here.
        val result = AppPricePageBean()
        if (ctypes_set) {
            result.ctypes = ctypes
        }

        if (notice_page_feedback_set) {
            result.notice_page_feedback = notice_page_feedback
        }

        if (page_feedback_set) {
            result.page_feedback = page_feedback
        }

        if (msg_set) {
            result.msg = msg
        }
        if (servertime_set) {
            result.servertime = servertime
        }

        // Falls back to the constructed bean's own state when the key never appeared.
        result.state = state ?: result.state

        return result
    }

    override fun toJson(writer: JsonWriter, value: AppPricePageBean?) {
        // Only a non-null bean can be written; callers that may hold null must wrap the adapter
        // with nullSafe().
        val bean = value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("ctypes")
        listOfStringAdapter.toJson(writer, bean.ctypes)

        writer.name("notice_page_feedback")
        mapAdapter.toJson(writer, bean.notice_page_feedback)

        writer.name("page_feedback")
        mapAdapter.toJson(writer, bean.page_feedback)

        writer.name("msg")
        stringAdapter.toJson(writer, bean.msg)
        writer.name("servertime")
        stringAdapter.toJson(writer, bean.servertime)
        writer.name("state")
        intAdapter.toJson(writer, bean.state)

        writer.endObject()
    }
}
