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
    private val options: JsonReader.Options = JsonReader.Options.of("jycs", "huaweipay", "mailreg", "flash_disabled_ts", "log_mask")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "jycs")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "flash_disabled_ts")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "log_mask")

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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { jycs_ = nullableBooleanAdapter.fromJson(reader); jycsSet = true }
                1 -> { huaweipay_ = nullableBooleanAdapter.fromJson(reader); huaweipaySet = true }
                2 -> { mailreg_ = nullableBooleanAdapter.fromJson(reader); mailregSet = true }
                3 -> { flash_disabled_ts_ = nullableLongAdapter.fromJson(reader); flash_disabled_tsSet = true }
                4 -> { log_mask_ = nullableStringAdapter.fromJson(reader); log_maskSet = true }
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
        writer.endObject()
    }
}
