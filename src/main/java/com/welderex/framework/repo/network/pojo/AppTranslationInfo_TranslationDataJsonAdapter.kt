/*
 * Converts the TranslationData object between JSON and its Kotlin form. Source and TargetText go
 * through one nullable String adapter. splitlist goes through a List<SplitInfo> adapter that Moshi
 * builds from the parameterized type, and that adapter uses the SplitInfo adapter for each
 * element. All three fields are nullable, so no key is required and no null value is rejected.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppTranslationInfo_TranslationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppTranslationInfo.TranslationData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Source", "TargetText", "splitlist")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "Source")

  /**
   * newParameterizedType builds the type List<SplitInfo> at run time, because a class literal
   * alone would lose the element type.
   */
  private val nullableListOfSplitInfoAdapter:
      JsonAdapter<List<AppTranslationInfo.SplitInfo>?> =
      moshi.adapter<List<AppTranslationInfo.SplitInfo>?>(Types.newParameterizedType(List::class.java,
      AppTranslationInfo.SplitInfo::class.java), emptySet(), "splitlist")

  /**
   * 56 equals the length of the final text: a 21-character prefix, the 34-character nested class
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AppTranslationInfo.TranslationData").append(')') }

  override fun fromJson(reader: JsonReader): AppTranslationInfo.TranslationData {
    var Source: String? = null
    var TargetText: String? = null
    var splitlist: List<AppTranslationInfo.SplitInfo>? = null
    var SourceSet: Boolean = false
    var TargetTextSet: Boolean = false
    var splitlistSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Source
          Source = nullableStringAdapter.fromJson(reader)
          SourceSet = true
        }
        1 -> {
          // TargetText
          TargetText = nullableStringAdapter.fromJson(reader)
          TargetTextSet = true
        }
        2 -> {
          // splitlist
          splitlist = nullableListOfSplitInfoAdapter.fromJson(reader)
          splitlistSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppTranslationInfo.TranslationData()
    // A key that is missing leaves the fresh instance's value, and a key that is present with null
    // assigns null. For example, {"TargetText":"hi"} sets only TargetText and leaves Source and
    // splitlist null.
    if (SourceSet) {
      result.Source = Source
    }
    if (TargetTextSet) {
      result.TargetText = TargetText
    }
    if (splitlistSet) {
      result.splitlist = splitlist
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppTranslationInfo.TranslationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Source")
    nullableStringAdapter.toJson(writer, value_.Source)
    writer.name("TargetText")
    nullableStringAdapter.toJson(writer, value_.TargetText)
    writer.name("splitlist")
    nullableListOfSplitInfoAdapter.toJson(writer, value_.splitlist)
    writer.endObject()
  }
}
