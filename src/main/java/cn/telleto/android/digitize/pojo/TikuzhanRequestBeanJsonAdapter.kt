/*
 * Converts TikuzhanRequestBean to and from JSON objects with Moshi. Each property goes through a
 * per-type adapter that is built once from the given Moshi. fromJson matches keys by index and
 * records which keys were present. It then creates a bean with the no-arg constructor and copies
 * over only those keys, so absent keys keep the constructor defaults. state is the only
 * non-nullable field, and a JSON null for it fails. toJson writes all seven keys in a fixed order
 * and rejects a null bean.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TikuzhanRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TikuzhanRequestBean>() {
    /**
     * Key order here fixes the indices selectName returns, from 0 for expire to 6 for state, and
     * they must match the when branches below; reordering one without the other mismaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expire", "list",
            "openAppletsdetails", "refresh", "msg", "servertime", "state")

    /**
     * The boxed Long type gives a null-tolerant adapter, shared by expire and refresh.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "expire")

    private val nullableTikuzhanDataInfoAdapter: JsonAdapter<TikuzhanRequestBean.TikuzhanDataInfo?> =
            moshi.adapter(TikuzhanRequestBean.TikuzhanDataInfo::class.java, emptySet(), "list")

    private val nullableAppletsDetailsInfoAdapter: JsonAdapter<TikuzhanRequestBean.AppletsDetailsInfo?> =
            moshi.adapter(TikuzhanRequestBean.AppletsDetailsInfo::class.java, emptySet(),
                "openAppletsdetails")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * This is the primitive Int adapter, so a JSON null for state is not accepted.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "state")

    public override fun fromJson(reader: JsonReader): TikuzhanRequestBean {
        var expire: Long? = null
        var list: TikuzhanRequestBean.TikuzhanDataInfo? = null
        var openAppletsdetails: TikuzhanRequestBean.AppletsDetailsInfo? = null
        var refresh: Long? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // The IsSet flags separate a missing key from an explicit null: both leave the local null,
        // but only an explicit null overwrites the bean's default.
        var expireIsSet = false
        var listIsSet = false
        var openAppletsdetailsIsSet = false
        var refreshIsSet = false
        var msgIsSet = false
        var servertimeIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    expire = nullableLongAdapter.fromJson(reader)
                    expireIsSet = true
                }
                1 -> {
                    list = nullableTikuzhanDataInfoAdapter.fromJson(reader)
                    listIsSet = true
                }
                2 -> {
                    openAppletsdetails = nullableAppletsDetailsInfoAdapter.fromJson(reader)
                    openAppletsdetailsIsSet = true
                }
                3 -> {
                    refresh = nullableLongAdapter.fromJson(reader)
                    refreshIsSet = true
                }
                4 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgIsSet = true
                }
                5 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeIsSet = true
                }
                6 -> {
                    // If the adapter yields null, the exception from unexpectedNull is thrown,
                    // naming state and the reader's position.
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
                -1 -> {
                    // A result of -1 means no name in options matched; skipping the name and then
                    // its value keeps the reader aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TikuzhanRequestBean().apply {
            if (expireIsSet) {
                this.expire = expire
            }
            if (listIsSet) {
                this.list = list
            }
            if (openAppletsdetailsIsSet) {
                this.openAppletsdetails = openAppletsdetails
            }
            if (refreshIsSet) {
                this.refresh = refresh
            }
            if (msgIsSet) {
                this.msg = msg
            }
            if (servertimeIsSet) {
                this.servertime = servertime
            }
            // state has no flag because its local stays null only when the key was absent, so the
            // elvis then keeps the constructor's value.
            this.state = state ?: this.state
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TikuzhanRequestBean?) {
        // A null bean is rejected; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire")
        nullableLongAdapter.toJson(writer, value_.expire)
        writer.name("list")
        nullableTikuzhanDataInfoAdapter.toJson(writer, value_.list)
        writer.name("openAppletsdetails")
        nullableAppletsDetailsInfoAdapter.toJson(writer, value_.openAppletsdetails)
        writer.name("refresh")
        nullableLongAdapter.toJson(writer, value_.refresh)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the label.
     */
    public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(TikuzhanRequestBean)") }
}
