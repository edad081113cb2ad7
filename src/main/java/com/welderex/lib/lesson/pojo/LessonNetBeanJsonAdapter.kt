package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LessonNetBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LessonNetBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("courseinfo", "md5", "state", "msg", "servertime")
    private val nullableLessonChapterInfoAdapter: JsonAdapter<LessonChapterInfo?> = moshi.adapter(LessonChapterInfo::class.java, emptySet(), "courseinfo")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "md5")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String = "GeneratedJsonAdapter(LessonNetBean)"

    override fun fromJson(reader: JsonReader): LessonNetBean {
        var courseinfo_: LessonChapterInfo? = null
        var courseinfoSet = false
        var md5_: String? = null
        var md5Set = false
        var state_: Int? = null
        var msg_: String? = null
        var msgSet = false
        var servertime_: String? = null
        var servertimeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { courseinfo_ = nullableLessonChapterInfoAdapter.fromJson(reader); courseinfoSet = true }
                1 -> { md5_ = nullableStringAdapter.fromJson(reader); md5Set = true }
                2 -> state_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                3 -> { msg_ = nullableStringAdapter.fromJson(reader); msgSet = true }
                4 -> { servertime_ = nullableStringAdapter.fromJson(reader); servertimeSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonNetBean().apply {
            if (courseinfoSet) this.courseinfo = courseinfo_
            if (md5Set) this.md5 = md5_
            if (state_ != null) this.state = state_
            if (msgSet) this.msg = msg_
            if (servertimeSet) this.servertime = servertime_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LessonNetBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("courseinfo")
        nullableLessonChapterInfoAdapter.toJson(writer, value_.courseinfo)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value_.md5)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.endObject()
    }
}
