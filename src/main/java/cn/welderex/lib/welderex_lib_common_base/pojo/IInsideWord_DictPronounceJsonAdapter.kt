package cn.welderex.lib.welderex_lib_common_base.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord.*
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord.DictPronounce.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class IInsideWord_DictPronounceJsonAdapter(moshi: Moshi) : JsonAdapter<IInsideWord.DictPronounce>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "symbol", "other", "lang", "v", "form", "pos", "scode", "pinyin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(IInsideWord.DictPronounce)"

    override fun fromJson(reader: JsonReader): IInsideWord.DictPronounce {
        var name_: String? = null
        var nameSet = false
        var symbol_: String? = null
        var symbolSet = false
        var other_: String? = null
        var otherSet = false
        var lang_: String? = null
        var langSet = false
        var v_: String? = null
        var vSet = false
        var form_: String? = null
        var formSet = false
        var pos_: String? = null
        var posSet = false
        var scode_: String? = null
        var scodeSet = false
        var pinyin_: String? = null
        var pinyinSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { name_ = nullableStringAdapter.fromJson(reader); nameSet = true }
                1 -> { symbol_ = nullableStringAdapter.fromJson(reader); symbolSet = true }
                2 -> { other_ = nullableStringAdapter.fromJson(reader); otherSet = true }
                3 -> { lang_ = nullableStringAdapter.fromJson(reader); langSet = true }
                4 -> { v_ = nullableStringAdapter.fromJson(reader); vSet = true }
                5 -> { form_ = nullableStringAdapter.fromJson(reader); formSet = true }
                6 -> { pos_ = nullableStringAdapter.fromJson(reader); posSet = true }
                7 -> { scode_ = nullableStringAdapter.fromJson(reader); scodeSet = true }
                8 -> { pinyin_ = nullableStringAdapter.fromJson(reader); pinyinSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IInsideWord.DictPronounce().apply {
            if (nameSet) this.name = name_
            if (symbolSet) this.symbol = symbol_
            if (otherSet) this.other = other_
            if (langSet) this.lang = lang_
            if (vSet) this.v = v_
            if (formSet) this.form = form_
            if (posSet) this.pos = pos_
            if (scodeSet) this.scode = scode_
            if (pinyinSet) this.pinyin = pinyin_
        }
    }

    override fun toJson(writer: JsonWriter, value_: IInsideWord.DictPronounce?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value_.symbol)
        writer.name("other")
        nullableStringAdapter.toJson(writer, value_.other)
        writer.name("lang")
        nullableStringAdapter.toJson(writer, value_.lang)
        writer.name("v")
        nullableStringAdapter.toJson(writer, value_.v)
        writer.name("form")
        nullableStringAdapter.toJson(writer, value_.form)
        writer.name("pos")
        nullableStringAdapter.toJson(writer, value_.pos)
        writer.name("scode")
        nullableStringAdapter.toJson(writer, value_.scode)
        writer.name("pinyin")
        nullableStringAdapter.toJson(writer, value_.pinyin)
        writer.endObject()
    }
}
