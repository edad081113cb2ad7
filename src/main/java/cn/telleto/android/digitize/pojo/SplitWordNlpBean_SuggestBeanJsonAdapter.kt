/*
 * Converts SplitWordNlpBean.SuggestBean to and from JSON with Moshi for the keys isPhrases, pos,
 * uwid and word, and skips any other key. fromJson reads the object in one pass. The three String
 * fields use presence flags, so only keys that appeared overwrite the constructor's values.
 * isPhrases goes through a primitive boolean adapter and may be missing but not null. toJson
 * writes all four keys in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SplitWordNlpBean_SuggestBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<SplitWordNlpBean.SuggestBean>() {

  /**
   * The order of names fixes the indices 0 to 3 matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPhrases", "pos", "uwid", "word")

  /**
   * The primitive boolean adapter cannot yield null, so case 0 turns a null result into the error
   * from Util.unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "isPhrases")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pos")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SplitWordNlpBean.SuggestBean").append(')') }

  override fun fromJson(reader: JsonReader): SplitWordNlpBean.SuggestBean {
    reader.beginObject()
    var isPhrases: Boolean? = null
    var pos: String? = null
    var uwid: String? = null
    var word: String? = null
    var posSet = 0
    var uwidSet = 0
    var wordSet = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A missing isPhrases key is tolerated, but "isPhrases": null throws, naming both the
          // property and the JSON key.
          isPhrases = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isPhrases", "isPhrases", reader)
        }
        1 -> {
          pos = nullableStringAdapter.fromJson(reader)
          posSet = 1
        }
        2 -> {
          uwid = nullableStringAdapter.fromJson(reader)
          uwidSet = 1
        }
        3 -> {
          word = nullableStringAdapter.fromJson(reader)
          wordSet = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = SplitWordNlpBean.SuggestBean()
    // For example, {"word":"x"} keeps the constructor's isPhrases, while {"isPhrases": true} sets
    // it to true.
    result.isPhrases = isPhrases ?: result.isPhrases
    if (posSet != 0) result.pos = pos
    if (uwidSet != 0) result.uwid = uwid
    if (wordSet != 0) result.word = word
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SplitWordNlpBean.SuggestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPhrases")
    // isPhrases is always written as a JSON boolean, never as null.
    booleanAdapter.toJson(writer, value_.isPhrases)
    writer.name("pos")
    nullableStringAdapter.toJson(writer, value_.pos)
    writer.name("uwid")
    nullableStringAdapter.toJson(writer, value_.uwid)
    writer.name("word")
    nullableStringAdapter.toJson(writer, value_.word)
    writer.endObject()
  }
}
