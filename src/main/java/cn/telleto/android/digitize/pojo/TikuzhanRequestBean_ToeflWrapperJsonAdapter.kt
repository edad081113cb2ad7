/*
 * Maps TikuzhanRequestBean.ToeflWrapper to and from JSON with three nullable fields. The JSON key
 * res is bound to the course property in both directions, so renaming either side breaks the
 * mapping. fromJson assigns only keys found in the input onto a new instance and skips unknown
 * ones. toJson always writes adType, res and subjectType in that order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TikuzhanRequestBean_ToeflWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TikuzhanRequestBean.ToeflWrapper>() {
    /**
     * Index 1 is res, which the when branch stores into course.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adType", "res", "subjectType")

    /**
     * The boxed Integer type means a JSON null for adType reads as null rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "adType")

    /**
     * The name course is passed to Moshi for this adapter even though the JSON key is res.
     */
    private val nullableToeflCourseAdapter: JsonAdapter<TikuzhanRequestBean.ToeflCourse?> =
            moshi.adapter(TikuzhanRequestBean.ToeflCourse::class.java, emptySet(), "course")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "subjectType")

    public override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(TikuzhanRequestBean.ToeflWrapper)") }

    public override fun fromJson(reader: JsonReader): TikuzhanRequestBean.ToeflWrapper {
        var adType: Int? = null
        var course: TikuzhanRequestBean.ToeflCourse? = null
        var subjectType: String? = null
        var adTypeIsSet = false
        var courseIsSet = false
        var subjectTypeIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adType = nullableIntAdapter.fromJson(reader)
                    adTypeIsSet = true
                }
                1 -> {
                    course = nullableToeflCourseAdapter.fromJson(reader)
                    courseIsSet = true
                }
                2 -> {
                    subjectType = nullableStringAdapter.fromJson(reader)
                    subjectTypeIsSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TikuzhanRequestBean.ToeflWrapper().apply {
            if (adTypeIsSet) {
                this.adType = adType
            }
            if (courseIsSet) {
                // This runs even when res was an explicit null, which clears any default course.
                this.course = course
            }
            if (subjectTypeIsSet) {
                this.subjectType = subjectType
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: TikuzhanRequestBean.ToeflWrapper?) {
        // A null wrapper throws; wrap the adapter with nullSafe() for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adType")
        nullableIntAdapter.toJson(writer, value_.adType)
        writer.name("res")
        // Written under res to mirror what fromJson reads.
        nullableToeflCourseAdapter.toJson(writer, value_.course)
        writer.name("subjectType")
        nullableStringAdapter.toJson(writer, value_.subjectType)
        writer.endObject()
    }
}
