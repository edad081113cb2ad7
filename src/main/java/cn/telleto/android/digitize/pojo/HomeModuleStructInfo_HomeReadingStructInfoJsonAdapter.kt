/*
 * Converts between HomeReadingStructInfo and a JSON object with the keys cn, en and index, using
 * Moshi. fromJson reads the object key by key into local variables. The cn and en values both go
 * through the same HomeReadingTabInfo adapter, and the index value goes through a String-keyed map
 * adapter. Only after the object is closed does it build the result with the no-argument
 * constructor. toJson writes all three keys in a fixed order, whatever their values.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo
import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingIndexInfo
import cn.telleto.android.digitize.pojo.HomeModuleStructInfo.HomeReadingStructInfo.HomeReadingTabInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeModuleStructInfo_HomeReadingStructInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeReadingStructInfo>() {

    /**
     * The position of each name fixes what selectName returns: 0 for cn, 1 for en and 2 for index.
     * Reordering this list without changing the when branches in fromJson would store values in
     * the wrong fields.
     */
    private val options = JsonReader.Options.of("cn", "en", "index")

    /**
     * One instance serves both cn and en. It is looked up from the Moshi passed in once, when this
     * adapter is built, not on every parse.
     */
    private val nullableHomeReadingTabInfoAdapter = moshi.adapter<HomeReadingTabInfo>(HomeReadingTabInfo::class.java, emptySet(), "cn")

    /**
     * MutableMap::class.java is java.util.Map, so the parameterized type matches the Map<String,
     * HomeReadingIndexInfo> declared for the field.
     */
    private val nullableMapOfStringHomeReadingIndexInfoAdapter = moshi.adapter<Map<String, HomeReadingIndexInfo>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, HomeReadingIndexInfo::class.java), emptySet(), "index")

    override fun toString(): String = buildString(64) { append("GeneratedJsonAdapter(").append("HomeModuleStructInfo.HomeReadingStructInfo").append(')') }

    override fun fromJson(reader: JsonReader): HomeReadingStructInfo {
        var cn: HomeReadingTabInfo? = null
        var en: HomeReadingTabInfo? = null
        var index: Map<String, HomeReadingIndexInfo>? = null
        var cnSet = false
        var enSet = false
        var indexSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options gives -1. If a known key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    cn = nullableHomeReadingTabInfoAdapter.fromJson(reader)
                    // The flag records that the key was present even if its value was JSON null. A
                    // null check on cn alone could not tell that case apart from a missing key.
                    cnSet = true
                }
                1 -> {
                    en = nullableHomeReadingTabInfoAdapter.fromJson(reader)
                    enSet = true
                }
                2 -> {
                    index = nullableMapOfStringHomeReadingIndexInfoAdapter.fromJson(reader)
                    indexSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are assigned only for keys that appeared, so a missing key keeps the
        // constructor's default, while an explicit null replaces it. Example: {"en": null} leaves
        // cn at its default and sets en to null.
        val result = HomeReadingStructInfo()
        if (cnSet) {
            result.cn = cn
        }
        if (enSet) {
            result.en = en
        }
        if (indexSet) {
            result.index = index
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeReadingStructInfo?) {
        // Only non-null values can be written here; writing a nullable value needs the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are always written, even for null values. Whether a name with a null
        // value shows up in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cn")
        nullableHomeReadingTabInfoAdapter.toJson(writer, value_.cn)

        writer.name("en")
        nullableHomeReadingTabInfoAdapter.toJson(writer, value_.en)

        writer.name("index")
        nullableMapOfStringHomeReadingIndexInfoAdapter.toJson(writer, value_.index)

        writer.endObject()
    }
}
