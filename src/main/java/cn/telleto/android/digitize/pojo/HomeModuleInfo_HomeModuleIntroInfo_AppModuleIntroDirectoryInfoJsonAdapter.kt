/*
 * Converts AppModuleIntroDirectoryInfo to and from a JSON object with six nullable string keys and
 * four integer keys: chapter, length, start and type. fromJson reads every recognised key into a
 * local variable. String values are copied onto a new object only if the seen0 mask shows their
 * key appeared. Integer values are copied only if non-null. In both cases an absent key keeps the
 * value set by the no-argument constructor. A JSON null for an integer key is rejected rather than
 * stored. toJson writes all nine keys in fixed order.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroDirectoryInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
public class HomeModuleInfo_HomeModuleIntroInfo_AppModuleIntroDirectoryInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppModuleIntroDirectoryInfo>() {
  /**
   * selectName returns the position of a matching name in this list, and the when branches are
   * numbered by it, so reordering the list means renumbering them.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("audio", "author", "chapter", "id",
      "length", "start", "subtitle", "title", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "audio")

  /**
   * Primitive int adapter shared by all four integer fields. Unlike the string fields, these can't
   * hold null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "chapter")

  public override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroDirectoryInfo").append(')') }

  public override fun fromJson(reader: JsonReader2): AppModuleIntroDirectoryInfo {
    var audio: String? = null
    var author: String? = null
    var chapter: Int? = null
    var id: String? = null
    var length: Int? = null
    var start: Int? = null
    var subtitle: String? = null
    var title: String? = null
    var type: Int? = null
    // Only string fields get bits. Each bit set in a branch must equal the bit tested after
    // endObject for the same field; for example, subtitle uses 0x80 in both places.
    var seen0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          audio = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x1
        }
        1 ->  {
          author = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x2
        }
        2 -> {
          // A null result becomes an error naming the field and the reader's path, so parsing
          // stops rather than storing null in an integer field.
          chapter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapter", "chapter", reader)
        }
        3 ->  {
          id = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x8
        }
        4 -> {
          length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length", reader)
        }
        5 -> {
          start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
        }
        6 ->  {
          subtitle = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x80
        }
        7 ->  {
          title = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x100
        }
        8 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppModuleIntroDirectoryInfo()
    return result.apply {
      if (seen0 and 0x1 != 0) {
        this.audio = audio
      }
      if (seen0 and 0x2 != 0) {
        this.author = author
      }
      // An integer local still null means its key never appeared, and the elvis keeps the
      // constructor's value. Example: JSON without chapter leaves chapter as constructed, while
      // {"chapter":3} sets it to 3.
      this.chapter = chapter ?: this.chapter
      if (seen0 and 0x8 != 0) {
        this.id = id
      }
      this.length = length ?: this.length
      this.start = start ?: this.start
      if (seen0 and 0x80 != 0) {
        this.subtitle = subtitle
      }
      if (seen0 and 0x100 != 0) {
        this.title = title
      }
      this.type = type ?: this.type
    }
  }

  public override fun toJson(writer: JsonWriter2, value_: AppModuleIntroDirectoryInfo?) {
    // Only a non-null object can be written; wrap with nullSafe to accept null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audio")
    nullableStringAdapter.toJson(writer, value_.audio)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("chapter")
    // Integer fields are written as plain numbers. Each string field goes through the nullable
    // adapter, and whether a null and its name appear depends on the writer's serializeNulls
    // setting.
    intAdapter.toJson(writer, value_.chapter)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("length")
    intAdapter.toJson(writer, value_.length)
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
