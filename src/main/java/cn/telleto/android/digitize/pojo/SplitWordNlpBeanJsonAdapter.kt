/*
 * Converts SplitWordNlpBean to and from JSON with Moshi for the keys suggest, msg, servertime and
 * state, and skips any other key. The suggest list is decoded by a Moshi adapter for
 * List<SplitWordNlpBean.SuggestBean>, which in turn uses that element type's own adapter. The
 * nullable fields use presence flags, so only keys that appeared overwrite the constructor's
 * values. The Int state has no flag and is rejected when sent as null. toJson writes the four keys
 * in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SplitWordNlpBeanJsonAdapter(moshi: Moshi) : JsonAdapter<SplitWordNlpBean>() {

  /**
   * The order of names fixes the indices 0 to 3 matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggest", "msg", "servertime",
      "state")

  /**
   * Types.newParameterizedType builds the List<SuggestBean> type at runtime because a class
   * literal cannot carry the element type.
   */
  private val nullableListOfSuggestBeanAdapter: JsonAdapter<List<SplitWordNlpBean.SuggestBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SplitWordNlpBean.SuggestBean::class.java), emptySet(), "suggest")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "msg")

  /**
   * This adapter is for primitive int, so its result is not accepted as null, which is why case 3
   * checks for null explicitly.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SplitWordNlpBean").append(')') }

  override fun fromJson(reader: JsonReader): SplitWordNlpBean {
    reader.beginObject()
    var suggest: List<SplitWordNlpBean.SuggestBean>? = null
    var msg: String? = null
    var servertime: String? = null
    // state needs no presence flag, because a present null throws and so a null local can only
    // mean the key was absent.
    var state: Int? = null
    var suggestSet = 0
    var msgSet = 0
    var servertimeSet = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          suggest = nullableListOfSuggestBeanAdapter.fromJson(reader)
          suggestSet = 1
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          msgSet = 1
        }
        2 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          servertimeSet = 1
        }
        3 -> {
          // A "state" sent as JSON null throws the exception from Util.unexpectedNull and does not keep the
          // default.
          state = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("state", "state", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = SplitWordNlpBean()
    if (suggestSet != 0) result.suggest = suggest
    if (msgSet != 0) result.msg = msg
    if (servertimeSet != 0) result.servertime = servertime
    // For example, {"state": 2} sets state to 2, while a body without "state" keeps the
    // constructor's value.
    result.state = state ?: result.state
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SplitWordNlpBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggest")
    nullableListOfSuggestBeanAdapter.toJson(writer, value_.suggest)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    // state is always written as a number, never as null.
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
