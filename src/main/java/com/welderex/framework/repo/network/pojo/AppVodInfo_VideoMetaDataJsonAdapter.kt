/*
 * Converts between JSON objects and AppVodInfo.VideoMetaData using Moshi's streaming reader and
 * writer, and treats all five properties as nullable strings. fromJson reads keys in any order
 * into locals and records which ones appeared. Only after the closing brace does it build a fresh
 * VideoMetaData and copy over the keys that were present. toJson writes the five keys back in a
 * fixed order through one shared string adapter.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class AppVodInfo_VideoMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppVodInfo.VideoMetaData>() {
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * when branches in fromJson: CoverURL is 0, VideoId is 4 and any other key is -1.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("CoverURL",
      "Duration",
      "Status",
      "Title",
      "VideoId")

  /**
   * One adapter serves all five string properties; the name passed here is only that of the first
   * one.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "CoverURL")

  /**
   * The capacity 46 is the exact length of the label: 21 characters for the prefix, 24 for
   * AppVodInfo.VideoMetaData and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AppVodInfo.VideoMetaData").append(')') }

  override fun fromJson(reader: JsonReader2): AppVodInfo.VideoMetaData {
    reader.beginObject()
    var coverURL: String? = null
    var duration: String? = null
    var status: String? = null
    var title: String? = null
    var videoId: String? = null
    // The has flags tell an absent key from one given as null. For {"Title": null}, hasTitle
    // becomes true and Title is set to null, while for {} Title keeps whatever VideoMetaData()
    // starts with.
    var hasCoverURL = false
    var hasDuration = false
    var hasStatus = false
    var hasTitle = false
    var hasVideoId = false
    // A key repeated in the input is read each time, so the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coverURL = nullableStringAdapter.fromJson(reader)
          hasCoverURL = true
        }
        1 -> {
          duration = nullableStringAdapter.fromJson(reader)
          hasDuration = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          hasStatus = true
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          hasTitle = true
        }
        4 -> {
          videoId = nullableStringAdapter.fromJson(reader)
          hasVideoId = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name; without it the next
          // selectName would land on a value instead.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppVodInfo.VideoMetaData()
    if (hasCoverURL) {
      result.CoverURL = coverURL
    }
    if (hasDuration) {
      result.Duration = duration
    }
    if (hasStatus) {
      result.Status = status
    }
    if (hasTitle) {
      result.Title = title
    }
    if (hasVideoId) {
      result.VideoId = videoId
    }
    return result
  }

  /**
   * The adapter has no null branch, so callers that may pass null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter2, value_: AppVodInfo.VideoMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CoverURL")
    // Null properties also go through the string adapter, and the writer's serializeNulls setting
    // decides whether the name/null pair is emitted or dropped.
    nullableStringAdapter.toJson(writer, value_.CoverURL)
    writer.name("Duration")
    nullableStringAdapter.toJson(writer, value_.Duration)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value_.Status)
    writer.name("Title")
    nullableStringAdapter.toJson(writer, value_.Title)
    writer.name("VideoId")
    nullableStringAdapter.toJson(writer, value_.VideoId)
    writer.endObject()
  }
}
