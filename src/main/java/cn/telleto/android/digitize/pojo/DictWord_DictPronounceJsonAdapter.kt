/*
 * Reads and writes a DictWord.DictPronounce through Moshi as a JSON object of nine nullable string
 * properties. One shared String adapter handles every value. On reading, names are matched against
 * a prebuilt options table, and each value is kept in a local variable with a flag. Only the
 * flagged values are copied onto a new object. On writing, all nine names are emitted in a fixed
 * order, and null values follow the writer's own null handling.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 自动生成的代码，请勿修改！！！！！！
 * 自动生成的代码，请勿修改！！！！！！
 * 自动生成的代码，请勿修改！！！！！！
 */
class DictWord_DictPronounceJsonAdapter(moshi: Moshi) : JsonAdapter<DictWord.DictPronounce>() {
    /**
     * The position of each name fixes the index that selectName returns, from 0 to 8, and the when
     * branches below depend on those indexes. Reordering or adding names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("form", "lang", "name", "other", "pinyin", "pos", "scode", "symbol", "v")

    /**
     * The third argument only labels the adapter in error messages; this same adapter serves all
     * nine properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "form")

    override fun fromJson(reader: JsonReader): DictWord.DictPronounce {
        var form: String? = null
        var lang: String? = null
        var name: String? = null
        var other: String? = null
        var pinyin: String? = null
        var pos: String? = null
        var scode: String? = null
        var symbol: String? = null
        var v: String? = null
        // Each flag tells an absent key apart from an explicit JSON null. An absent key leaves the
        // DictPronounce default untouched, while "form": null overwrites form with null.
        var form_set = false
        var lang_set = false
        var name_set = false
        var other_set = false
        var pinyin_set = false
        var pos_set = false
        var scode_set = false
        var symbol_set = false
        var v_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value must be skipped so the
                    // reader lands on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, it is read again and the last value wins.
                    form = nullableStringAdapter.fromJson(reader)
                    form_set = true
                }
                1 -> {
                    lang = nullableStringAdapter.fromJson(reader)
                    lang_set = true
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = true
                }
                3 -> {
                    other = nullableStringAdapter.fromJson(reader)
                    other_set = true
                }
                4 -> {
                    pinyin = nullableStringAdapter.fromJson(reader)
                    pinyin_set = true
                }
                5 -> {
                    pos = nullableStringAdapter.fromJson(reader)
                    pos_set = true
                }
                6 -> {
                    scode = nullableStringAdapter.fromJson(reader)
                    scode_set = true
                }
                7 -> {
                    symbol = nullableStringAdapter.fromJson(reader)
                    symbol_set = true
                }
                8 -> {
                    v = nullableStringAdapter.fromJson(reader)
                    v_set = true
                }
            }
        }
        reader.endObject()
        // Unflagged fields keep whatever the no-arg constructor sets. For example, {"form":"x"}
        // assigns form only and leaves the other eight fields as constructed.
        return DictWord.DictPronounce().apply {
            if (form_set) {
                this.form = form
            }
            if (lang_set) {
                this.lang = lang
            }
            if (name_set) {
                this.name = name
            }
            if (other_set) {
                this.other = other
            }
            if (pinyin_set) {
                this.pinyin = pinyin
            }
            if (pos_set) {
                this.pos = pos
            }
            if (scode_set) {
                this.scode = scode
            }
            if (symbol_set) {
                this.symbol = symbol
            }
            if (v_set) {
                this.v = v
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DictWord.DictPronounce?) {
        // A null value is rejected here. Callers that need null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("form")
        nullableStringAdapter.toJson(writer, value.form)
        writer.name("lang")
        nullableStringAdapter.toJson(writer, value.lang)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("other")
        nullableStringAdapter.toJson(writer, value.other)
        writer.name("pinyin")
        nullableStringAdapter.toJson(writer, value.pinyin)
        writer.name("pos")
        nullableStringAdapter.toJson(writer, value.pos)
        writer.name("scode")
        nullableStringAdapter.toJson(writer, value.scode)
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value.symbol)
        writer.name("v")
        nullableStringAdapter.toJson(writer, value.v)
        writer.endObject()
    }

    /**
     * The 44 is only an initial capacity for the string builder.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DictWord.DictPronounce").append(')')
    }
}
