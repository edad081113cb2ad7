/*
 * Converts StudyColumnChild to and from a JSON object with the string keys key and value, using
 * one shared nullable string adapter. Reading marks each present key in a bit mask. It then sets
 * only those properties on a new object. A missing key keeps the constructor's value, while an
 * explicit JSON null overwrites it with null.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
public class HomeModuleInfo_HomeModuleIntroInfo_StudyColumnChildJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StudyColumnChild>() {
  /**
   * Index 0 is key and 1 is value. The when in fromJson relies on this order.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("key", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild").append(')') }

  public override fun fromJson(reader: JsonReader2): StudyColumnChild {
    var key: String? = null
    // Named value_ but assigned to the value property once reading ends.
    var value_: String? = null
    var seen0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // Any name outside options yields -1 and is skipped along with its value, so extra keys are
      // ignored rather than failing the parse.
      when (reader.selectName(options)) {
        0 ->  {
          key = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x1
        }
        1 ->  {
          value_ = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x2
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = StudyColumnChild()
    // Example: {"key":"a"} sets only bit 0x1, so key becomes "a" and value stays as constructed.
    return result.apply {
      if (seen0 and 0x1 != 0) {
        this.key = key
      }
      if (seen0 and 0x2 != 0) {
        this.value = value_
      }
    }
  }

  public override fun toJson(writer: JsonWriter2, value_: StudyColumnChild?) {
    // Only a non-null object can be written; wrap with nullSafe to accept null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
