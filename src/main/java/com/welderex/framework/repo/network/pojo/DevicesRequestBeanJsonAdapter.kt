/*
 * Converts DevicesRequestBean to and from a JSON object holding a devices list of
 * WelderexDeviceInfo entries, plus msg, servertime and state. The whole list is handed to a
 * parameterized list adapter from Moshi, so this class never walks the array itself. fromJson
 * records which optional keys appeared and applies them to a fresh DevicesRequestBean after the
 * object closes. toJson writes all four keys in order.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.network.pojo.DevicesRequestBean.WelderexDeviceInfo
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DevicesRequestBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DevicesRequestBean>() {
  /**
   * selectName indices follow this order: devices 0, msg 1, servertime 2, state 3, and -1 for any
   * other key.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("devices", "msg", "servertime",
      "state")

  /**
   * The element type is resolved through moshi, so each list entry is read by the adapter moshi
   * holds for WelderexDeviceInfo.
   */
  private val nullableListOfWelderexDeviceInfoAdapter: JsonAdapter<List<WelderexDeviceInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WelderexDeviceInfo::class.java),
      emptySet(), "devices")

  /**
   * Used for both msg and servertime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  /**
   * 40 = 21 for the prefix + 18 for DevicesRequestBean + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DevicesRequestBean").append(')') }

  override fun fromJson(reader: JsonReader2): DevicesRequestBean {
    reader.beginObject()
    var devices: List<WelderexDeviceInfo>? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var hasDevices = false
    var hasMsg = false
    var hasServertime = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array yields an empty list with hasDevices set, and "devices": null sets
          // devices to null. Only an absent key leaves the constructor's value.
          devices = nullableListOfWelderexDeviceInfoAdapter.fromJson(reader)
          hasDevices = true
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          hasMsg = true
        }
        2 -> {
          servertime = nullableStringAdapter.fromJson(reader)
          hasServertime = true
        }
        // Because state is a primitive Int, a JSON null for it raises an error instead of being
        // stored.
        3 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = DevicesRequestBean()
    if (hasDevices) {
      result.devices = devices
    }
    if (hasMsg) {
      result.msg = msg
    }
    if (hasServertime) {
      result.servertime = servertime
    }
    // An absent state keeps the value from DevicesRequestBean().
    result.state = state ?: result.state
    return result
  }

  override fun toJson(writer: JsonWriter2, value_: DevicesRequestBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("devices")
    // A null list goes through the same adapter, and the writer's serializeNulls setting decides
    // whether the devices key appears with null.
    nullableListOfWelderexDeviceInfoAdapter.toJson(writer, value_.devices)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
