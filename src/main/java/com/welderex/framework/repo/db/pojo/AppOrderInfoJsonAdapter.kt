/*
 * Converts between JSON objects and AppOrderInfo using Moshi, with one delegate adapter per value
 * type that is fetched from the Moshi instance once, when this adapter is built. fromJson matches
 * each key against the options table and reads its value into a local. Only after the closing
 * brace does it copy those locals onto a freshly constructed AppOrderInfo, so any key that never
 * appears keeps the value AppOrderInfo() starts with. toJson walks the same eighteen properties in
 * the same order and hands each one to the delegate of matching type.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

/**
 * JSON Adapter for AppOrderInfo
 */
class AppOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppOrderInfo>() {
    /**
     * Positions in this list are the indexes selectName returns, and the when branches in fromJson
     * are keyed to them (card is 0, state is 17). Adding, removing or reordering a name here means
     * renumbering those branches. A key that is not listed yields -1.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of(
        "card",
        "cert",
        "create_time",
        "created",
        "dest",
        "eperiod",
        "ettl",
        "expire",
        "grant",
        "info",
        "mob",
        "order_id",
        "status",
        "ttl",
        "uid",
        "msg",
        "servertime",
        "state",
    )
    /**
     * Shared by all eleven String? properties, not just card; JSON keys are routed by options, not
     * by the name passed here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "card")
    /**
     * Requested as the boxed Boolean type, so a JSON null for eperiod comes back as null instead
     * of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "eperiod")
    /**
     * Primitive long adapter shared by ettl, expire and ttl; fromJson rejects a JSON null for any
     * of them rather than storing it.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "ettl")
    private val nullableAppExperienceInfoAdapter: JsonAdapter<AppOrderInfo.AppExperienceInfo?> =
        moshi.adapter(AppOrderInfo.AppExperienceInfo::class.java, emptySet(), "info")
    /**
     * Primitive int adapter shared by status and state.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    /**
     * Capacity 34 is exactly the result length: 21 characters of "GeneratedJsonAdapter(", 12 of
     * "AppOrderInfo" and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AppOrderInfo").append(')')
    }

    /**
     * The reader must be positioned at a JSON object, or beginObject throws. Callers that need to
     * accept a JSON null have to wrap this adapter with nullSafe().
     */
    override fun fromJson(reader: JsonReader2): AppOrderInfo {
        reader.beginObject()
        // All locals start null, so after the loop a null in ettl, expire, status, ttl or state
        // can only mean that key was absent.
        var card: String? = null
        var cert: String? = null
        var create_time: String? = null
        var created: String? = null
        var dest: String? = null
        var eperiod: Boolean? = null
        var ettl: Long? = null
        var expire: Long? = null
        var grant: String? = null
        var info: AppOrderInfo.AppExperienceInfo? = null
        var mob: String? = null
        var order_id: String? = null
        var status: Int? = null
        var ttl: Long? = null
        var uid: String? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // Set flags separate an explicit JSON null from a missing key for the nullable properties.
        // For {"card":null}, cardSet is true and card is written as null; with no card key at all,
        // the default from AppOrderInfo() survives.
        var cardSet = false
        var certSet = false
        var createTimeSet = false
        var createdSet = false
        var destSet = false
        var eperiodSet = false
        var grantSet = false
        var infoSet = false
        var mobSet = false
        var order_idSet = false
        var uidSet = false
        var msgSet = false
        var servertimeSet = false

        while (reader.hasNext()) {
            // If a key repeats, each occurrence overwrites the local, so the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    card = nullableStringAdapter.fromJson(reader)
                    cardSet = true
                }
                1 -> {
                    cert = nullableStringAdapter.fromJson(reader)
                    certSet = true
                }
                2 -> {
                    create_time = nullableStringAdapter.fromJson(reader)
                    createTimeSet = true
                }
                3 -> {
                    created = nullableStringAdapter.fromJson(reader)
                    createdSet = true
                }
                4 -> {
                    dest = nullableStringAdapter.fromJson(reader)
                    destSet = true
                }
                5 -> {
                    eperiod = nullableBooleanAdapter.fromJson(reader)
                    eperiodSet = true
                }
                6 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the field and the
                    // reader path, so a JSON null for ettl aborts parsing instead of being treated
                    // as absent.
                    ettl = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ettl",
                        "ettl",
                        reader
                    )
                }
                7 -> {
                    expire = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expire",
                        "expire",
                        reader
                    )
                }
                8 -> {
                    grant = nullableStringAdapter.fromJson(reader)
                    grantSet = true
                }
                9 -> {
                    info = nullableAppExperienceInfoAdapter.fromJson(reader)
                    infoSet = true
                }
                10 -> {
                    mob = nullableStringAdapter.fromJson(reader)
                    mobSet = true
                }
                11 -> {
                    order_id = nullableStringAdapter.fromJson(reader)
                    order_idSet = true
                }
                12 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                }
                13 -> {
                    ttl = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ttl",
                        "ttl",
                        reader
                    )
                }
                14 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    uidSet = true
                }
                15 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                16 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                17 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader
                    )
                }
                -1 -> {
                    // An unknown key is dropped together with its value, including a nested object
                    // or array, which leaves the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just past this object for whatever
        // encloses it.
        reader.endObject()

        // Built through the no-argument constructor and mutable properties, so every default comes
        // from AppOrderInfo itself.
        return AppOrderInfo().apply {
            if (cardSet) this.card = card
            if (certSet) this.cert = cert
            if (createTimeSet) this.create_time = create_time
            if (createdSet) this.created = created
            if (destSet) this.dest = dest
            if (eperiodSet) this.eperiod = eperiod
            // For non-null fields the local itself marks presence: {"ettl":5} sets 5, while a body
            // with no ettl key leaves this.ettl as constructed.
            this.ettl = ettl ?: this.ettl
            this.expire = expire ?: this.expire
            if (grantSet) this.grant = grant
            if (infoSet) this.info = info
            if (mobSet) this.mob = mob
            if (order_idSet) this.order_id = order_id
            this.status = status ?: this.status
            this.ttl = ttl ?: this.ttl
            if (uidSet) this.uid = uid
            if (msgSet) this.msg = msg
            if (servertimeSet) this.servertime = servertime
            this.state = state ?: this.state
        }
    }

    /**
     * A null value_ is refused, so nullability has to come from the nullSafe() wrapper. Otherwise
     * every property is passed to its delegate under the same key names, and in the same order, as
     * options, so output read back by fromJson lands in the same fields.
     */
    override fun toJson(writer: JsonWriter2, value_: AppOrderInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("card")
        nullableStringAdapter.toJson(writer, value_.card)
        writer.name("cert")
        nullableStringAdapter.toJson(writer, value_.cert)
        writer.name("create_time")
        nullableStringAdapter.toJson(writer, value_.create_time)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("dest")
        nullableStringAdapter.toJson(writer, value_.dest)
        writer.name("eperiod")
        nullableBooleanAdapter.toJson(writer, value_.eperiod)
        writer.name("ettl")
        longAdapter.toJson(writer, value_.ettl)
        writer.name("expire")
        longAdapter.toJson(writer, value_.expire)
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("info")
        nullableAppExperienceInfoAdapter.toJson(writer, value_.info)
        writer.name("mob")
        nullableStringAdapter.toJson(writer, value_.mob)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value_.order_id)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("ttl")
        longAdapter.toJson(writer, value_.ttl)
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
