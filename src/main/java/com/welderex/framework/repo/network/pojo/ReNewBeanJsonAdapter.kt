/*
 * Converts ReNewBean to and from a JSON object with eight keys, using Moshi adapters looked up
 * once in the constructor. fromJson matches each name against options and keeps every value in a
 * local, plus a flag recording that the key appeared. Only after the object closes does it build a
 * ReNewBean and copy over the keys it saw, so absent keys keep the bean's defaults. toJson writes
 * the properties back in the order of options.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi

class ReNewBeanJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<com.welderex.framework.repo.network.pojo.ReNewBean>() {
    /**
     * The position of each name here is the index selectName returns, so 0 is auth and 7 is state.
     * The when branches in fromJson rely on this order, and inserting a name shifts every later
     * index.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("auth",
        "nap", "refresh", "token", "uid", "msg", "servertime", "state")

    /**
     * One adapter serves all six string properties; the trailing name only labels this lookup.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(java.lang.String::class.java, emptySet(), "auth")

    private val longAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long> = moshi.adapter<kotlin.Long>(kotlin.Long::class.java,
        emptySet(), "refresh")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(kotlin.Int::class.java,
        emptySet(), "state")

    /**
     * The capacity 31 is the exact length of the result: 21 characters of prefix, 9 of ReNewBean
     * and 1 for the parenthesis.
     */
    override fun toString(): kotlin.String = buildString(31) { append("GeneratedJsonAdapter(").append("ReNewBean").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.welderex.framework.repo.network.pojo.ReNewBean {
        reader.beginObject()
        var  auth: kotlin.String?= null
        var nap_ : kotlin.String?= null
        var refresh_ : kotlin.Long? = null
        var token : kotlin.String?= null
        var uid : kotlin.String?= null
        var msg : kotlin.String?= null
        var servertime : kotlin.String?= null
        var state : kotlin.Int? = null
        // These flags separate a missing key from an explicit JSON null: both leave the local
        // null, but only a present key overwrites the bean's default, with null if that was the
        // value.
        var auth_set = false
        var nap__set = false
        var token_set = false
        var uid_set = false
        var msg_set = false
        var servertime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped with its whole value, nested objects included, so
                    // extra server fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{ auth = nullableStringAdapter.fromJson(reader); auth_set = true }
                1 ->{ nap_ = nullableStringAdapter.fromJson(reader); nap__set = true }
                // refresh uses a non-null adapter, so a JSON null ends parsing with the exception
                // built by Util.unexpectedNull instead of storing null. A repeated key is read again, so the
                // last value wins.
                2 -> refresh_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh", "refresh", reader)
                3 ->{ token = nullableStringAdapter.fromJson(reader); token_set = true }
                4 ->{ uid =  nullableStringAdapter.fromJson(reader); uid_set = true }
                5 ->{ msg = nullableStringAdapter.fromJson(reader); msg_set = true }
                6 ->{ servertime = nullableStringAdapter.fromJson(reader); servertime_set = true }
                7 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
            }
        }
        reader.endObject()

        return com.welderex.framework.repo.network.pojo.ReNewBean().apply {
            if (auth_set) this.auth = auth
            if (nap__set) this.nap = nap_
            // refresh and state need no flag because a present key can never leave them null, so
            // null here means the key was absent and the default stays.
            this.refresh = refresh_ ?: this.refresh
            if (token_set) this.token = token
            if (uid_set) this.uid = uid
            if (msg_set) this.msg = msg
            if (servertime_set) this.servertime = servertime
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.welderex.framework.repo.network.pojo.ReNewBean?) {
        // A null bean is refused here; a caller that must write null wraps this adapter with
        // nullSafe().
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth")
        nullableStringAdapter.toJson(writer, value_.auth)
        writer.name("nap")
        nullableStringAdapter.toJson(writer, value_.nap)
        writer.name("refresh")
        longAdapter.toJson(writer, value_.refresh)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
