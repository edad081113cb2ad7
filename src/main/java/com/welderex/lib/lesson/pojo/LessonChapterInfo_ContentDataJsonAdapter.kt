package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.lesson.pojo.LessonChapterInfo.*
import com.welderex.lib.lesson.pojo.LessonChapterInfo.ContentData.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LessonChapterInfo_ContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<LessonChapterInfo.ContentData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pdfurl", "videoid", "audioid", "list", "text", "quiz")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pdfurl")
    private val nullableListOfLessonImageTextInfoAdapter: JsonAdapter<List<LessonImageTextInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LessonImageTextInfo::class.java), emptySet(), "list")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "text")
    private val nullableListOfQuizDataAdapter: JsonAdapter<List<QuizData>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QuizData::class.java), emptySet(), "quiz")

    override fun toString(): String = "GeneratedJsonAdapter(LessonChapterInfo.ContentData)"

    override fun fromJson(reader: JsonReader): LessonChapterInfo.ContentData {
        var pdfurl_: String? = null
        var pdfurlSet = false
        var videoId_: String? = null
        var videoIdSet = false
        var audioId_: String? = null
        var audioIdSet = false
        var list_: List<LessonImageTextInfo>? = null
        var listSet = false
        var text_: List<String>? = null
        var textSet = false
        var quiz_: List<QuizData>? = null
        var quizSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { pdfurl_ = nullableStringAdapter.fromJson(reader); pdfurlSet = true }
                1 -> { videoId_ = nullableStringAdapter.fromJson(reader); videoIdSet = true }
                2 -> { audioId_ = nullableStringAdapter.fromJson(reader); audioIdSet = true }
                3 -> { list_ = nullableListOfLessonImageTextInfoAdapter.fromJson(reader); listSet = true }
                4 -> { text_ = nullableListOfStringAdapter.fromJson(reader); textSet = true }
                5 -> { quiz_ = nullableListOfQuizDataAdapter.fromJson(reader); quizSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonChapterInfo.ContentData().apply {
            if (pdfurlSet) this.pdfurl = pdfurl_
            if (videoIdSet) this.videoId = videoId_
            if (audioIdSet) this.audioId = audioId_
            if (listSet) this.list = list_
            if (textSet) this.text = text_
            if (quizSet) this.quiz = quiz_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LessonChapterInfo.ContentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pdfurl")
        nullableStringAdapter.toJson(writer, value_.pdfurl)
        writer.name("videoid")
        nullableStringAdapter.toJson(writer, value_.videoId)
        writer.name("audioid")
        nullableStringAdapter.toJson(writer, value_.audioId)
        writer.name("list")
        nullableListOfLessonImageTextInfoAdapter.toJson(writer, value_.list)
        writer.name("text")
        nullableListOfStringAdapter.toJson(writer, value_.text)
        writer.name("quiz")
        nullableListOfQuizDataAdapter.toJson(writer, value_.quiz)
        writer.endObject()
    }
}
