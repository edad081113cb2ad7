/*
 * Converts ServerMaintainInfo objects to and from JSON objects with Moshi. It reads ten known keys
 * and skips any others. fromJson walks the object once and matches each name by index against
 * options. It decodes each value with one of three nullable adapters, resolved from the Moshi
 * instance at construction, and sets a per-field flag once the key has been seen. Only flagged
 * fields are assigned onto a new ServerMaintainInfo, so absent keys keep the no-argument
 * constructor's values while explicit JSON nulls overwrite them. toJson writes all ten keys in a
 * fixed order and rejects a null object.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServerMaintainInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ServerMaintainInfo>() {

  /**
   * The order of names fixes the indices that selectName returns, from 0 for "action" to 9 for
   * "warningOneTime". Inserting or reordering a name means renumbering the when branches in
   * fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "button", "content", "end",
      "newwork", "start", "title", "warningContent", "warningEveryDay", "warningOneTime")

  /**
   * One adapter serves all five String fields even though its last argument names only "action".
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "action")

  /**
   * The boxed Long type lets a JSON null decode to null. It is shared by end and start.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "end")

  /**
   * The boxed Boolean type is shared by newwork, warningEveryDay and warningOneTime, so each of
   * them accepts JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newwork")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ServerMaintainInfo").append(')') }

  override fun fromJson(reader: JsonReader): ServerMaintainInfo {
    reader.beginObject()
    var action: String? = null
    var button: String? = null
    var content: String? = null
    var end: Long? = null
    var newwork: Boolean? = null
    var start: Long? = null
    var title: String? = null
    var warningContent: String? = null
    var warningEveryDay: Boolean? = null
    var warningOneTime: Boolean? = null
    // The *Set flags tell "key absent" apart from "key present with null". Both cases leave the
    // local null, but only a present key sets its flag to 1.
    var actionSet = 0
    var buttonSet = 0
    var contentSet = 0
    var endSet = 0
    var newworkSet = 0
    var startSet = 0
    var titleSet = 0
    var warningContentSet = 0
    var warningEveryDaySet = 0
    var warningOneTimeSet = 0
    // A repeated key is decoded again and overwrites the earlier local, so the last occurrence
    // wins.
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for any other name. Each branch
      // must consume exactly one value to keep the reader positioned on the next name.
      when (reader.selectName(options)) {
        0 -> {
          action = nullableStringAdapter.fromJson(reader)
          actionSet = 1
        }
        1 -> {
          button = nullableStringAdapter.fromJson(reader)
          buttonSet = 1
        }
        2 -> {
          content = nullableStringAdapter.fromJson(reader)
          contentSet = 1
        }
        3 -> {
          end = nullableLongAdapter.fromJson(reader)
          endSet = 1
        }
        4 -> {
          newwork = nullableBooleanAdapter.fromJson(reader)
          newworkSet = 1
        }
        5 -> {
          start = nullableLongAdapter.fromJson(reader)
          startSet = 1
        }
        6 -> {
          title = nullableStringAdapter.fromJson(reader)
          titleSet = 1
        }
        7 -> {
          warningContent = nullableStringAdapter.fromJson(reader)
          warningContentSet = 1
        }
        8 -> {
          warningEveryDay = nullableBooleanAdapter.fromJson(reader)
          warningEveryDaySet = 1
        }
        9 -> {
          warningOneTime = nullableBooleanAdapter.fromJson(reader)
          warningOneTimeSet = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, even a nested object or array, before the loop
          // moves to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title": null} sets title to null, while {} leaves title at whatever the
    // constructor set.
    val result = ServerMaintainInfo()
    if (actionSet != 0) result.action = action
    if (buttonSet != 0) result.button = button
    if (contentSet != 0) result.content = content
    if (endSet != 0) result.end = end
    if (newworkSet != 0) result.newwork = newwork
    if (startSet != 0) result.start = start
    if (titleSet != 0) result.title = title
    if (warningContentSet != 0) result.warningContent = warningContent
    if (warningEveryDaySet != 0) result.warningEveryDay = warningEveryDay
    if (warningOneTimeSet != 0) result.warningOneTime = warningOneTime
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ServerMaintainInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null field values go through the nullable adapters to the writer's null handling, so whether
    // such keys appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("button")
    nullableStringAdapter.toJson(writer, value_.button)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("end")
    nullableLongAdapter.toJson(writer, value_.end)
    writer.name("newwork")
    nullableBooleanAdapter.toJson(writer, value_.newwork)
    writer.name("start")
    nullableLongAdapter.toJson(writer, value_.start)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("warningContent")
    nullableStringAdapter.toJson(writer, value_.warningContent)
    writer.name("warningEveryDay")
    nullableBooleanAdapter.toJson(writer, value_.warningEveryDay)
    writer.name("warningOneTime")
    nullableBooleanAdapter.toJson(writer, value_.warningOneTime)
    writer.endObject()
  }
}
