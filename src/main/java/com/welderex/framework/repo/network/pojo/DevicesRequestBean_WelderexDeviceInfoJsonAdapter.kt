/*
 * Maps one device entry, a JSON object with the string keys cid, mod and visit_at, to
 * WelderexDeviceInfo and back. The JSON key visit_at is held in the local visitAt while reading
 * and is copied to the visit_at property at the end. fromJson builds the object only after the
 * whole entry is consumed, and toJson writes the three keys in a fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.network.pojo.DevicesRequestBean.WelderexDeviceInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class DevicesRequestBean_WelderexDeviceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WelderexDeviceInfo>() {
  /**
   * The order fixes the indices: cid 0, mod 1, visit_at 2.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("cid", "mod", "visit_at")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cid")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DevicesRequestBean.WelderexDeviceInfo").append(')') }

  /**
   * Every field is optional and nullable. An empty object yields WelderexDeviceInfo() unchanged, and
   * unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader2): WelderexDeviceInfo {
    reader.beginObject()
    var cid: String? = null
    var mod: String? = null
    var visitAt: String? = null
    // The flags let an explicit null overwrite a property, while an absent key leaves the default
    // from WelderexDeviceInfo().
    var hasCid = false
    var hasMod = false
    var hasVisitAt = false
    // A repeated key is read each time, so the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cid = nullableStringAdapter.fromJson(reader)
          hasCid = true
        }
        1 -> {
          mod = nullableStringAdapter.fromJson(reader)
          hasMod = true
        }
        2 -> {
          visitAt = nullableStringAdapter.fromJson(reader)
          hasVisitAt = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = WelderexDeviceInfo()
    if (hasCid) {
      result.cid = cid
    }
    if (hasMod) {
      result.mod = mod
    }
    if (hasVisitAt) {
      result.visit_at = visitAt
    }
    return result
  }

  /**
   * Throws for a null entry. Otherwise all three keys are written every time in the options order,
   * even when a property is null.
   */
  override fun toJson(writer: JsonWriter2, value_: WelderexDeviceInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    nullableStringAdapter.toJson(writer, value_.cid)
    writer.name("mod")
    nullableStringAdapter.toJson(writer, value_.mod)
    writer.name("visit_at")
    nullableStringAdapter.toJson(writer, value_.visit_at)
    writer.endObject()
  }
}
