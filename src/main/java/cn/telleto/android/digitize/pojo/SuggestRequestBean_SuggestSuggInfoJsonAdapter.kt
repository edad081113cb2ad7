/*
 * Maps one suggestion entry, with the JSON keys content, key, subtitle and title, to and from
 * SuggestSuggInfo. The constructor asks the supplied Moshi for a List<String> adapter, used for
 * content, and a String adapter, shared by key, subtitle and title. fromJson collects each
 * recognised value and its presence flag in one pass over the object, then builds the result from
 * the no-arg constructor. toJson writes every property under its own name in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.SuggestRequestBean.SuggestSuggInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

class SuggestRequestBean_SuggestSuggInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestRequestBean.SuggestSuggInfo>() {
  /**
   * The indexes 0 to 3 that selectName returns follow this order, so content is 0, key is 1,
   * subtitle is 2 and title is 3.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("content",
      "key", "subtitle", "title")

  /**
   * content is read as a JSON array of strings, built with Types.newParameterizedType for
   * List<String>.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SuggestRequestBean.SuggestSuggInfo").append(')') }

  override fun fromJson(reader: JsonReader): SuggestRequestBean.SuggestSuggInfo {
    var contentValue: List<String>? = null
    // The presence flags keep a key that was sent as null apart from a key that never appeared,
    // and only present keys are copied onto the result.
    var contentSet: Boolean = false

    var keyValue: String? = null
    var keySet: Boolean = false

    var subtitleValue: String? = null
    var subtitleSet: Boolean = false

    var titleValue: String? = null
    var titleSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // An unlisted name yields -1; a duplicated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          // content
          contentValue = nullableListOfStringAdapter.fromJson(reader)
          contentSet = true
        }
        1 -> {
          // key
          keyValue = nullableStringAdapter.fromJson(reader)
          keySet = true
        }
        2 -> {
          // subtitle
          subtitleValue = nullableStringAdapter.fromJson(reader)
          subtitleSet = true
        }
        3 -> {
          // title
          titleValue = nullableStringAdapter.fromJson(reader)
          titleSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value keeps the reader lined up on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"title":"a","foo":1} gives a SuggestSuggInfo whose title is "a", with foo ignored
    // and the other three properties at their initial values.
    val result = SuggestSuggInfo()

    if (contentSet) {
      result.content = contentValue
    }

    if (keySet) {
      result.key = keyValue
    }

    if (subtitleSet) {
      result.subtitle = subtitleValue
    }

    if (titleSet) {
      result.title = titleValue
    }

    return result
  }

  /**
   * A null argument throws a NullPointerException instead of writing JSON null; callers wrap the
   * adapter with nullSafe() for that.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestRequestBean.SuggestSuggInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("content")
    nullableListOfStringAdapter.toJson(writer, value_.content)

    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)

    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.endObject()
  }
}
