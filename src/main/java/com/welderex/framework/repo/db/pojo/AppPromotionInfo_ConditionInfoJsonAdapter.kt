/*
 * Converts promotion condition records between JSON objects and AppPromotionInfo.ConditionInfo
 * instances using Moshi. Reading walks the object key by key and matches each name against a fixed
 * option table by index. It decodes each value with one of seven delegate adapters, all resolved
 * once from the Moshi instance in the constructor. Decoded values wait in locals and are copied
 * onto a newly constructed ConditionInfo only after the object closes, so any property whose key
 * is absent keeps the value the no-argument constructor gives it. Writing goes the other way and
 * emits all 47 properties in the same alphabetical order as the option table.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

/**
 * Needs the Moshi instance only during construction, to resolve the delegate adapters. Every field
 * is a val and fromJson keeps its working values in locals, so the adapter carries no state from
 * one read or write to the next.
 */
class AppPromotionInfo_ConditionInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppPromotionInfo.ConditionInfo>() {

    /**
     * A name's position in this list is the number that fromJson's when branches test, so
     * "advertNum" at position 3 lands in branch 3 and "click_limit" at position 13 in branch 13.
     * Inserting or removing a name shifts every later index, and the branches must be renumbered
     * to match or values will be stored into the wrong properties.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "advertBackground", "advertBorder",
        "advertColor", "advertNum",
        "advertText", "applyall",
        "applylist", "appraisebutton",
        "appraisetext", "bought",
        "bubbleBackground", "bubbleColor",
        "bubbleText", "click_limit",
        "control_lottery", "couponexpire",
        "couponname", "date_from",
        "date_to", "dilatetext",
        "inapptime", "install_aft",
        "install_bef", "install_to_now",
        "interval", "local_match",
        "local_mismatch", "mainnid",
        "no_bought", "orgprice",
        "popup_limit", "reg",
        "second_from", "second_to",
        "sharebutton", "sharetext",
        "signday_1", "signday_2",
        "signday_3", "star_1",
        "star_2", "star_3",
        "start_num", "start_to_now",
        "startprice", "stopbuy",
        "toptitle"
    )

    /**
     * This one adapter serves all 21 nullable string properties, not only advertBackground; the
     * name passed in is simply the first property it was requested for.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "advertBackground")
    /**
     * Resolved for the primitive int type and shared by the 16 non-null integer properties. A JSON
     * null under any of their keys fails the read instead of being stored.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "advertNum")
    /**
     * Decodes applylist as a List of LimitPurchaseOptionInfo; each element is handled by whatever
     * adapter Moshi resolves for that element type.
     */
    private val nullableListOfLimitPurchaseOptionInfoAdapter:
            JsonAdapter<List<AppPromotionInfo.LimitPurchaseOptionInfo>?> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java,
                AppPromotionInfo.LimitPurchaseOptionInfo::class.java
            ), emptySet(), "applylist"
        )
    /**
     * Uses the boxed Integer class as the element type because a List holds objects, not primitive
     * ints; bought and no_bought share this adapter.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType
            ), emptySet(), "bought"
        )
    /**
     * Primitive long adapter shared by install_aft, install_bef, install_to_now and start_to_now;
     * as with intAdapter, a JSON null under these keys fails the read.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "install_aft")
    /**
     * Shared by local_match and local_mismatch, which are read as JSON objects whose values become
     * Strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, String::class.java
            ), emptySet(), "local_match"
        )
    /**
     * Boxed Integer adapter used only for stopbuy, the single integer property that accepts JSON
     * null. Unlike the intAdapter properties, stopbuy goes through a Set flag, so an explicit null
     * replaces the default.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "stopbuy")

    /**
     * Always returns the fixed text GeneratedJsonAdapter(AppPromotionInfo.ConditionInfo); 52 is
     * only the builder's starting capacity.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AppPromotionInfo.ConditionInfo").append(')')
    }

    /**
     * Requires the reader to be positioned at a JSON object; beginObject fails on any other token,
     * including a bare null, so a caller that may meet null has to wrap this adapter with
     * nullSafe().
     */
    override fun fromJson(reader: JsonReader): AppPromotionInfo.ConditionInfo {
        reader.beginObject()

        // The *Set flags record which nullable fields were present, so absent ones keep the defaults.
        var advertBackground: String? = null
        var advertBorder: String? = null
        var advertBackgroundSet = false
        var advertBorderSet = false
        var advertColor: String? = null
        var advertColorSet = false
        // The non-null Int and Long properties have no Set flag because JSON can never set them to
        // null, so a null local for one of them means its key was absent.
        var advertNum: Int? = null
        var advertText: String? = null
        var advertTextSet = false
        var applyall: String? = null
        var applyallSet = false
        var applylist: List<AppPromotionInfo.LimitPurchaseOptionInfo>? = null
        var applylistSet = false
        var appraisebutton: String? = null
        var appraisebuttonSet = false
        var appraisetext: String? = null
        var appraisetextSet = false
        var bought: List<Int>? = null
        var boughtSet = false
        var bubbleBackground: String? = null
        var bubbleBackgroundSet = false
        var bubbleColor: String? = null
        var bubbleColorSet = false
        var bubbleText: String? = null
        var bubbleTextSet = false
        var click_limit: Int? = null
        var control_lottery: Int? = null
        var couponexpire: String? = null
        var couponexpireSet = false
        var couponname: String? = null
        var couponnameSet = false
        var date_from: String? = null
        var date_fromSet = false
        var date_to: String? = null
        var date_toSet = false
        var dilatetext: String? = null
        var dilatetextSet = false
        var inapptime: String? = null
        var inapptimeSet = false
        var install_aft: Long? = null
        var install_bef: Long? = null
        var install_to_now: Long? = null
        var interval: Int? = null
        var local_match: Map<String, String>? = null
        var local_matchSet = false
        var local_mismatch: Map<String, String>? = null
        var local_mismatchSet = false
        var mainnid: Int? = null
        var no_bought: List<Int>? = null
        var no_boughtSet = false
        var orgprice: String? = null
        var orgpriceSet = false
        var popup_limit: Int? = null
        var reg: Int? = null
        var second_from: Int? = null
        var second_to: Int? = null
        var sharebutton: String? = null
        var sharebuttonSet = false
        var sharetext: String? = null
        var sharetextSet = false
        var signday_1: Int? = null
        var signday_2: Int? = null
        var signday_3: Int? = null
        var star_1: Int? = null
        var star_2: Int? = null
        var star_3: Int? = null
        var start_num: Int? = null
        var start_to_now: Long? = null
        var startprice: String? = null
        var startpriceSet = false
        var stopbuy: Int? = null
        var stopbuySet = false
        var toptitle: String? = null
        var toptitleSet = false

        // Keys may arrive in any order. If a key repeats inside the object it is decoded again and
        // the last occurrence wins, since each branch overwrites its local.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    advertBackground = nullableStringAdapter.fromJson(reader)
                    advertBackgroundSet = true
                }
                1 -> {
                    advertBorder = nullableStringAdapter.fromJson(reader)
                    advertBorderSet = true
                }
                2 -> {
                    advertColor = nullableStringAdapter.fromJson(reader)
                    advertColorSet = true
                }
                // Example: {"advertNum": 3} sets the local to 3, which is later copied onto the
                // result. {"advertNum": null} fails here with an error naming advertNum as both
                // the property and the JSON key, and nothing read so far is returned.
                3 -> advertNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "advertNum",
                    "advertNum",
                    reader
                )
                4 -> {
                    advertText = nullableStringAdapter.fromJson(reader)
                    advertTextSet = true
                }
                5 -> {
                    applyall = nullableStringAdapter.fromJson(reader)
                    applyallSet = true
                }
                6 -> {
                    // The Set flag is raised even when the decoded list is null, so "applylist":
                    // null replaces the default with null, while a missing key leaves the default
                    // untouched.
                    applylist = nullableListOfLimitPurchaseOptionInfoAdapter.fromJson(reader)
                    applylistSet = true
                }
                7 -> {
                    appraisebutton = nullableStringAdapter.fromJson(reader)
                    appraisebuttonSet = true
                }
                8 -> {
                    appraisetext = nullableStringAdapter.fromJson(reader)
                    appraisetextSet = true
                }
                9 -> {
                    bought = nullableListOfIntAdapter.fromJson(reader)
                    boughtSet = true
                }
                10 -> {
                    bubbleBackground = nullableStringAdapter.fromJson(reader)
                    bubbleBackgroundSet = true
                }
                11 -> {
                    bubbleColor = nullableStringAdapter.fromJson(reader)
                    bubbleColorSet = true
                }
                12 -> {
                    bubbleText = nullableStringAdapter.fromJson(reader)
                    bubbleTextSet = true
                }
                // Each non-null Int key follows the same pattern as advertNum: a number is kept
                // and a null fails the whole read.
                13 -> click_limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "click_limit",
                    "click_limit",
                    reader
                )
                14 -> control_lottery = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "control_lottery",
                    "control_lottery",
                    reader
                )
                15 -> {
                    couponexpire = nullableStringAdapter.fromJson(reader)
                    couponexpireSet = true
                }
                16 -> {
                    couponname = nullableStringAdapter.fromJson(reader)
                    couponnameSet = true
                }
                17 -> {
                    date_from = nullableStringAdapter.fromJson(reader)
                    date_fromSet = true
                }
                18 -> {
                    date_to = nullableStringAdapter.fromJson(reader)
                    date_toSet = true
                }
                19 -> {
                    dilatetext = nullableStringAdapter.fromJson(reader)
                    dilatetextSet = true
                }
                20 -> {
                    inapptime = nullableStringAdapter.fromJson(reader)
                    inapptimeSet = true
                }
                // The Long keys follow the same null rule through longAdapter.
                21 -> install_aft = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "install_aft",
                    "install_aft",
                    reader
                )
                22 -> install_bef = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "install_bef",
                    "install_bef",
                    reader
                )
                23 -> install_to_now = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "install_to_now",
                    "install_to_now",
                    reader
                )
                24 -> interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "interval",
                    "interval",
                    reader
                )
                25 -> {
                    local_match = nullableMapOfStringStringAdapter.fromJson(reader)
                    local_matchSet = true
                }
                26 -> {
                    local_mismatch = nullableMapOfStringStringAdapter.fromJson(reader)
                    local_mismatchSet = true
                }
                27 -> mainnid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mainnid",
                    "mainnid",
                    reader
                )
                28 -> {
                    no_bought = nullableListOfIntAdapter.fromJson(reader)
                    no_boughtSet = true
                }
                29 -> {
                    orgprice = nullableStringAdapter.fromJson(reader)
                    orgpriceSet = true
                }
                30 -> popup_limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "popup_limit",
                    "popup_limit",
                    reader
                )
                31 -> reg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reg", "reg", reader)
                32 -> second_from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "second_from",
                    "second_from",
                    reader
                )
                33 -> second_to = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "second_to",
                    "second_to",
                    reader
                )
                34 -> {
                    sharebutton = nullableStringAdapter.fromJson(reader)
                    sharebuttonSet = true
                }
                35 -> {
                    sharetext = nullableStringAdapter.fromJson(reader)
                    sharetextSet = true
                }
                36 -> signday_1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signday_1",
                    "signday_1",
                    reader
                )
                37 -> signday_2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signday_2",
                    "signday_2",
                    reader
                )
                38 -> signday_3 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signday_3",
                    "signday_3",
                    reader
                )
                39 -> star_1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "star_1",
                    "star_1",
                    reader
                )
                40 -> star_2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "star_2",
                    "star_2",
                    reader
                )
                41 -> star_3 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "star_3",
                    "star_3",
                    reader
                )
                42 -> start_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "start_num",
                    "start_num",
                    reader
                )
                43 -> start_to_now = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "start_to_now",
                    "start_to_now",
                    reader
                )
                44 -> {
                    startprice = nullableStringAdapter.fromJson(reader)
                    startpriceSet = true
                }
                45 -> {
                    // stopbuy is the only integer decoded through nullableIntAdapter, so here a
                    // JSON null is stored rather than rejected.
                    stopbuy = nullableIntAdapter.fromJson(reader)
                    stopbuySet = true
                }
                46 -> {
                    toptitle = nullableStringAdapter.fromJson(reader)
                    toptitleSet = true
                }
                -1 -> {
                    // Unknown keys are tolerated. Both the name and its entire value, nested
                    // structures included, are consumed so the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Runs only after the loop has consumed every key, and checks that the current object
        // really ends here.
        reader.endObject()

        // The instance is built only after the whole object has been read, so a failure partway
        // through never leaves a half-filled ConditionInfo behind. This requires ConditionInfo to
        // have a no-argument constructor and assignable properties.
        return AppPromotionInfo.ConditionInfo()
            .apply {
                // Worked case: for {"couponname": null}, couponnameSet is true and couponname
                // becomes null, while an absent advertBackground keeps whatever the constructor
                // set.
                if (advertBackgroundSet) this.advertBackground = advertBackground
                if (advertBorderSet) this.advertBorder = advertBorder
                if (advertColorSet) this.advertColor = advertColor
                // The elvis fallback writes the constructor's own value back when the key was
                // absent. With no advertNum key, for example, the property keeps its initial
                // value.
                this.advertNum = advertNum ?: this.advertNum
                if (advertTextSet) this.advertText = advertText
                if (applyallSet) this.applyall = applyall
                if (applylistSet) this.applylist = applylist
                if (appraisebuttonSet) this.appraisebutton = appraisebutton
                if (appraisetextSet) this.appraisetext = appraisetext
                if (boughtSet) this.bought = bought
                if (bubbleBackgroundSet) this.bubbleBackground = bubbleBackground
                if (bubbleColorSet) this.bubbleColor = bubbleColor
                if (bubbleTextSet) this.bubbleText = bubbleText
                this.click_limit = click_limit ?: this.click_limit
                this.control_lottery = control_lottery ?: this.control_lottery
                if (couponexpireSet) this.couponexpire = couponexpire
                if (couponnameSet) this.couponname = couponname
                if (date_fromSet) this.date_from = date_from
                if (date_toSet) this.date_to = date_to
                if (dilatetextSet) this.dilatetext = dilatetext
                if (inapptimeSet) this.inapptime = inapptime
                this.install_aft = install_aft ?: this.install_aft
                this.install_bef = install_bef ?: this.install_bef
                this.install_to_now = install_to_now ?: this.install_to_now
                this.interval = interval ?: this.interval
                // Maps use Set flags like the strings, so "local_match": null clears the default
                // and an absent key keeps it.
                if (local_matchSet) this.local_match = local_match
                if (local_mismatchSet) this.local_mismatch = local_mismatch
                this.mainnid = mainnid ?: this.mainnid
                if (no_boughtSet) this.no_bought = no_bought
                if (orgpriceSet) this.orgprice = orgprice
                this.popup_limit = popup_limit ?: this.popup_limit
                this.reg = reg ?: this.reg
                this.second_from = second_from ?: this.second_from
                this.second_to = second_to ?: this.second_to
                if (sharebuttonSet) this.sharebutton = sharebutton
                if (sharetextSet) this.sharetext = sharetext
                this.signday_1 = signday_1 ?: this.signday_1
                this.signday_2 = signday_2 ?: this.signday_2
                this.signday_3 = signday_3 ?: this.signday_3
                this.star_1 = star_1 ?: this.star_1
                this.star_2 = star_2 ?: this.star_2
                this.star_3 = star_3 ?: this.star_3
                this.start_num = start_num ?: this.start_num
                this.start_to_now = start_to_now ?: this.start_to_now
                if (startpriceSet) this.startprice = startprice
                // Because stopbuy uses a Set flag like the strings, it is the only integer
                // property that JSON can set to null.
                if (stopbuySet) this.stopbuy = stopbuy
                if (toptitleSet) this.toptitle = toptitle
            }
    }

    /**
     * Writes a non-null ConditionInfo as one JSON object holding all 47 keys in option-table
     * order. Each key written here maps back to the same property when the output is read by
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AppPromotionInfo.ConditionInfo?) {
        // Null is rejected outright; as the message says, callers that need to write null should
        // use the nullSafe() wrapper instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null values from the nullable properties are passed on to the writer as they are.
        // Whether such a name then appears with null or is dropped depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("advertBackground")
        nullableStringAdapter.toJson(writer, value.advertBackground)
        writer.name("advertBorder")
        nullableStringAdapter.toJson(writer, value.advertBorder)
        writer.name("advertColor")
        nullableStringAdapter.toJson(writer, value.advertColor)
        writer.name("advertNum")
        // Non-null Int properties go through intAdapter, so a number is always written for these
        // keys.
        intAdapter.toJson(writer, value.advertNum)
        writer.name("advertText")
        nullableStringAdapter.toJson(writer, value.advertText)
        writer.name("applyall")
        nullableStringAdapter.toJson(writer, value.applyall)
        writer.name("applylist")
        // List elements are written by the element adapter Moshi resolved for
        // LimitPurchaseOptionInfo, the same one that reads them back.
        nullableListOfLimitPurchaseOptionInfoAdapter.toJson(writer, value.applylist)
        writer.name("appraisebutton")
        nullableStringAdapter.toJson(writer, value.appraisebutton)
        writer.name("appraisetext")
        nullableStringAdapter.toJson(writer, value.appraisetext)
        writer.name("bought")
        nullableListOfIntAdapter.toJson(writer, value.bought)
        writer.name("bubbleBackground")
        nullableStringAdapter.toJson(writer, value.bubbleBackground)
        writer.name("bubbleColor")
        nullableStringAdapter.toJson(writer, value.bubbleColor)
        writer.name("bubbleText")
        nullableStringAdapter.toJson(writer, value.bubbleText)
        writer.name("click_limit")
        intAdapter.toJson(writer, value.click_limit)
        writer.name("control_lottery")
        intAdapter.toJson(writer, value.control_lottery)
        writer.name("couponexpire")
        nullableStringAdapter.toJson(writer, value.couponexpire)
        writer.name("couponname")
        nullableStringAdapter.toJson(writer, value.couponname)
        writer.name("date_from")
        nullableStringAdapter.toJson(writer, value.date_from)
        writer.name("date_to")
        nullableStringAdapter.toJson(writer, value.date_to)
        writer.name("dilatetext")
        nullableStringAdapter.toJson(writer, value.dilatetext)
        writer.name("inapptime")
        nullableStringAdapter.toJson(writer, value.inapptime)
        writer.name("install_aft")
        longAdapter.toJson(writer, value.install_aft)
        writer.name("install_bef")
        longAdapter.toJson(writer, value.install_bef)
        writer.name("install_to_now")
        longAdapter.toJson(writer, value.install_to_now)
        writer.name("interval")
        intAdapter.toJson(writer, value.interval)
        writer.name("local_match")
        // A non-null map is written as a nested object, with the map's keys as its names and its
        // values as strings.
        nullableMapOfStringStringAdapter.toJson(writer, value.local_match)
        writer.name("local_mismatch")
        nullableMapOfStringStringAdapter.toJson(writer, value.local_mismatch)
        writer.name("mainnid")
        intAdapter.toJson(writer, value.mainnid)
        writer.name("no_bought")
        nullableListOfIntAdapter.toJson(writer, value.no_bought)
        writer.name("orgprice")
        nullableStringAdapter.toJson(writer, value.orgprice)
        writer.name("popup_limit")
        intAdapter.toJson(writer, value.popup_limit)
        writer.name("reg")
        intAdapter.toJson(writer, value.reg)
        writer.name("second_from")
        intAdapter.toJson(writer, value.second_from)
        writer.name("second_to")
        intAdapter.toJson(writer, value.second_to)
        writer.name("sharebutton")
        nullableStringAdapter.toJson(writer, value.sharebutton)
        writer.name("sharetext")
        nullableStringAdapter.toJson(writer, value.sharetext)
        writer.name("signday_1")
        intAdapter.toJson(writer, value.signday_1)
        writer.name("signday_2")
        intAdapter.toJson(writer, value.signday_2)
        writer.name("signday_3")
        intAdapter.toJson(writer, value.signday_3)
        writer.name("star_1")
        intAdapter.toJson(writer, value.star_1)
        writer.name("star_2")
        intAdapter.toJson(writer, value.star_2)
        writer.name("star_3")
        intAdapter.toJson(writer, value.star_3)
        writer.name("start_num")
        intAdapter.toJson(writer, value.start_num)
        writer.name("start_to_now")
        longAdapter.toJson(writer, value.start_to_now)
        writer.name("startprice")
        nullableStringAdapter.toJson(writer, value.startprice)
        writer.name("stopbuy")
        // stopbuy is written through the boxed adapter, so unlike the other integer keys its value
        // may be null here.
        nullableIntAdapter.toJson(writer, value.stopbuy)
        writer.name("toptitle")
        nullableStringAdapter.toJson(writer, value.toptitle)
        // Closes the object opened by beginObject above; leaving it out would leave the writer's
        // nesting open.
        writer.endObject()
    }
}
