/*
 * Converts a JSON object with the keys data, msg, servertime and state to and from a
 * SuggestRequestBean through Moshi. The constructor takes one delegate adapter per value type from
 * the given Moshi instance. fromJson matches each name to an index, lets the matching delegate
 * read the value, and copies the results onto a fresh bean. toJson writes the four names in a
 * fixed order. The nested data object is handled by whatever adapter Moshi supplies for
 * SuggestDataInfo.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.SuggestRequestBean.SuggestDataInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class SuggestRequestBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestRequestBean>() {
  /**
   * The order of these names sets the indexes that selectName returns: data is 0, msg is 1,
   * servertime is 2 and state is 3, so reordering them means renumbering the when branches in
   * fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("data",
      "msg", "servertime", "state")

  private val nullableSuggestDataInfoAdapter: JsonAdapter<SuggestDataInfo?> = moshi.adapter(SuggestDataInfo::class.java, emptySet(), "data")

  /**
   * msg and servertime share this one String adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

  /**
   * This adapter is for the primitive int type, so a JSON null for state is rejected instead of
   * being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "state")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SuggestRequestBean").append(')') }

  override fun fromJson(reader: JsonReader): SuggestRequestBean {
    var dataValue: SuggestDataInfo? = null
    // The Set flags tell an absent key apart from an explicit null. A missing "msg" keeps the
    // bean's own default, while "msg": null overwrites it with null.
    var dataSet: Boolean = false

    var msgValue: String? = null
    var msgSet: Boolean = false

    var servertimeValue: String? = null
    var servertimeSet: Boolean = false

    // state needs no flag, because intAdapter never yields null, so null here can only mean the
    // key was absent.
    var stateValue: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options return -1; a repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // data
          dataValue = nullableSuggestDataInfoAdapter.fromJson(reader)
          dataSet = true
        }
        1 -> {
          // msg
          msgValue = nullableStringAdapter.fromJson(reader)
          msgSet = true
        }
        2 -> {
          // servertime
          servertimeValue = nullableStringAdapter.fromJson(reader)
          servertimeSet = true
        }
        // An explicit null for state fails with a JsonDataException that names the property and
        // the reader's path.
        3 -> stateValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The bean is built with its no-arg constructor, so its own initial values stand in for any
    // keys the JSON left out.
    val result = SuggestRequestBean()

    if (dataSet) {
      result.data = dataValue
    }

    if (msgSet) {
      result.msg = msgValue
    }

    if (servertimeSet) {
      result.servertime = servertimeValue
    }

    // For example, {"msg":"ok"} leaves state at whatever SuggestRequestBean initialises it to.
    result.state = stateValue ?: result.state

    return result
  }

  /**
   * Every name is written even when its value is null; with Moshi's default writer settings,
   * null-valued names are then dropped from the output.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    nullableSuggestDataInfoAdapter.toJson(writer, value_.data)

    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)

    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)

    writer.name("state")
    intAdapter.toJson(writer, value_.state)

    writer.endObject()
  }
}
