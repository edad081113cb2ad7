/*
 * Converts a text-to-speech response between JSON and AppTtsInfo. It covers audioTtsPath, an
 * AudioConfigInfo object under audioconfig, and the msg, servertime and state keys. fromJson
 * collects each known value with a presence flag, skips unknown keys together with their values,
 * and after endObject copies only the present values onto a new AppTtsInfo. toJson names all five
 * keys in the same sorted order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppTtsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppTtsInfo>() {
  /**
   * The indices 0 to 4 that selectName returns follow this alphabetical list, and the branches
   * below rely on that order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("audioTtsPath", "audioconfig", "msg", "servertime", "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "audioTtsPath")

  private val nullableAudioConfigInfoAdapter: JsonAdapter<AppTtsInfo.AudioConfigInfo?> =
      moshi.adapter<AppTtsInfo.AudioConfigInfo?>(AppTtsInfo.AudioConfigInfo::class.java, emptySet(),
      "audioconfig")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "state")

  /**
   * 32 is the exact length of the result: a 21-character prefix, the 10-character class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AppTtsInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppTtsInfo {
    var audioTtsPath: String? = null
    var audioconfig: AppTtsInfo.AudioConfigInfo? = null
    var msg: String? = null
    var servertime: String? = null
    var state: Int? = null
    var audioTtsPathSet: Boolean = false
    var audioconfigSet: Boolean = false
    var msgSet: Boolean = false
    var servertimeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // audioTtsPath
          audioTtsPath = nullableStringAdapter.fromJson(reader)
          audioTtsPathSet = true
        }
        1 -> {
          // audioconfig
          audioconfig = nullableAudioConfigInfoAdapter.fromJson(reader)
          audioconfigSet = true
        }
        2 -> {
          // msg
          msg = nullableStringAdapter.fromJson(reader)
          msgSet = true
        }
        3 -> {
          // servertime
          servertime = nullableStringAdapter.fromJson(reader)
          servertimeSet = true
        }
        // state must be a number. A JSON null throws through Util.unexpectedNull, which names the
        // key, while a missing key keeps the default that AppTtsInfo gives state.
        4 -> {
          // state
          state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName drops the unknown key, skipValue drops its whole value, including any
          // nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppTtsInfo()
    if (audioTtsPathSet) {
      result.audioTtsPath = audioTtsPath
    }
    if (audioconfigSet) {
      result.audioconfig = audioconfig
    }
    if (msgSet) {
      result.msg = msg
    }
    if (servertimeSet) {
      result.servertime = servertime
    }
    result.state = state ?: result.state
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppTtsInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audioTtsPath")
    nullableStringAdapter.toJson(writer, value_.audioTtsPath)
    writer.name("audioconfig")
    nullableAudioConfigInfoAdapter.toJson(writer, value_.audioconfig)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("servertime")
    nullableStringAdapter.toJson(writer, value_.servertime)
    writer.name("state")
    // Null fields such as audioconfig are passed to their adapters as null. Whether the name and
    // the null then appear in the output depends on the writer's serializeNulls setting.
    intAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
