/*
 * Converts AppModuleIntroClassifyInfo to and from a JSON object with the three string keys title,
 * type and typeID. One nullable string adapter serves all three fields. Reading stores values in
 * local variables and records in a bit mask which keys appeared. It then copies only those values
 * onto a newly constructed object, so absent keys keep the constructor's values. Writing always
 * emits all three names in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroClassifyInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
public class HomeModuleInfo_HomeModuleIntroInfo_AppModuleIntroClassifyInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppModuleIntroClassifyInfo>() {
  /**
   * The position of each name here is the index selectName returns, so the numbered branches in
   * fromJson must follow this order.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("title", "type", "typeID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  public override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroClassifyInfo").append(')') }

  public override fun fromJson(reader: JsonReader2): AppModuleIntroClassifyInfo {
    var title: String? = null
    var type: String? = null
    var typeID: String? = null
    // Bit 0x1 marks title, 0x2 type and 0x4 typeID. A set bit means the key was present, even if
    // its value was JSON null.
    var seen0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"type":null,"x":1} the type branch stores null and sets 0x2, while x gives
      // -1 and is skipped with its value.
      when (reader.selectName(options)) {
        0 ->  {
          title = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x1
        }
        1 ->  {
          type = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x2
        }
        2 ->  {
          typeID = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x4
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AppModuleIntroClassifyInfo()
    return result.apply {
      // Example: if title was absent, bit 0x1 is clear and title keeps whatever
      // AppModuleIntroClassifyInfo() set. An explicit null would overwrite it instead.
      if (seen0 and 0x1 != 0) {
        this.title = title
      }
      if (seen0 and 0x2 != 0) {
        this.type = type
      }
      if (seen0 and 0x4 != 0) {
        this.typeID = typeID
      }
    }
  }

  public override fun toJson(writer: JsonWriter2, value_: AppModuleIntroClassifyInfo?) {
    // Only a non-null object can be written; wrapping this adapter with nullSafe lets callers pass
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("typeID")
    nullableStringAdapter.toJson(writer, value_.typeID)
    writer.endObject()
  }
}
