package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.lesson.pojo.LessonChapterInfo.*
import com.welderex.lib.lesson.pojo.LessonChapterInfo.PicItem.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LessonChapterInfo_PicItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonChapterInfo.PicItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img", "width", "height")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "img")

    override fun toString(): String = "GeneratedJsonAdapter(LessonChapterInfo.PicItem)"

    override fun fromJson(reader: JsonReader): LessonChapterInfo.PicItem {
        var img_: String? = null
        var imgSet = false
        var width_: String? = null
        var widthSet = false
        var height_: String? = null
        var heightSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { img_ = nullableStringAdapter.fromJson(reader); imgSet = true }
                1 -> { width_ = nullableStringAdapter.fromJson(reader); widthSet = true }
                2 -> { height_ = nullableStringAdapter.fromJson(reader); heightSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonChapterInfo.PicItem().apply {
            if (imgSet) this.img = img_
            if (widthSet) this.width = width_
            if (heightSet) this.height = height_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LessonChapterInfo.PicItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img")
        nullableStringAdapter.toJson(writer, value_.img)
        writer.name("width")
        nullableStringAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
