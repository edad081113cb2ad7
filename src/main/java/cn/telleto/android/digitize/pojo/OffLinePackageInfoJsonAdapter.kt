/*
 * Moshi JSON adapter for OffLinePackageInfo, whose eight properties are all nullable strings read
 * by one shared String adapter. fromJson collects each known name into a local and skips unknown
 * names. After endObject it copies into a fresh OffLinePackageInfo only the properties whose key
 * appeared, so absent keys keep the class defaults. toJson rejects a null value and writes all
 * eight names in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

class OffLinePackageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OffLinePackageInfo>() {
    /**
     * A name's position in this list is the index returned by selectName, its when branch and its
     * bit number; reordering one without the others mixes up fields.
     */
    private val options: JsonReader2.Options =
        JsonReader2.Options.of("client_ver", "durl", "id", "packagename", "size",
            "summary", "v", "word")

    /**
     * The "client_ver" argument only names the property in error messages; the same adapter reads
     * and writes all eight fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.javaObjectType,
            emptySet(), "client_ver")


    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OffLinePackageInfo").append(')')
    }

    override fun fromJson(reader: JsonReader2): OffLinePackageInfo {
        var client_ver: String? = null
        var durl: String? = null
        var id: String? = null
        var packagename: String? = null
        var size: String? = null
        var summary: String? = null
        var v: String? = null
        var word: String? = null
        // Bit i is set when option i was read, even as JSON null. For example, keys id and v give
        // 1 shl 2 or 1 shl 6, which is 68, so only id and v are copied.
        var selectOneStandard = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->{
                    client_ver = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 0)
                }
                1 ->{
                    durl = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 1)
                }
                2 ->{
                    id = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 2)
                }
                3 ->{
                    packagename = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 3)
                }
                4 ->{
                    size = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 4)
                }
                5 ->{
                    summary = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 5)
                }
                6 ->{
                    v = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 6)
                }
                7 ->{
                    word = nullableStringAdapter.fromJson(reader)
                    selectOneStandard = selectOneStandard or (1 shl 7)
                }
                -1 ->{
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building the object after the loop lets a key that is present with a null value
        // overwrite a default, while an absent key does not.
        val result = OffLinePackageInfo()
        if ((selectOneStandard and (1 shl 0)) != 0) {
            result.client_ver = client_ver
        }
        if ((selectOneStandard and (1 shl 1)) != 0) {
            result.durl = durl
        }
        if ((selectOneStandard and (1 shl 2)) != 0) {
            result.id = id
        }
        if ((selectOneStandard and (1 shl 3)) != 0) {
            result.packagename = packagename
        }
        if ((selectOneStandard and (1 shl 4)) != 0) {
            result.size = size
        }
        if ((selectOneStandard and (1 shl 5)) != 0) {
            result.summary = summary
        }
        if ((selectOneStandard and (1 shl 6)) != 0) {
            result.v = v
        }
        if ((selectOneStandard and (1 shl 7)) != 0) {
            result.word = word
        }
        return result
    }

    /**
     * With Moshi's default writer settings a null property is dropped along with its name; with
     * serializeNulls it is written as JSON null.
     */
    override fun toJson(writer: JsonWriter2, value_: OffLinePackageInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_ver")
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
