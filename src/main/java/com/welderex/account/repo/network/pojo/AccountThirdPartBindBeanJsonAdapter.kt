package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.account.repo.network.pojo.AccountThirdPartBindBean.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class AccountThirdPartBindBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountThirdPartBindBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "msg", "servertime", "org_acc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

    override fun toString(): String = "GeneratedJsonAdapter(AccountThirdPartBindBean)"

    override fun fromJson(reader: JsonReader): AccountThirdPartBindBean {
        var state_: Int? = null
        var msg_: String? = null
        var msgSet = false
        var servertime_: String? = null
        var servertimeSet = false
        var org_acc_: String? = null
        var org_accSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> { msg_ = nullableStringAdapter.fromJson(reader); msgSet = true }
                2 -> { servertime_ = nullableStringAdapter.fromJson(reader); servertimeSet = true }
                3 -> { org_acc_ = nullableStringAdapter.fromJson(reader); org_accSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountThirdPartBindBean().apply {
            if (state_ != null) this.state = state_
            if (msgSet) this.msg = msg_
            if (servertimeSet) this.servertime = servertime_
            if (org_accSet) this.org_acc = org_acc_
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountThirdPartBindBean?) {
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
        writer.name("org_acc")
        nullableStringAdapter.toJson(writer, value_.org_acc)
        writer.endObject()
    }
}
