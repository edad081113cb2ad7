/*
 * Converts VerifyRequestBean to and from a JSON object of fourteen keys, mixing strings, nullable
 * ints and booleans, a list of ints and two maps. The constructor asks Moshi for one adapter per
 * distinct Java type, and properties of the same type share it. fromJson records each recognised
 * key's value and a flag, skips unknown keys, then creates a default VerifyRequestBean and
 * overwrites only the properties whose keys appeared. toJson refuses a null bean and writes the
 * properties in the same order as options.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi

class VerifyRequestBeanJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<com.welderex.framework.repo.network.pojo.VerifyRequestBean>() {
    /**
     * selectName returns the position in this list, so 0 is hadbuyquantityList, 9 is
     * upcouponCertList and 13 is state. The when branches in fromJson use these numbers.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("hadbuyquantityList",
        "oneYearMembership", "openId", "sdata", "signstatus", "signtype", "unlimitedCert",
        "unlimitedCertlastts", "upcouponCert", "upcouponCertList", "upcouponLimit", "msg",
        "servertime", "state")

    /**
     * Types.newParameterizedType builds the runtime type List<Integer>. javaObjectType picks the
     * boxed Integer class, since a type argument can't be the primitive int.
     */
    private val nullableListOfNullableIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<kotlin.Int>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java,
                    kotlin.Int::class.javaObjectType), emptySet(), "hadbuyquantityList")

    /**
     * Shared by oneYearMembership and upcouponLimit; the boxed class gives an adapter that reads
     * JSON null as null.
     */
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean?> =
            moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "oneYearMembership")

    /**
     * Serves openId, unlimitedCert, unlimitedCertlastts, upcouponCert, msg and servertime.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "openId")

/**
 * Values of sdata are decoded by whatever adapter Moshi holds for AppOrderInfo; the map keys are
 * JSON object names read as strings.
 */
private val nullableMapOfStringNullableAppOrderInfoAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.Map<kotlin.String, com.welderex.framework.repo.db.pojo.AppOrderInfo?>?> =
        moshi.adapter(
                com.squareup.moshi.Types.newParameterizedType(kotlin.collections.Map::class.java,
                kotlin.String::class.java, com.welderex.framework.repo.db.pojo.AppOrderInfo::class.java),
                emptySet(), "sdata")

    /**
     * Shared by signstatus and signtype. Requesting the boxed Integer lets these two stay null,
     * while state below uses the primitive int adapter.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType,
            emptySet(), "signstatus")

    /**
     * Map<String, String> for upcouponCertList, with each value read through Moshi's String
     * adapter.
     */
    private val nullableMapOfStringNullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String?>?> =
        moshi.adapter<kotlin.collections.Map<kotlin.String, kotlin.String?>?>(com.squareup.moshi.Types.newParameterizedType(
            kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.String::class.java),
            emptySet(), "upcouponCertList")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(kotlin.Int::class.java,
        emptySet(), "state")

    /**
     * Capacity 39 equals the result's length: 21 characters of prefix, 17 of VerifyRequestBean and
     * 1 closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(39) { append("GeneratedJsonAdapter(").append("VerifyRequestBean").append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.welderex.framework.repo.network.pojo.VerifyRequestBean {
        reader.beginObject()
        var hadbuyquantityList_: kotlin.collections.List<kotlin.Int>?= null
        var oneYearMembership : kotlin.Boolean?= null
        var openId: kotlin.String?= null
        var sdata : kotlin.collections.Map<kotlin.String, com.welderex.framework.repo.db.pojo.AppOrderInfo?>?= null
        var signstatus: kotlin.Int?= null
        var signtype : kotlin.Int?= null
        var unlimitedCert: kotlin.String?= null
        var unlimitedCertlastts : kotlin.String?= null
        var upcouponCert : kotlin.String?= null
        var upcouponCertList :  kotlin.collections.Map<kotlin.String, kotlin.String?>?= null
        var upcouponLimit : kotlin.Boolean?= null
        var msg : kotlin.String?= null
        var servertime : kotlin.String?= null
        var state : kotlin.Int? = null
        // Each flag turns true when its key is read, even if the value was null; the bean then
        // receives that null instead of keeping its default.
        var hadbuyquantityList__set = false
        var oneYearMembership_set = false
        var openId_set = false
        var sdata_set = false
        var signstatus_set = false
        var signtype_set = false
        var unlimitedCert_set = false
        var unlimitedCertlastts_set = false
        var upcouponCert_set = false
        var upcouponCertList_set = false
        var upcouponLimit_set = false
        var msg_set = false
        var servertime_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips an unrecognised key together with its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key is read again and its last value wins.
                0 ->{ hadbuyquantityList_ = nullableListOfNullableIntAdapter.fromJson(reader); hadbuyquantityList__set = true }
                1 ->{ oneYearMembership = nullableBooleanAdapter.fromJson(reader); oneYearMembership_set = true }
                2 ->{ openId = nullableStringAdapter.fromJson(reader); openId_set = true }
                // A malformed sdata entry fails inside the AppOrderInfo adapter, and the exception
                // propagates out of fromJson.
                3 ->{ sdata = nullableMapOfStringNullableAppOrderInfoAdapter.fromJson(reader); sdata_set = true }
                4 ->{ signstatus = nullableIntAdapter.fromJson(reader); signstatus_set = true }
                5 ->{ signtype =  nullableIntAdapter.fromJson(reader); signtype_set = true }
                6 ->{ unlimitedCert = nullableStringAdapter.fromJson(reader); unlimitedCert_set = true }
                7 ->{ unlimitedCertlastts = nullableStringAdapter.fromJson(reader); unlimitedCertlastts_set = true }
                8 ->{ upcouponCert = nullableStringAdapter.fromJson(reader); upcouponCert_set = true }
                9 ->{ upcouponCertList = nullableMapOfStringNullableStringAdapter.fromJson(reader); upcouponCertList_set = true }
                10 ->{ upcouponLimit = nullableBooleanAdapter.fromJson(reader); upcouponLimit_set = true }
                11 ->{ msg = nullableStringAdapter.fromJson(reader); msg_set = true }
                12 ->{ servertime = nullableStringAdapter.fromJson(reader); servertime_set = true }
                // Only state rejects a JSON null, throwing the exception from Util.unexpectedNull; every other
                // property accepts null.
                13 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
            }
        }
        // endObject must follow the loop so the reader is left after this object for an enclosing
        // adapter.
        reader.endObject()

        // The bean is made with its no-argument constructor first, so any property whose key was
        // absent keeps the value it starts with there.
        return com.welderex.framework.repo.network.pojo.VerifyRequestBean().apply {
            if (hadbuyquantityList__set) this.hadbuyquantityList = hadbuyquantityList_
            if (oneYearMembership_set) this.oneYearMembership = oneYearMembership
            if (openId_set) this.openId = openId
            if (sdata_set) this.sdata = sdata
            if (signstatus_set) this.signstatus = signstatus
            if (signtype_set) this.signtype = signtype
            if (unlimitedCert_set) this.unlimitedCert = unlimitedCert
            if (unlimitedCertlastts_set) this.unlimitedCertlastts = unlimitedCertlastts
            if (upcouponCert_set) this.upcouponCert = upcouponCert
            if (upcouponCertList_set) this.upcouponCertList = upcouponCertList
            if (upcouponLimit_set) this.upcouponLimit = upcouponLimit
            if (msg_set) this.msg = msg
            if (servertime_set) this.servertime = servertime
            // state has no flag: a present key always yields a non-null Int, so null here only
            // means the key was missing.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.welderex.framework.repo.network.pojo.VerifyRequestBean?) {
        if (value_ == null) {
            // Callers that may pass null wrap this adapter with nullSafe(), which writes JSON null
            // without reaching this method.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order matching options. For the nullable properties, whether
        // a null value is emitted or its name dropped follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("hadbuyquantityList")
        nullableListOfNullableIntAdapter.toJson(writer, value_.hadbuyquantityList)
        writer.name("oneYearMembership")
        nullableBooleanAdapter.toJson(writer, value_.oneYearMembership)
        writer.name("openId")
        nullableStringAdapter.toJson(writer, value_.openId)
        writer.name("sdata")
        nullableMapOfStringNullableAppOrderInfoAdapter.toJson(writer, value_.sdata)
        writer.name("signstatus")
        nullableIntAdapter.toJson(writer, value_.signstatus)
        writer.name("signtype")
        nullableIntAdapter.toJson(writer, value_.signtype)
        writer.name("unlimitedCert")
        nullableStringAdapter.toJson(writer, value_.unlimitedCert)
        writer.name("unlimitedCertlastts")
        nullableStringAdapter.toJson(writer, value_.unlimitedCertlastts)
        writer.name("upcouponCert")
        nullableStringAdapter.toJson(writer, value_.upcouponCert)
        writer.name("upcouponCertList")
        nullableMapOfStringNullableStringAdapter.toJson(writer, value_.upcouponCertList)
        writer.name("upcouponLimit")
        nullableBooleanAdapter.toJson(writer, value_.upcouponLimit)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
