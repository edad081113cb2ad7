/*
 * Maps JSON objects to AppPromotionInfo and back through Moshi, delegating each value to an
 * adapter fetched once per type when this adapter is built, including those for the nested
 * ConditionInfo and PushClickInfo types. fromJson keeps every value in a local until the object
 * closes, then applies it to a new AppPromotionInfo(), so omitted keys keep that class's defaults.
 * Seven Int or Long fields reject a JSON null while the nine nullable ones accept it. toJson
 * passes all sixteen properties in the order of the options table.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

/**
 * JSON Adapter for AppPromotionInfo
 */
class AppPromotionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppPromotionInfo>() {
    /**
     * Keys must match exactly, mixed naming styles included: bannerFilePath and maxlotteryCount
     * are camel case while banner_img is snake case, so a JSON key banner_file_path falls to -1
     * and is skipped. Each list position is the branch number in fromJson.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of(
        "bannerFilePath",
        "banner_img",
        "click_count",
        "condition",
        "data",
        "last_time",
        "maxlotteryCount",
        "message",
        "mylotteryCount",
        "nid",
        "ntype",
        "push_click",
        "show_count",
        "title",
        "type",
        "weight",
    )
    /**
     * Shared by the six String? properties: bannerFilePath, banner_img, data, message, nid and
     * title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bannerFilePath")
    /**
     * Primitive int adapter for the six non-null Int properties: click_count, maxlotteryCount,
     * mylotteryCount, show_count, type and weight.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "click_count")
    private val nullableConditionInfoAdapter: JsonAdapter<AppPromotionInfo.ConditionInfo?> =
        moshi.adapter(AppPromotionInfo.ConditionInfo::class.java, emptySet(), "condition")
    /**
     * Used only for last_time.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "last_time")
    /**
     * ntype is the only Int read through the boxed type, so it alone may be null: {"ntype":null}
     * stores null, while {"type":null} throws.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ntype")
    /**
     * The nested condition and push_click objects are delegated to whatever adapters Moshi
     * resolves for their types; both are nullable.
     */
    private val nullablePushClickInfoAdapter: JsonAdapter<AppPromotionInfo.PushClickInfo?> =
        moshi.adapter(AppPromotionInfo.PushClickInfo::class.java, emptySet(), "push_click")

    /**
     * Capacity 38 = 21 for "GeneratedJsonAdapter(" + 16 for "AppPromotionInfo" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AppPromotionInfo").append(')')
    }

    /**
     * The reader must be at a JSON object, or beginObject throws. A null body needs the nullSafe()
     * wrapper.
     */
    override fun fromJson(reader: JsonReader2): AppPromotionInfo {
        reader.beginObject()
        var bannerFilePath: String? = null
        var banner_img: String? = null
        var click_count: Int? = null
        var condition: AppPromotionInfo.ConditionInfo? = null
        var data: String? = null
        var last_time: Long? = null
        var maxlotteryCount: Int? = null
        var message: String? = null
        var mylotteryCount: Int? = null
        var nid: String? = null
        var ntype: Int? = null
        var push_click: AppPromotionInfo.PushClickInfo? = null
        var show_count: Int? = null
        var title: String? = null
        var type: Int? = null
        var weight: Int? = null
        // One flag per nullable property lets an explicit null overwrite the default. The seven
        // non-null fields need no flag, because their locals can only be null when the key was
        // absent.
        var bannerFilePathSet = false
        var banner_imgSet = false
        var conditionSet = false
        var dataSet = false
        var messageSet = false
        var nidSet = false
        var ntypeSet = false
        var push_clickSet = false
        var titleSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bannerFilePath = nullableStringAdapter.fromJson(reader)
                    bannerFilePathSet = true
                }
                1 -> {
                    banner_img = nullableStringAdapter.fromJson(reader)
                    banner_imgSet = true
                }
                2 -> {
                    // A JSON null for click_count ends parsing with a JsonDataException that names
                    // the field and the reader path; the same holds for the other six non-null
                    // fields below.
                    click_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "click_count",
                        "click_count",
                        reader
                    )
                }
                3 -> {
                    condition = nullableConditionInfoAdapter.fromJson(reader)
                    conditionSet = true
                }
                4 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    dataSet = true
                }
                5 -> {
                    last_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "last_time",
                        "last_time",
                        reader
                    )
                }
                6 -> {
                    maxlotteryCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxlotteryCount",
                        "maxlotteryCount",
                        reader
                    )
                }
                7 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                8 -> {
                    mylotteryCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mylotteryCount",
                        "mylotteryCount",
                        reader
                    )
                }
                9 -> {
                    nid = nullableStringAdapter.fromJson(reader)
                    nidSet = true
                }
                10 -> {
                    ntype = nullableIntAdapter.fromJson(reader)
                    ntypeSet = true
                }
                11 -> {
                    push_click = nullablePushClickInfoAdapter.fromJson(reader)
                    push_clickSet = true
                }
                12 -> {
                    show_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "show_count",
                        "show_count",
                        reader
                    )
                }
                13 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                14 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                15 -> {
                    weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weight",
                        "weight",
                        reader
                    )
                }
                -1 -> {
                    // Drops the unknown name and its entire value, nested structures included, so
                    // the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object; values are applied only after this, so a failure partway through
        // returns no partially filled AppPromotionInfo.
        reader.endObject()

        return AppPromotionInfo().apply {
            if (bannerFilePathSet) this.bannerFilePath = bannerFilePath
            if (banner_imgSet) this.banner_img = banner_img
            // {"click_count":4} assigns 4, while a body with no click_count key keeps the
            // constructor's value.
            this.click_count = click_count ?: this.click_count
            if (conditionSet) this.condition = condition
            if (dataSet) this.data = data
            this.last_time = last_time ?: this.last_time
            this.maxlotteryCount = maxlotteryCount ?: this.maxlotteryCount
            if (messageSet) this.message = message
            this.mylotteryCount = mylotteryCount ?: this.mylotteryCount
            if (nidSet) this.nid = nid
            // An explicit JSON null clears ntype, as it does for the other flagged properties;
            // leaving the key out keeps the default.
            if (ntypeSet) this.ntype = ntype
            if (push_clickSet) this.push_click = push_click
            this.show_count = show_count ?: this.show_count
            if (titleSet) this.title = title
            this.type = type ?: this.type
            this.weight = weight ?: this.weight
        }
    }

    /**
     * A null value_ is refused, so nullability must come from nullSafe(). Properties go out under
     * the same names and in the same order as options, so this output parses back into the same
     * fields.
     */
    override fun toJson(writer: JsonWriter2, value_: AppPromotionInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("bannerFilePath")
        nullableStringAdapter.toJson(writer, value_.bannerFilePath)
        writer.name("banner_img")
        nullableStringAdapter.toJson(writer, value_.banner_img)
        writer.name("click_count")
        intAdapter.toJson(writer, value_.click_count)
        writer.name("condition")
        nullableConditionInfoAdapter.toJson(writer, value_.condition)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.name("last_time")
        longAdapter.toJson(writer, value_.last_time)
        writer.name("maxlotteryCount")
        intAdapter.toJson(writer, value_.maxlotteryCount)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("mylotteryCount")
        intAdapter.toJson(writer, value_.mylotteryCount)
        writer.name("nid")
        nullableStringAdapter.toJson(writer, value_.nid)
        writer.name("ntype")
        nullableIntAdapter.toJson(writer, value_.ntype)
        writer.name("push_click")
        nullablePushClickInfoAdapter.toJson(writer, value_.push_click)
        writer.name("show_count")
        intAdapter.toJson(writer, value_.show_count)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}
