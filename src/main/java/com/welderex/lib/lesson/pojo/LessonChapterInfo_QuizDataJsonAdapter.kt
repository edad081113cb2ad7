package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.lesson.pojo.LessonChapterInfo.*
import com.welderex.lib.lesson.pojo.LessonChapterInfo.QuizData.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LessonChapterInfo_QuizDataJsonAdapter(moshi: Moshi) : JsonAdapter<LessonChapterInfo.QuizData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "article", "datas", "audio_id", "piclist")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableListOfQuizQuestionAdapter: JsonAdapter<List<QuizQuestion>?> = moshi.adapter(Types.newParameterizedType(List::class.java, QuizQuestion::class.java), emptySet(), "datas")
    private val nullableListOfPicItemAdapter: JsonAdapter<List<PicItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PicItem::class.java), emptySet(), "piclist")

    override fun toString(): String = "GeneratedJsonAdapter(LessonChapterInfo.QuizData)"

    override fun fromJson(reader: JsonReader): LessonChapterInfo.QuizData {
        var title_: String? = null
        var titleSet = false
        var article_: String? = null
        var articleSet = false
        var datas_: List<QuizQuestion>? = null
        var datasSet = false
        var audio_id_: String? = null
        var audio_idSet = false
        var piclist_: List<PicItem>? = null
        var piclistSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                1 -> { article_ = nullableStringAdapter.fromJson(reader); articleSet = true }
                2 -> { datas_ = nullableListOfQuizQuestionAdapter.fromJson(reader); datasSet = true }
                3 -> { audio_id_ = nullableStringAdapter.fromJson(reader); audio_idSet = true }
                4 -> { piclist_ = nullableListOfPicItemAdapter.fromJson(reader); piclistSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonChapterInfo.QuizData().apply {
            if (titleSet) this.title = title_
            if (articleSet) this.article = article_
            if (datasSet) this.datas = datas_
            if (audio_idSet) this.audio_id = audio_id_
            if (piclistSet) this.piclist = piclist_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LessonChapterInfo.QuizData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("article")
        nullableStringAdapter.toJson(writer, value_.article)
        writer.name("datas")
        nullableListOfQuizQuestionAdapter.toJson(writer, value_.datas)
        writer.name("audio_id")
        nullableStringAdapter.toJson(writer, value_.audio_id)
        writer.name("piclist")
        nullableListOfPicItemAdapter.toJson(writer, value_.piclist)
        writer.endObject()
    }
}
