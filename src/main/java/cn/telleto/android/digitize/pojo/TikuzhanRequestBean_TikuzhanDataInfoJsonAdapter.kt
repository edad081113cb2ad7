/*
 * Reads and writes TikuzhanRequestBean.TikuzhanDataInfo, whose ielts and toefl keys each hold a
 * list of nested beans. Both list adapters come from Moshi for parameterized List types, so
 * converting each element is left to Moshi's adapters for IeltsCourse and ToeflWrapper. fromJson
 * copies only keys present in the input onto a fresh instance. toJson writes both keys in order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TikuzhanRequestBean_TikuzhanDataInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TikuzhanRequestBean.TikuzhanDataInfo>() {
    /**
     * Index 0 is ielts and index 1 is toefl, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ielts", "toefl")

    /**
     * Types.newParameterizedType builds List<IeltsCourse> at runtime, because the element type
     * would otherwise be erased.
     */
    private val nullableListOfIeltsCourseAdapter:
            JsonAdapter<List<TikuzhanRequestBean.IeltsCourse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                TikuzhanRequestBean.IeltsCourse::class.java), emptySet(), "ielts")

    private val nullableListOfToeflWrapperAdapter:
            JsonAdapter<List<TikuzhanRequestBean.ToeflWrapper>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                TikuzhanRequestBean.ToeflWrapper::class.java), emptySet(), "toefl")

    public override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(TikuzhanRequestBean.TikuzhanDataInfo)") }

    public override fun fromJson(reader: JsonReader): TikuzhanRequestBean.TikuzhanDataInfo {
        var ielts: List<TikuzhanRequestBean.IeltsCourse>? = null
        var toefl: List<TikuzhanRequestBean.ToeflWrapper>? = null
        var ieltsIsSet = false
        var toeflIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ielts = nullableListOfIeltsCourseAdapter.fromJson(reader)
                    ieltsIsSet = true
                }
                1 -> {
                    toefl = nullableListOfToeflWrapperAdapter.fromJson(reader)
                    toeflIsSet = true
                }
                -1 -> {
                    // Unknown keys are skipped, first the name and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null list overwrites the default, while a missing key leaves it.
        return TikuzhanRequestBean.TikuzhanDataInfo().apply {
            if (ieltsIsSet) {
                this.ielts = ielts
            }
            if (toeflIsSet) {
                this.toefl = toefl
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TikuzhanRequestBean.TikuzhanDataInfo?) {
        // Throws for a null bean; wrap the adapter with nullSafe() to allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ielts")
        nullableListOfIeltsCourseAdapter.toJson(writer, value_.ielts)
        writer.name("toefl")
        nullableListOfToeflWrapperAdapter.toJson(writer, value_.toefl)
        writer.endObject()
    }
}
