/*
 * Turns the JSON object of a translation response into an AppTranslationInfo and back again.
 * fromJson walks the keys once and stores each known value along with a flag that says the key was
 * present. Only after the object closes does it copy the present values onto a new instance, so
 * missing keys keep the instance's own defaults. toJson writes the four keys in a fixed order and
 * hands data to the adapter Moshi supplies for TranslationData.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppTranslationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppTranslationInfo>() {
  /**
   * The names are in sorted order, and selectName returns a name's position in this list. If a key
   * is added, the branch indices below must move to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "msg", "servertime", "state")

  private val nullableTranslationDataAdapter: JsonAdapter<AppTranslationInfo.TranslationData?> =
      moshi.adapter<AppTranslationInfo.TranslationData?>(AppTranslationInfo.TranslationData::class.java,
      emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "state")

  /**
   * 40 is exactly the length of the final text: a 21-character prefix, the 18-character class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AppTranslationInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppTranslationInfo {
    var data: AppTranslationInfo.TranslationData? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var dataSet: Boolean = false
    var msgSet: Boolean = false
    var servertimeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // data
          data = nullableTranslationDataAdapter.fromJson(reader)
          dataSet = true
        }
        1 -> {
          // msg
          msg = nullableStringAdapter.fromJson(reader)
          msgSet = true
        }
        2 -> {
          // servertime
          servertime = nullableStringAdapter.fromJson(reader)
          servertimeSet = true
        }
        // state is a non-null Int, so an explicit JSON null throws here. A missing key leaves
        // state at the default of the new instance, which is applied further down.
        3 -> {
          // state
          state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppTranslationInfo()
    if (dataSet) {
      result.data = data
    }
    if (msgSet) {
      result.msg = msg
    }
    if (servertimeSet) {
      result.servertime = servertime
    }
    // For input {"msg":"ok"}, data and servertime are left untouched and state keeps the value the
    // new instance already had. For {"state":2}, state becomes 2.
    result.state = state ?: result.state
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppTranslationInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableTranslationDataAdapter.toJson(writer, value_.data)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
