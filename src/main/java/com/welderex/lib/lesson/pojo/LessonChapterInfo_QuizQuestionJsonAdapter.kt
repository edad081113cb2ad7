package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.lesson.pojo.LessonChapterInfo.*
import com.welderex.lib.lesson.pojo.LessonChapterInfo.QuizQuestion.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LessonChapterInfo_QuizQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<LessonChapterInfo.QuizQuestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "answerList", "answer", "myAnswer", "emptyAnswer", "title", "option", "imgoption", "audio_id", "piclist", "mode")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "answerList")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "emptyAnswer")
    private val nullableListOfPicItemAdapter: JsonAdapter<List<PicItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PicItem::class.java), emptySet(), "imgoption")

    override fun toString(): String = "GeneratedJsonAdapter(LessonChapterInfo.QuizQuestion)"

    override fun fromJson(reader: JsonReader): LessonChapterInfo.QuizQuestion {
        var type_: Int? = null
        var id_: String? = null
        var idSet = false
        var answerList_: List<String>? = null
        var answerListSet = false
        var answer_: String? = null
        var answerSet = false
        var myAnswer_: String? = null
        var myAnswerSet = false
        var emptyAnswer_: Boolean? = null
        var emptyAnswerSet = false
        var title_: String? = null
        var titleSet = false
        var option_: List<String>? = null
        var optionSet = false
        var imgoption_: List<PicItem>? = null
        var imgoptionSet = false
        var audio_id_: String? = null
        var audio_idSet = false
        var piclist_: List<PicItem>? = null
        var piclistSet = false
        var mode_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> { id_ = nullableStringAdapter.fromJson(reader); idSet = true }
                2 -> { answerList_ = nullableListOfStringAdapter.fromJson(reader); answerListSet = true }
                3 -> { answer_ = nullableStringAdapter.fromJson(reader); answerSet = true }
                4 -> { myAnswer_ = nullableStringAdapter.fromJson(reader); myAnswerSet = true }
                5 -> { emptyAnswer_ = nullableBooleanAdapter.fromJson(reader); emptyAnswerSet = true }
                6 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                7 -> { option_ = nullableListOfStringAdapter.fromJson(reader); optionSet = true }
                8 -> { imgoption_ = nullableListOfPicItemAdapter.fromJson(reader); imgoptionSet = true }
                9 -> { audio_id_ = nullableStringAdapter.fromJson(reader); audio_idSet = true }
                10 -> { piclist_ = nullableListOfPicItemAdapter.fromJson(reader); piclistSet = true }
                11 -> mode_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonChapterInfo.QuizQuestion().apply {
            if (type_ != null) this.type = type_
            if (idSet) this.id = id_
            if (answerListSet) this.answerList = answerList_
            if (answerSet) this.answer = answer_
            if (myAnswerSet) this.myAnswer = myAnswer_
            if (emptyAnswerSet) this.emptyAnswer = emptyAnswer_
            if (titleSet) this.title = title_
            if (optionSet) this.option = option_
            if (imgoptionSet) this.imgoption = imgoption_
            if (audio_idSet) this.audio_id = audio_id_
            if (piclistSet) this.piclist = piclist_
            if (mode_ != null) this.mode = mode_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LessonChapterInfo.QuizQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("answerList")
        nullableListOfStringAdapter.toJson(writer, value_.answerList)
        writer.name("answer")
        nullableStringAdapter.toJson(writer, value_.answer)
        writer.name("myAnswer")
        nullableStringAdapter.toJson(writer, value_.myAnswer)
        writer.name("emptyAnswer")
        nullableBooleanAdapter.toJson(writer, value_.emptyAnswer)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("option")
        nullableListOfStringAdapter.toJson(writer, value_.option)
        writer.name("imgoption")
        nullableListOfPicItemAdapter.toJson(writer, value_.imgoption)
        writer.name("audio_id")
        nullableStringAdapter.toJson(writer, value_.audio_id)
        writer.name("piclist")
        nullableListOfPicItemAdapter.toJson(writer, value_.piclist)
        writer.name("mode")
        intAdapter.toJson(writer, value_.mode)
        writer.endObject()
    }
}
