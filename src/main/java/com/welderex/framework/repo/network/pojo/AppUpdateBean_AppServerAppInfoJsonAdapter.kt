package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.framework.repo.network.pojo.AppUpdateBean.*
import com.welderex.framework.repo.network.pojo.AppUpdateBean.AppServerAppInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AppUpdateBean_AppServerAppInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateBean.AppServerAppInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jycs", "huaweipay", "mailreg", "flash_disabled_ts", "log_mask", "mall", "mallkefu", "mallclosecontent", "corpId", "wxUrl", "emulatorSupported", "emulatorIdentifier")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "jycs")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "flash_disabled_ts")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "log_mask")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "emulatorIdentifier")

    override fun toString(): String = "GeneratedJsonAdapter(AppUpdateBean.AppServerAppInfo)"

    override fun fromJson(reader: JsonReader): AppUpdateBean.AppServerAppInfo {
        var jycs_: Boolean? = null
        var jycsSet = false
        var huaweipay_: Boolean? = null
        var huaweipaySet = false
        var mailreg_: Boolean? = null
        var mailregSet = false
        var flash_disabled_ts_: Long? = null
        var flash_disabled_tsSet = false
        var log_mask_: String? = null
        var log_maskSet = false
        var mall_: Boolean? = null
        var mallSet = false
        var mallkefu_: String? = null
        var mallkefuSet = false
        var mallclosecontent_: String? = null
        var mallclosecontentSet = false
        var corpId_: String? = null
        var corpIdSet = false
        var wxUrl_: String? = null
        var wxUrlSet = false
        var emulatorSupported_: Boolean? = null
        var emulatorSupportedSet = false
        var emulatorIdentifier_: List<String>? = null
        var emulatorIdentifierSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { jycs_ = nullableBooleanAdapter.fromJson(reader); jycsSet = true }
                1 -> { huaweipay_ = nullableBooleanAdapter.fromJson(reader); huaweipaySet = true }
                2 -> { mailreg_ = nullableBooleanAdapter.fromJson(reader); mailregSet = true }
                3 -> { flash_disabled_ts_ = nullableLongAdapter.fromJson(reader); flash_disabled_tsSet = true }
                4 -> { log_mask_ = nullableStringAdapter.fromJson(reader); log_maskSet = true }
                5 -> { mall_ = nullableBooleanAdapter.fromJson(reader); mallSet = true }
                6 -> { mallkefu_ = nullableStringAdapter.fromJson(reader); mallkefuSet = true }
                7 -> { mallclosecontent_ = nullableStringAdapter.fromJson(reader); mallclosecontentSet = true }
                8 -> { corpId_ = nullableStringAdapter.fromJson(reader); corpIdSet = true }
                9 -> { wxUrl_ = nullableStringAdapter.fromJson(reader); wxUrlSet = true }
                10 -> { emulatorSupported_ = nullableBooleanAdapter.fromJson(reader); emulatorSupportedSet = true }
                11 -> { emulatorIdentifier_ = nullableListOfStringAdapter.fromJson(reader); emulatorIdentifierSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppUpdateBean.AppServerAppInfo().apply {
            if (jycsSet) this.jycs = jycs_
            if (huaweipaySet) this.huaweipay = huaweipay_
            if (mailregSet) this.mailreg = mailreg_
            if (flash_disabled_tsSet) this.flash_disabled_ts = flash_disabled_ts_
            if (log_maskSet) this.log_mask = log_mask_
            if (mallSet) this.mall = mall_
            if (mallkefuSet) this.mallkefu = mallkefu_
            if (mallclosecontentSet) this.mallclosecontent = mallclosecontent_
            if (corpIdSet) this.corpId = corpId_
            if (wxUrlSet) this.wxUrl = wxUrl_
            if (emulatorSupportedSet) this.emulatorSupported = emulatorSupported_
            if (emulatorIdentifierSet) this.emulatorIdentifier = emulatorIdentifier_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateBean.AppServerAppInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jycs")
        nullableBooleanAdapter.toJson(writer, value_.jycs)
        writer.name("huaweipay")
        nullableBooleanAdapter.toJson(writer, value_.huaweipay)
        writer.name("mailreg")
        nullableBooleanAdapter.toJson(writer, value_.mailreg)
        writer.name("flash_disabled_ts")
        nullableLongAdapter.toJson(writer, value_.flash_disabled_ts)
        writer.name("log_mask")
        nullableStringAdapter.toJson(writer, value_.log_mask)
        writer.name("mall")
        nullableBooleanAdapter.toJson(writer, value_.mall)
        writer.name("mallkefu")
        nullableStringAdapter.toJson(writer, value_.mallkefu)
        writer.name("mallclosecontent")
        nullableStringAdapter.toJson(writer, value_.mallclosecontent)
        writer.name("corpId")
        nullableStringAdapter.toJson(writer, value_.corpId)
        writer.name("wxUrl")
        nullableStringAdapter.toJson(writer, value_.wxUrl)
        writer.name("emulatorSupported")
        nullableBooleanAdapter.toJson(writer, value_.emulatorSupported)
        writer.name("emulatorIdentifier")
        nullableListOfStringAdapter.toJson(writer, value_.emulatorIdentifier)
        writer.endObject()
    }
}
