/*
 * Reads and writes one SplitInfo as a JSON object with the keys Pos, Word, isPhrases and uwid. The
 * three string fields share one nullable String adapter and keep presence flags. An explicit null
 * clears such a field, while a missing key leaves it as the new instance set it. isPhrases needs
 * no flag, because its local value stays null until the key is read.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppTranslationInfo_SplitInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppTranslationInfo.SplitInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Pos", "Word", "isPhrases", "uwid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "Pos")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isPhrases")

  /**
   * The capacity 50 matches the final text: a 21-character prefix, the 28-character nested class
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AppTranslationInfo.SplitInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppTranslationInfo.SplitInfo {
    var Pos: String? = null
    var Word: String? = null
    var isPhrases: Boolean? = null
    var uwid: String? = null
    var PosSet: Boolean = false
    var WordSet: Boolean = false
    var uwidSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Pos
          Pos = nullableStringAdapter.fromJson(reader)
          PosSet = true
        }
        1 -> {
          // Word
          Word = nullableStringAdapter.fromJson(reader)
          WordSet = true
        }
        // A JSON null for isPhrases throws instead of becoming false. Only a missing key falls
        // back to false, the default of a fresh SplitInfo.
        2 -> isPhrases = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPhrases",
            "isPhrases", reader)
        3 -> {
          // uwid
          uwid = nullableStringAdapter.fromJson(reader)
          uwidSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppTranslationInfo.SplitInfo()
    if (PosSet) {
      result.Pos = Pos
    }
    if (WordSet) {
      result.Word = Word
    }
    result.isPhrases = isPhrases ?: result.isPhrases
    if (uwidSet) {
      result.uwid = uwid
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppTranslationInfo.SplitInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Pos")
    nullableStringAdapter.toJson(writer, value_.Pos)
    writer.name("Word")
    nullableStringAdapter.toJson(writer, value_.Word)
    writer.name("isPhrases")
    // isPhrases is always written as true or false, unlike the string fields, which go through the
    // nullable adapter.
    booleanAdapter.toJson(writer, value_.isPhrases)
    writer.name("uwid")
    nullableStringAdapter.toJson(writer, value_.uwid)
    writer.endObject()
  }
}
