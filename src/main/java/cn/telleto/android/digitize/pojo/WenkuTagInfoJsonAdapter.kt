/*
 * Converts WenkuTagInfo to and from a JSON object with the keys dtype, chapterId, startPos and
 * endPos, plus an optional date, using Moshi. fromJson matches each key against a fixed options
 * table, collects the values in locals and records in a bit mask whether date appeared. If date
 * appeared, it calls the normal constructor. If not, it finds the defaults constructor by
 * reflection, caches it in a volatile field and passes the mask so the class's own default for
 * date applies. toJson always writes all five keys in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class WenkuTagInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WenkuTagInfo>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches 0 to 4 in fromJson.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("dtype", "chapterId", "startPos", "endPos",
        "date")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dtype")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "startPos")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "date")

    /**
     * Looked up lazily by fromJson; volatile makes a constructor found on one thread visible to
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WenkuTagInfo>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("WenkuTagInfo").append(')')
    }

    override fun fromJson(reader: JsonReader2): WenkuTagInfo {
        var dtype: String? = null
        var chapterId: String? = null
        var startPos: Int? = null
        var endPos: Int? = null
        var date: Int? = null
        // Bit 4 (0x10) stands for date, the fifth constructor parameter; a set bit means the
        // constructor's default is used for date.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dtype = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    chapterId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit JSON null for startPos fails here with unexpectedNull, while a
                    // missing key fails later with missingProperty.
                    startPos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startPos",
                        "startPos", reader)
                }
                3 -> {
                    endPos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endPos",
                        "endPos", reader)
                }
                4 -> {
                    date = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even when its value is null,
                    // so an explicit null is kept instead of replaced by the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // For example, JSON that lacks "date" leaves mask0 at -1, skips this branch and goes
        // through the reflective constructor.
        if (mask0 == 0xffffffef.toInt()) {
            return WenkuTagInfo(
                dtype = dtype,
                chapterId = chapterId,
                startPos = startPos ?: throw Util.missingProperty("startPos", "startPos", reader),
                endPos = endPos ?: throw Util.missingProperty("endPos", "endPos", reader),
                date = date
            )
        }
        val localConstructorRef = constructorRef ?:
        WenkuTagInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The last argument fills the constructor-marker parameter; startPos and endPos must still
        // be present or missingProperty is thrown.
        return localConstructorRef.newInstance(
            dtype,
            chapterId,
            startPos ?: throw Util.missingProperty("startPos", "startPos", reader),
            endPos ?: throw Util.missingProperty("endPos", "endPos", reader),
            date,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter2, value_: WenkuTagInfo?) {
        // Null is refused here; callers that must write null have to wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, value_.dtype)
        writer.name("chapterId")
        nullableStringAdapter.toJson(writer, value_.chapterId)
        writer.name("startPos")
        intAdapter.toJson(writer, value_.startPos)
        writer.name("endPos")
        intAdapter.toJson(writer, value_.endPos)
        writer.name("date")
        nullableIntAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
