/*
 * Converts BianxiWordInfo.BianxiHeadInfo to and from a six-key JSON object through Moshi. Reading
 * matches each name against a fixed options table and decodes the value with one of two delegate
 * adapters. It copies a field onto a fresh object only when its key appeared, so absent keys keep
 * the class defaults while explicit nulls overwrite them. Writing emits all six keys in one fixed
 * order, nulls included.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BianxiWordInfo_BianxiHeadInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BianxiWordInfo.BianxiHeadInfo>() {
    /**
     * The order here fixes the indexes selectName returns in fromJson (chn is 0, word is 5), so
     * reordering it without the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chn",
            "def", "pinyin", "pos", "pron", "word")

    /**
     * This one nullable String adapter is shared by all five string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chn")

    private val nullableListOfDictPronounceAdapter: JsonAdapter<List<DictWord.DictPronounce>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DictWord.DictPronounce::class.java), emptySet(), "pron")

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("BianxiWordInfo.BianxiHeadInfo")
            .append(')') }

    override fun fromJson(reader: JsonReader): BianxiWordInfo.BianxiHeadInfo {
        var chn: String? = null
        var def: String? = null
        var pinyin: String? = null
        var pos: String? = null
        var pron: List<DictWord.DictPronounce>? = null
        var word: String? = null
        // Each Set flag tells a missing key apart from a JSON null: both leave the local null, but
        // only a present key marks its field for assignment.
        var chnSet: Boolean = false
        var defSet: Boolean = false
        var pinyinSet: Boolean = false
        var posSet: Boolean = false
        var pronSet: Boolean = false
        var wordSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> { chn = nullableStringAdapter.fromJson(reader)
                        chnSet = true }
                1 -> { def = nullableStringAdapter.fromJson(reader)
                        defSet = true }
                2 -> { pinyin = nullableStringAdapter.fromJson(reader)
                        pinyinSet = true }
                3 -> { pos = nullableStringAdapter.fromJson(reader)
                        posSet = true }
                4 -> { pron = nullableListOfDictPronounceAdapter.fromJson(reader)
                    pronSet = true }
                5 -> { word = nullableStringAdapter.fromJson(reader)
                        wordSet = true }
                -1 -> { // Unknown name, skip it.
                        // selectName gives -1 for a key outside options, and both the name and its
                        // whole value, even a nested object, must be consumed before the next key
                        // can be read.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // The object is built with its no-argument constructor first so its own defaults survive
        // omitted keys; for example {"word":null} changes only word, to null.
        val result = BianxiWordInfo.BianxiHeadInfo()
        if (chnSet) {
            result.chn = chn
        }
        if (defSet) {
            result.def= def
        }
        if (pinyinSet) {
            result.pinyin= pinyin
        }
        if (posSet) {
            result.pos= pos
        }
        if (pronSet) {
            result.pron = pron
        }
        if (wordSet) {
            result.word= word
        }
        return result
    }

    override fun toJson(writer: JsonWriter, info: BianxiWordInfo.BianxiHeadInfo?) {
        // Only non-null values are accepted; to write nulls, wrap this adapter with nullSafe().
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chn")
        nullableStringAdapter.toJson(writer, info.chn)
        writer.name("def")
        nullableStringAdapter.toJson(writer, info.def)
        writer.name("pinyin")
        nullableStringAdapter.toJson(writer, info.pinyin)
        writer.name("pos")
        nullableStringAdapter.toJson(writer, info.pos)
        writer.name("pron")
        nullableListOfDictPronounceAdapter.toJson(writer, info.pron)
        writer.name("word")
        nullableStringAdapter.toJson(writer, info.word)
        writer.endObject()
    }
}
