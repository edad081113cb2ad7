/*
 * Provides a Moshi adapter that converts AppOffLinePackageInfo to and from a JSON object with
 * eight string fields. fromJson matches each key against a prebuilt options table and reads its
 * value through one shared nullable string adapter. Per-field flags record which keys appeared, so
 * only present keys overwrite the defaults of a fresh AppOffLinePackageInfo. toJson emits the same
 * eight fields in a fixed order.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppOffLinePackageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppOffLinePackageInfo>() {
  /**
   * The position of each name is the index selectName returns: client_ver is 0 and word is 7.
   * Reordering this list without changing the when branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_ver", "durl",
      "id", "packagename", "size", "summary", "v", "word")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "client_ver")

  /**
   * The capacity 43 equals the built string's length: 21 characters for "GeneratedJsonAdapter(",
   * 21 for the class name and 1 for ")".
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AppOffLinePackageInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): AppOffLinePackageInfo {
    var client_ver: String? = null
    var durl: String? = null
    var id: String? = null
    var packagename: String? = null
    var size: String? = null
    var summary: String? = null
    var v: String? = null
    var word: String? = null
    // The flags separate an explicit null from a missing key. {"durl":null} sets durlSet to 1 and
    // assigns null, while an absent durl leaves the default untouched.
    var client_verSet: Int = 0
    var durlSet: Int = 0
    var idSet: Int = 0
    var packagenameSet: Int = 0
    var sizeSet: Int = 0
    var summarySet: Int = 0
    var vSet: Int = 0
    var wordSet: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> {
            client_ver = nullableStringAdapter.fromJson(reader)
            client_verSet = 1
        }
        1 -> {
            durl = nullableStringAdapter.fromJson(reader)
            durlSet = 1
        }
        2 -> {
            id = nullableStringAdapter.fromJson(reader)
            idSet = 1
        }
        3 -> {
            packagename = nullableStringAdapter.fromJson(reader)
            packagenameSet = 1
        }
        4 -> {
            size = nullableStringAdapter.fromJson(reader)
            sizeSet = 1
        }
        5 -> {
            summary = nullableStringAdapter.fromJson(reader)
            summarySet = 1
        }
        6 -> {
            v = nullableStringAdapter.fromJson(reader)
            vSet = 1
        }
        7 -> {
            word = nullableStringAdapter.fromJson(reader)
            wordSet = 1
        }
        -1 -> {
            // Both calls are needed: skipName discards the unknown key, and skipValue discards its
            // whole value, including nested arrays or objects.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Uses the no-argument constructor, so fields whose keys were absent keep whatever defaults
    // that constructor sets.
    return AppOffLinePackageInfo().apply {
        if(client_verSet==1) {
            this.client_ver = client_ver
        }
        if(durlSet==1) {
            this.durl = durl
        }
        if(idSet==1) {
            this.id = id
        }
        if(packagenameSet==1) {
            this.packagename = packagename
        }
        if(sizeSet==1) {
            this.size = size
        }
        if(summarySet==1) {
            this.summary = summary
        }
        if(vSet==1) {
            this.v = v
        }
        if(wordSet==1) {
            this.word = word
        }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AppOffLinePackageInfo?) {
    // This adapter rejects a null object. Wrapping it with nullSafe() handles null before this
    // method is reached.
    if(value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_ver")
    // A null field is passed straight to the string adapter, which writes it as a JSON null.
    nullableStringAdapter.toJson(writer, value_.client_ver)
    writer.name("durl")
    nullableStringAdapter.toJson(writer, value_.durl)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("packagename")
    nullableStringAdapter.toJson(writer, value_.packagename)
    writer.name("size")
    nullableStringAdapter.toJson(writer, value_.size)
    writer.name("summary")
    nullableStringAdapter.toJson(writer, value_.summary)
    writer.name("v")
    nullableStringAdapter.toJson(writer, value_.v)
    writer.name("word")
    nullableStringAdapter.toJson(writer, value_.word)
    writer.endObject()
  }
}
