/*
 * Maps JSON objects with the keys cid, msg, servertime and state to CidRequestBean and back. The
 * three string keys are optional and may be null, while state is an Int that may be missing but
 * not null. fromJson gathers values into locals in one pass over the object, then creates a
 * CidRequestBean and overwrites only the properties whose keys appeared. toJson always writes all
 * four keys.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class CidRequestBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CidRequestBean>() {
  private val options: JsonReader2.Options = JsonReader2.Options.of("cid",
      "msg",
      "servertime",
      "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  /**
   * 36 is the 21 characters of the prefix, plus the 14 of CidRequestBean, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CidRequestBean").append(')') }

  override fun fromJson(reader: JsonReader2): CidRequestBean {
    reader.beginObject()
    var cid: String? = null
    var msg: String? = null
    var servertime: String? = null
    // state needs no has flag: a read can never store null into it, so null here already means the
    // key was absent.
    var state: Int? = null
    var hasCid = false
    var hasMsg = false
    var hasServertime = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cid = nullableStringAdapter.fromJson(reader)
          hasCid = true
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          hasMsg = true
        }
        2 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          hasServertime = true
        }
        // A JSON null for state is not stored; Util.unexpectedNull raises an error that names the
        // property and the reader's path.
        3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CidRequestBean()
    if (hasCid) {
      result.cid = cid
    }
    if (hasMsg) {
      result.msg = msg
    }
    if (hasServertime) {
      result.servertime = servertime
    }
    // A missing state leaves the value that CidRequestBean() set. For example, {"cid":"a"} gives
    // cid "a" and the default state.
    result.state = state ?: result.state
    return result
  }

  /**
   * state is always written as a number, while the three string keys may carry null.
   */
  override fun toJson(writer: JsonWriter2, value_: CidRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    nullableStringAdapter.toJson(writer, value_.cid)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
