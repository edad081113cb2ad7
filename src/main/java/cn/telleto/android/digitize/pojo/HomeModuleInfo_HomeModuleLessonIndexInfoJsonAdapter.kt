/*
 * Converts HomeModuleLessonIndexInfo to and from a JSON object with four string keys, a string
 * list under file_list and a string-to-string map under pathMap. Each field type has its own
 * nullable adapter obtained from the Moshi instance, and fromJson and toJson both go through them.
 * fromJson records each key it meets in the seen0 bit mask. It then copies only those values onto
 * a new object, leaving absent fields at their constructor values. toJson writes all six names in
 * a fixed order.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleLessonIndexInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("UNCHECKED_CAST")
public class HomeModuleInfo_HomeModuleLessonIndexInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeModuleLessonIndexInfo>() {
  /**
   * The order of these names fixes the branch numbers 0 to 5 in fromJson.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("dtype", "file_list", "grant",
      "host", "pathMap", "ver")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dtype")

  /**
   * Built from a parameterized type because List::class alone carries no element type. The last
   * argument names the first field that uses this adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "file_list")

  /**
   * The map adapter likewise needs both key and value types spelled out through Types.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "pathMap")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModuleLessonIndexInfo").append(')') }

  public override fun fromJson(reader: JsonReader2): HomeModuleLessonIndexInfo {
    var dtype: String? = null
    var file_list: List<String>? = null
    var grant: String? = null
    var host: String? = null
    var pathMap: Map<String, String>? = null
    var ver: String? = null
    // Bits 0x1 to 0x20 mark dtype, file_list, grant, host, pathMap and ver, in options order.
    var seen0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          dtype = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x1
        }
        1 ->  {
          // A JSON null stores null and still sets 0x2, so it replaces the constructor's list.
          file_list = nullableListOfStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x2
        }
        2 ->  {
          grant = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x4
        }
        3 ->  {
          host = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x8
        }
        4 ->  {
          // The whole nested object is read by the map adapter. A value it can't read as a string
          // makes that adapter fail, and this method fails with it.
          pathMap = nullableMapOfStringStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x10
        }
        5 ->  {
          ver = nullableStringAdapter.fromJson(reader)
          seen0 = seen0 or 0x20
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = HomeModuleLessonIndexInfo()
    // Example: {"host":"h","ver":null} sets bits 0x8 and 0x20, so host becomes "h" and ver becomes
    // null, while the other four fields keep their constructed values.
    return result.apply {
      if (seen0 and 0x1 != 0) {
        this.dtype = dtype
      }
      if (seen0 and 0x2 != 0) {
        this.file_list = file_list
      }
      if (seen0 and 0x4 != 0) {
        this.grant = grant
      }
      if (seen0 and 0x8 != 0) {
        this.host = host
      }
      if (seen0 and 0x10 != 0) {
        this.pathMap = pathMap
      }
      if (seen0 and 0x20 != 0) {
        this.ver = ver
      }
    }
  }

  public override fun toJson(writer: JsonWriter2, value_: HomeModuleLessonIndexInfo?) {
    // Only a non-null object can be written; wrap with nullSafe to accept null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dtype")
    nullableStringAdapter.toJson(writer, value_.dtype)
    writer.name("file_list")
    // A null list or map is passed to its adapter as null. Whether the name then appears depends
    // on the writer's serializeNulls setting.
    nullableListOfStringAdapter.toJson(writer, value_.file_list)
    writer.name("grant")
    nullableStringAdapter.toJson(writer, value_.grant)
    writer.name("host")
    nullableStringAdapter.toJson(writer, value_.host)
    writer.name("pathMap")
    nullableMapOfStringStringAdapter.toJson(writer, value_.pathMap)
    writer.name("ver")
    nullableStringAdapter.toJson(writer, value_.ver)
    writer.endObject()
  }
}
