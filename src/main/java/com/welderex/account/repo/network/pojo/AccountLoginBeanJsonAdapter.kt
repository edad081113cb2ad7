package com.welderex.account.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.account.repo.network.pojo.AccountLoginBean.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AccountLoginBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountLoginBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "msg", "servertime", "user", "flashmob", "flashticket", "aliflashmob", "aliflashticket")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")
    private val nullableAppAccountInfoAdapter: JsonAdapter<AppAccountInfo?> = moshi.adapter(AppAccountInfo::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(AccountLoginBean)"

    override fun fromJson(reader: JsonReader): AccountLoginBean {
        var state_: Int? = null
        var msg_: String? = null
        var msgSet = false
        var servertime_: String? = null
        var servertimeSet = false
        var user_: AppAccountInfo? = null
        var userSet = false
        var flashmob_: String? = null
        var flashmobSet = false
        var flashticket_: String? = null
        var flashticketSet = false
        var aliflashmob_: String? = null
        var aliflashmobSet = false
        var aliflashticket_: String? = null
        var aliflashticketSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> { msg_ = nullableStringAdapter.fromJson(reader); msgSet = true }
                2 -> { servertime_ = nullableStringAdapter.fromJson(reader); servertimeSet = true }
                3 -> { user_ = nullableAppAccountInfoAdapter.fromJson(reader); userSet = true }
                4 -> { flashmob_ = nullableStringAdapter.fromJson(reader); flashmobSet = true }
                5 -> { flashticket_ = nullableStringAdapter.fromJson(reader); flashticketSet = true }
                6 -> { aliflashmob_ = nullableStringAdapter.fromJson(reader); aliflashmobSet = true }
                7 -> { aliflashticket_ = nullableStringAdapter.fromJson(reader); aliflashticketSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountLoginBean().apply {
            if (state_ != null) this.state = state_
            if (msgSet) this.msg = msg_
            if (servertimeSet) this.servertime = servertime_
            if (userSet) this.user = user_
            if (flashmobSet) this.flashmob = flashmob_
            if (flashticketSet) this.flashticket = flashticket_
            if (aliflashmobSet) this.aliflashmob = aliflashmob_
            if (aliflashticketSet) this.aliflashticket = aliflashticket_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountLoginBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("user")
        nullableAppAccountInfoAdapter.toJson(writer, value_.user)
        writer.name("flashmob")
        nullableStringAdapter.toJson(writer, value_.flashmob)
        writer.name("flashticket")
        nullableStringAdapter.toJson(writer, value_.flashticket)
        writer.name("aliflashmob")
        nullableStringAdapter.toJson(writer, value_.aliflashmob)
        writer.name("aliflashticket")
        nullableStringAdapter.toJson(writer, value_.aliflashticket)
        writer.endObject()
    }
}
