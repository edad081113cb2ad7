/*
 * Reads and writes DeviceAuthRequestBean as a JSON object with nine keys: six nullable strings, a
 * Boolean deviceAuthStatus, a Long deviceAuthTime and an Int state. The three primitive keys may
 * be missing, and then the defaults of DeviceAuthRequestBean() stay. An explicit null for any of
 * them stops parsing with an error. String keys instead track presence with flags, so an explicit
 * null does overwrite. Both directions use the same four adapters, obtained once from Moshi in the
 * constructor.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class DeviceAuthRequestBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceAuthRequestBean>() {
  /**
   * The when in fromJson matches indices 0 to 8 in this order. Indices 1, 2 and 8 are the
   * primitive keys and the rest are strings, so inserting a key shifts every later index.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("auth",
      "deviceAuthStatus",
      "deviceAuthTime",
      "hdbkey",
      "pubkey",
      "uid",
      "msg",
      "servertime",
      "state")

  /**
   * Shared by all six string keys, not only auth.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "auth")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "deviceAuthStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "deviceAuthTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  /**
   * 43 = 21 for the prefix + 21 for DeviceAuthRequestBean + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeviceAuthRequestBean").append(')') }

  override fun fromJson(reader: JsonReader2): DeviceAuthRequestBean {
    reader.beginObject()
    var auth: String? = null
    // The primitive locals use null to mean "not seen", which is why only the string keys have has
    // flags below.
    var deviceAuthStatus: Boolean? = null
    var deviceAuthTime: Long? = null
    var hdbkey: String? = null
    var pubkey: String? = null
    var uid: String? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var hasAuth = false
    var hasHdbkey = false
    var hasPubkey = false
    var hasUid = false
    var hasMsg = false
    var hasServertime = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          auth = nullableStringAdapter.fromJson(reader)
          hasAuth = true
        }
        // A JSON null for deviceAuthStatus or deviceAuthTime is rejected here, with a message that
        // names the property and its path in the document.
        1 -> deviceAuthStatus = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceAuthStatus", "deviceAuthStatus", reader)
        2 -> deviceAuthTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceAuthTime", "deviceAuthTime", reader)
        3 -> {
          hdbkey = nullableStringAdapter.fromJson(reader)
          hasHdbkey = true
        }
        4 -> {
          pubkey = nullableStringAdapter.fromJson(reader)
          hasPubkey = true
        }
        5 -> {
          uid = nullableStringAdapter.fromJson(reader)
          hasUid = true
        }
        6 -> {
          msg = nullableStringAdapter.fromJson(reader)
          hasMsg = true
        }
        7 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          hasServertime = true
        }
        8 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = DeviceAuthRequestBean()
    if (hasAuth) {
      result.auth = auth
    }
    // Absent primitives fall back to what the constructor set. For example, {"deviceAuthTime":1}
    // changes only deviceAuthTime and leaves deviceAuthStatus and state at their defaults.
    result.deviceAuthStatus = deviceAuthStatus ?: result.deviceAuthStatus
    result.deviceAuthTime = deviceAuthTime ?: result.deviceAuthTime
    if (hasHdbkey) {
      result.hdbkey = hdbkey
    }
    if (hasPubkey) {
      result.pubkey = pubkey
    }
    // As with every string key, {"uid": null} clears uid, while an input without uid keeps the
    // constructor's value.
    if (hasUid) {
      result.uid = uid
    }
    if (hasMsg) {
      result.msg = msg
    }
    if (hasServertime) {
      result.servertime = servertime
    }
    result.state = state ?: result.state
    return result
  }

  /**
   * All nine keys are written every time in the options order, whichever keys the parsed input
   * had.
   */
  override fun toJson(writer: JsonWriter2, value_: DeviceAuthRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    nullableStringAdapter.toJson(writer, value_.auth)
    writer.name("deviceAuthStatus")
    booleanAdapter.toJson(writer, value_.deviceAuthStatus)
    writer.name("deviceAuthTime")
    longAdapter.toJson(writer, value_.deviceAuthTime)
    writer.name("hdbkey")
    nullableStringAdapter.toJson(writer, value_.hdbkey)
    writer.name("pubkey")
    nullableStringAdapter.toJson(writer, value_.pubkey)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
