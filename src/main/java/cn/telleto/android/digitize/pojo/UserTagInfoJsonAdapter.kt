/*
 * Serializes the generic UserTagInfo<T>, handing data to an adapter for T that is resolved from
 * the type argument passed in at construction. content and tag share one nullable String adapter.
 * fromJson copies only keys present in the input onto a new UserTagInfo, so missing keys keep
 * their null defaults and unknown keys are skipped. toJson writes content, data and tag in order
 * and rejects a null value.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class UserTagInfoJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<UserTagInfo<T>>() {
    /**
     * This runs before the adapters below because it is declared first. Exactly one Type, for T,
     * is required, and any other count throws IllegalArgumentException.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"}
    }

    private val options: JsonReader.Options = JsonReader.Options.of("content", "data", "tag")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    /**
     * types[0] is the concrete type of T, so for UserTagInfo<String> the data value is parsed as a
     * String.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "data")

    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(UserTagInfo)") }

    public override fun fromJson(reader: JsonReader): UserTagInfo<T> {
        var content: String? = null
        var data: T? = null
        var tag: String? = null
        var contentIsSet = false
        var dataIsSet = false
        var tagIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    contentIsSet = true
                }
                1 -> {
                    // Whether a JSON null is accepted for data depends on the adapter Moshi
                    // returns for T.
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    dataIsSet = true
                }
                2 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    tagIsSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserTagInfo<T>().apply {
            if (contentIsSet) {
                this.content = content
            }
            if (dataIsSet) {
                this.data = data
            }
            if (tagIsSet) {
                this.tag = tag
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UserTagInfo<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }
}
