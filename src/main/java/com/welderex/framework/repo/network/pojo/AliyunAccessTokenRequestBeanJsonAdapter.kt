/*
 * Converts AliyunAccessTokenRequestBean to and from JSON through Moshi, covering the keys token,
 * msg, servertime and state. The constructor fetches one delegate adapter per field type from the
 * given Moshi. fromJson reads the object in a single pass, dispatching each key by its index in
 * options, then builds the bean with its no-argument constructor and copies over only the fields
 * that were present. toJson writes all four keys in a fixed order.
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
 * Description: JsonAdapter for AliyunAccessTokenRequestBean.
 *
 * ************************************************************
 */
class AliyunAccessTokenRequestBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<AliyunAccessTokenRequestBean>() {

    /**
     * The index order here must match the when branches in fromJson: 0 token, 1 msg, 2 servertime,
     * 3 state; selectName returns -1 for any other key.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("token", "msg", "servertime", "state")

    /**
     * Delegate for the nested token object; it yields null when the JSON value is null.
     */
    private val nullableAliyunAccessTokenInfoAdapter: JsonAdapter<AliyunAccessTokenRequestBean.AliyunAccessTokenInfo?> =
        moshi.adapter(
            AliyunAccessTokenRequestBean.AliyunAccessTokenInfo::class.java,
            emptySet(),
            "token"
        )

    /**
     * One instance serves both msg and servertime, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg"
        )

    /**
     * Non-null Int delegate; a JSON null makes it return null, which fromJson turns into an error.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "state"
        )

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("AliyunAccessTokenRequestBean").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AliyunAccessTokenRequestBean {
        var token: AliyunAccessTokenRequestBean.AliyunAccessTokenInfo? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null

        // The flags tell an absent key apart from a key given as null: {"msg":null} sets msg to
        // null, while {} keeps whatever default the bean's constructor gave it.
        var token_set = false
        var msg_set = false
        var servertime_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // token
                    token = nullableAliyunAccessTokenInfoAdapter.fromJson(reader)
                    token_set = true
                }
                1 -> {
                    // msg
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                2 -> {
                    // servertime
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                // A null state throws a JsonDataException naming the field; no flag is needed,
                // because a null local already means the key was absent.
                3 -> {
                    // state
                    state = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // An unknown key is dropped along with its whole value, nested or not, so
                    // extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starts from the bean's defaults; only keys seen in the JSON overwrite them.
        val bean = AliyunAccessTokenRequestBean()
        if (token_set) {
            bean.token = token
        }
        if (msg_set) {
            bean.msg = msg
        }
        if (servertime_set) {
            bean.servertime = servertime
        }
        // With no state key, the bean keeps its constructor default.
        bean.state = state ?: bean.state
        return bean
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, bean: AliyunAccessTokenRequestBean?) {
        if (bean == null) {
            // A null bean is rejected here; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, in the same order as options, whatever the field values are.
        writer.beginObject()
        writer.name("token")
        nullableAliyunAccessTokenInfoAdapter.toJson(writer, bean.token)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, bean.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, bean.servertime)
        writer.name("state")
        intAdapter.toJson(writer, bean.state)
        writer.endObject()
    }
}
