/*
 * Reads and writes ReadTextUnderlineBean as a JSON object for Moshi. fromJson matches each name
 * against a fixed options table, reads the value with a per-type adapter and records in a bit mask
 * which of the five constructor parameters arrived. It then builds the bean directly or through
 * the Kotlin default-argument constructor, found by reflection and cached, and finally assigns the
 * four body properties. toJson writes all nine fields in the table's order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class ReadTextUnderlineBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadTextUnderlineBean>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; -1 means an unknown name.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("dtype", "chapterId", "type",
      "startPos", "endPos", "chapterTitle", "content", "modifyTime", "progress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dtype")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chapterTitle")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "modifyTime")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "progress")

  @Volatile
  private var constructorRef: Constructor<ReadTextUnderlineBean>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReadTextUnderlineBean").append(')') }

  override fun fromJson(reader: JsonReader2): ReadTextUnderlineBean {
    var dtype: String? = null
    var chapterId: String? = null
    // These start at 0 rather than null so that, when absent from the JSON, the reflective call
    // can still pass them to primitive int parameters.
    var type: Int? = 0
    var startPos: Int? = 0
    var endPos: Int? = 0
    var chapterTitle: String? = null
    var chapterTitleSet: Boolean = false
    var content: String? = null
    var contentSet: Boolean = false
    var modifyTime: Long? = null
    var progress: Float? = null
    // One bit per constructor parameter, all set at first; reading dtype, chapterId, type,
    // startPos or endPos clears bit 0, 1, 2, 3 or 4, so a bit still set means use the declared
    // default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dtype = stringAdapter.fromJson(reader)
          if (dtype == null) {
            throw Util.unexpectedNull("dtype", "dtype", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          chapterId = stringAdapter.fromJson(reader)
          if (chapterId == null) {
            throw Util.unexpectedNull("chapterId", "chapterId", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          type = intAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          startPos = intAdapter.fromJson(reader)
          if (startPos == null) {
            throw Util.unexpectedNull("startPos", "startPos", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          endPos = intAdapter.fromJson(reader)
          if (endPos == null) {
            throw Util.unexpectedNull("endPos", "endPos", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          chapterTitle = nullableStringAdapter.fromJson(reader)
          chapterTitleSet = true
        }
        6 -> {
          content = nullableStringAdapter.fromJson(reader)
          contentSet = true
        }
        7 -> {
          modifyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifyTime",
              "modifyTime", reader)
        }
        8 -> {
          progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
              "progress", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ReadTextUnderlineBean>? = constructorRef
    // 0xffffffe0 is all ones with bits 0 to 4 cleared, meaning all five parameters were read. If
    // only dtype and type are present, the mask is 0xfffffffa, and the synthetic constructor
    // receives it with a null marker and fills chapterId, startPos and endPos with their defaults.
    val result: ReadTextUnderlineBean = if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ReadTextUnderlineBean(
          dtype = dtype as String,
          chapterId = chapterId as String,
          type = type!!,
          startPos = startPos!!,
          endPos = endPos!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      (localConstructor ?: ReadTextUnderlineBean::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
          dtype,
          chapterId,
          type,
          startPos,
          endPos,
          mask,
          null
      )
    }
    // The Set flags let an explicit JSON null overwrite chapterTitle or content while a missing
    // name keeps the bean's own value; modifyTime and progress are null here only when absent,
    // since a JSON null throws above.
    if (chapterTitleSet) {
      result.chapterTitle = chapterTitle
    }
    if (contentSet) {
      result.content = content
    }
    modifyTime?.let {
      result.modifyTime = it
    }
    progress?.let {
      result.progress = it
    }
    return result
  }

  /**
   * Every field is written, null strings included, in the options order; a null bean is rejected
   * rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter2, value_: ReadTextUnderlineBean?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("dtype")
    stringAdapter.toJson(writer, value_.dtype)
    writer.name("chapterId")
    stringAdapter.toJson(writer, value_.chapterId)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("startPos")
    intAdapter.toJson(writer, value_.startPos)
    writer.name("endPos")
    intAdapter.toJson(writer, value_.endPos)
    writer.name("chapterTitle")
    nullableStringAdapter.toJson(writer, value_.chapterTitle)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("modifyTime")
    longAdapter.toJson(writer, value_.modifyTime)
    writer.name("progress")
    floatAdapter.toJson(writer, value_.progress)
    writer.endObject()
  }
}
