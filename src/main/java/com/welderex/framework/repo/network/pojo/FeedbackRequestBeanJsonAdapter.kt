/*
 * Converts FeedbackRequestBean to and from a JSON object whose messages key holds a
 * string-to-string map, alongside msg, servertime and an Int state. The map is handed to a
 * parameterized Map adapter from Moshi. The string-valued keys use presence flags, so explicit
 * nulls overwrite, while state must not be null when present. fromJson builds the bean only after
 * the whole object is read, and toJson writes all four keys in a fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeedbackRequestBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackRequestBean>() {
  /**
   * The order fixes the selectName indices: messages 0, msg 1, servertime 2, state 3, and -1 for
   * unknown keys.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("messages",
      "msg",
      "servertime",
      "state")

  /**
   * Moshi's map adapter rejects a messages object that repeats a key, instead of keeping one of
   * the values.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "messages")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "state")

  /**
   * 41 = 21 for the prefix + 19 for FeedbackRequestBean + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FeedbackRequestBean").append(')') }

  override fun fromJson(reader: JsonReader2): FeedbackRequestBean {
    reader.beginObject()
    var messages: Map<String, String>? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var hasMessages = false
    var hasMsg = false
    var hasServertime = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty JSON object gives an empty map, and null sets messages to null. Either way
          // hasMessages marks the key as present.
          messages = nullableMapOfStringStringAdapter.fromJson(reader)
          hasMessages = true
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          hasMsg = true
        }
        2 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          hasServertime = true
        }
        // A null state fails with the property name and reader path instead of being stored.
        3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = FeedbackRequestBean()
    if (hasMessages) {
      result.messages = messages
    }
    if (hasMsg) {
      result.msg = msg
    }
    if (hasServertime) {
      result.servertime = servertime
    }
    // A missing state keeps the default from FeedbackRequestBean().
    result.state = state ?: result.state
    return result
  }

  /**
   * Throws on null input; wrap this adapter with nullSafe() wherever a null bean must be written.
   */
  override fun toJson(writer: JsonWriter2, value_: FeedbackRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    nullableMapOfStringStringAdapter.toJson(writer, value_.messages)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
