package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.lesson.pojo.LessonChapterInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LessonChapterInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LessonChapterInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isDownload", "atype", "dtype", "cover", "introduction", "title", "title_up", "title_down", "background", "foreground", "introduce_banner", "grant", "content")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "isDownload")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "grant")
    private val nullableListOfLessonSequenceInfoAdapter: JsonAdapter<List<LessonSequenceInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LessonSequenceInfo::class.java), emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(LessonChapterInfo)"

    override fun fromJson(reader: JsonReader): LessonChapterInfo {
        var id_: String? = null
        var idSet = false
        var isDownload_: Int? = null
        var atype_: String? = null
        var atypeSet = false
        var dtype_: String? = null
        var dtypeSet = false
        var cover_: String? = null
        var coverSet = false
        var introduction_: String? = null
        var introductionSet = false
        var title_: String? = null
        var titleSet = false
        var title_up_: String? = null
        var title_upSet = false
        var title_down_: String? = null
        var title_downSet = false
        var background_: String? = null
        var backgroundSet = false
        var foreground_: String? = null
        var foregroundSet = false
        var introduce_banner_: String? = null
        var introduce_bannerSet = false
        var grant_: Int? = null
        var grantSet = false
        var content_: List<LessonSequenceInfo>? = null
        var contentSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { id_ = nullableStringAdapter.fromJson(reader); idSet = true }
                1 -> isDownload_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDownload", "isDownload", reader)
                2 -> { atype_ = nullableStringAdapter.fromJson(reader); atypeSet = true }
                3 -> { dtype_ = nullableStringAdapter.fromJson(reader); dtypeSet = true }
                4 -> { cover_ = nullableStringAdapter.fromJson(reader); coverSet = true }
                5 -> { introduction_ = nullableStringAdapter.fromJson(reader); introductionSet = true }
                6 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                7 -> { title_up_ = nullableStringAdapter.fromJson(reader); title_upSet = true }
                8 -> { title_down_ = nullableStringAdapter.fromJson(reader); title_downSet = true }
                9 -> { background_ = nullableStringAdapter.fromJson(reader); backgroundSet = true }
                10 -> { foreground_ = nullableStringAdapter.fromJson(reader); foregroundSet = true }
                11 -> { introduce_banner_ = nullableStringAdapter.fromJson(reader); introduce_bannerSet = true }
                12 -> { grant_ = nullableIntAdapter.fromJson(reader); grantSet = true }
                13 -> { content_ = nullableListOfLessonSequenceInfoAdapter.fromJson(reader); contentSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonChapterInfo().apply {
            if (idSet) this.id = id_
            if (isDownload_ != null) this.isDownload = isDownload_
            if (atypeSet) this.atype = atype_
            if (dtypeSet) this.dtype = dtype_
            if (coverSet) this.cover = cover_
            if (introductionSet) this.introduction = introduction_
            if (titleSet) this.title = title_
            if (title_upSet) this.title_up = title_up_
            if (title_downSet) this.title_down = title_down_
            if (backgroundSet) this.background = background_
            if (foregroundSet) this.foreground = foreground_
            if (introduce_bannerSet) this.introduce_banner = introduce_banner_
            if (grantSet) this.grant = grant_
            if (contentSet) this.content = content_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LessonChapterInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isDownload")
        intAdapter.toJson(writer, value_.isDownload)
        writer.name("atype")
        nullableStringAdapter.toJson(writer, value_.atype)
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, value_.dtype)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("introduction")
        nullableStringAdapter.toJson(writer, value_.introduction)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("title_up")
        nullableStringAdapter.toJson(writer, value_.title_up)
        writer.name("title_down")
        nullableStringAdapter.toJson(writer, value_.title_down)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("foreground")
        nullableStringAdapter.toJson(writer, value_.foreground)
        writer.name("introduce_banner")
        nullableStringAdapter.toJson(writer, value_.introduce_banner)
        writer.name("grant")
        nullableIntAdapter.toJson(writer, value_.grant)
        writer.name("content")
        nullableListOfLessonSequenceInfoAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
