/*
 * Converts GenCouponBean to and from JSON with Moshi. fromJson reads keys in any order and matches
 * each against options by index. It keeps each value with a flag saying whether the key appeared,
 * then builds the bean only after endObject, so absent keys leave constructor defaults. toJson
 * writes every property, including msg, servertime and state, which the bean does not declare
 * itself, in the fixed order of options. Child adapters are looked up once in the constructor and
 * shared by all fields of the same type.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GenCouponBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenCouponBean>() {
    /**
     * The index of each name is its when branch in fromJson: 0 appcoupon through 11 unlimited,
     * then 12 msg, 13 servertime and 14 state. Reordering or inserting a name here shifts every
     * branch and must be mirrored there.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("appcoupon",
        "applyall", "applylist", "couponname", "discount", "grant", "list", "nid", "price",
        "purchasemsg", "quantity", "unlimited", "msg", "servertime", "state")

    /**
     * All string properties, including msg and servertime, share this one adapter; the last
     * argument names only appcoupon.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "appcoupon")

    private val nullableListOfLimitPurchaseOptionInfoAdapter:
            JsonAdapter<List<AppPromotionInfo.LimitPurchaseOptionInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                AppPromotionInfo.LimitPurchaseOptionInfo::class.java), emptySet(), "applylist")

    /**
     * The element type is GenCouponBean itself, so each entry of list is decoded as a full coupon
     * with its own nested list, as deep as the JSON goes.
     */
    private val nullableListOfGenCouponBeanAdapter: JsonAdapter<List<GenCouponBean>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenCouponBean::class.java),
            emptySet(), "list")

    /**
     * Primitive int adapter for state; unlike the other adapters, its result must not be null (see
     * branch 14).
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "state")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GenCouponBean").append(')')
    }

    override fun fromJson(reader: JsonReader2): GenCouponBean {
	    // Each value has a companion Set flag, so a key present with JSON null can be told apart
	    // from a missing key. state needs no flag because null is rejected, so a non-null value
	    // already means the key was seen.
	    var appcoupon: String? = null
	    var appcouponSet = false
	    var applyall: String? = null
	    var applyallSet = false
	    var applylist: List<AppPromotionInfo.LimitPurchaseOptionInfo>? = null
	    var applylistSet = false
	    var couponname: String? = null
	    var couponnameSet = false
	    var discount: String? = null
	    var discountSet = false
	    var grant: String? = null
	    var grantSet = false
	    var list: List<GenCouponBean>? = null
	    var listSet = false
	    var nid: String? = null
	    var nidSet = false
	    var price: String? = null
	    var priceSet = false
	    var purchasemsg: String? = null
	    var purchasemsgSet = false
	    var quantity: String? = null
	    var quantitySet = false
	    var unlimited: String? = null
	    var unlimitedSet = false
	    var msg: String? = null
	    var msgSet = false
	    var servertime: String? = null
	    var servertimeSet = false
	    var state: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a name not listed. A key
            // repeated in the object is read again and the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    appcoupon = nullableStringAdapter.fromJson(reader)
                    appcouponSet = true
                }
                1 -> {
                    applyall = nullableStringAdapter.fromJson(reader)
                    applyallSet = true
                }
                2 -> {
                    applylist = nullableListOfLimitPurchaseOptionInfoAdapter.fromJson(reader)
                    applylistSet = true
                }
                3 -> {
                    couponname = nullableStringAdapter.fromJson(reader)
                    couponnameSet = true
                }
                4 -> {
                    discount = nullableStringAdapter.fromJson(reader)
                    discountSet = true
                }
                5 -> {
                    grant = nullableStringAdapter.fromJson(reader)
                    grantSet = true
                }
                6 -> {
                    list = nullableListOfGenCouponBeanAdapter.fromJson(reader)
                    listSet = true
                }
                7 -> {
                    nid = nullableStringAdapter.fromJson(reader)
                    nidSet = true
                }
                8 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    priceSet = true
                }
                9 -> {
                    purchasemsg = nullableStringAdapter.fromJson(reader)
                    purchasemsgSet = true
                }
                10 -> {
                    quantity = nullableStringAdapter.fromJson(reader)
                    quantitySet = true
                }
                11 -> {
                    unlimited = nullableStringAdapter.fromJson(reader)
                    unlimitedSet = true
                }
                12 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                13 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                14 -> {
                    // state maps to a non-null Int, so an explicit null aborts decoding with the
                    // exception built by Util.unexpectedNull from the key and the reader's
                    // position.
                    state = intAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes the
                    // whole value, including nested objects or arrays. Leaving out either would
                    // put the reader out of step for the next selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property is overwritten only when its key appeared. {"nid":null} sets nid to null,
        // while a missing nid keeps the constructor value.
        val result = GenCouponBean()
        if (appcouponSet) result.appcoupon = appcoupon
        if (applyallSet) result.applyall = applyall
        if (applylistSet) result.applylist = applylist
        if (couponnameSet) result.couponname = couponname
        if (discountSet) result.discount = discount
        if (grantSet) result.grant = grant
        if (listSet) result.list = list
        if (nidSet) result.nid = nid
        if (priceSet) result.price = price
        if (purchasemsgSet) result.purchasemsg = purchasemsg
        if (quantitySet) result.quantity = quantity
        if (unlimitedSet) result.unlimited = unlimited
        if (msgSet) result.msg = msg
        if (servertimeSet) result.servertime = servertime
        // A missing state keeps whatever value the constructed bean already has.
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter2, value_: GenCouponBean?) {
        // A null bean is refused rather than written as JSON null; callers that need JSON null
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written unconditionally, nulls included; whether a null pair actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("appcoupon")
        nullableStringAdapter.toJson(writer, value_.appcoupon)
        writer.name("applyall")
        nullableStringAdapter.toJson(writer, value_.applyall)
        writer.name("applylist")
        nullableListOfLimitPurchaseOptionInfoAdapter.toJson(writer, value_.applylist)
        writer.name("couponname")
        nullableStringAdapter.toJson(writer, value_.couponname)
        writer.name("discount")
        nullableStringAdapter.toJson(writer, value_.discount)
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("list")
        // Nested coupons go through the same list adapter, so each element writes its own full key
        // set.
        nullableListOfGenCouponBeanAdapter.toJson(writer, value_.list)
        writer.name("nid")
        nullableStringAdapter.toJson(writer, value_.nid)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("purchasemsg")
        nullableStringAdapter.toJson(writer, value_.purchasemsg)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value_.quantity)
        writer.name("unlimited")
        nullableStringAdapter.toJson(writer, value_.unlimited)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
