/*
 * Converts BookRecordBean to and from a JSON object through Moshi. fromJson reads keys in any
 * order into nullable locals, then copies them onto a new BookRecordBean. String fields are copied
 * only when their key was present. The Int and Long fields throw on an explicit JSON null and keep
 * the bean's own default when the key is missing. toJson writes all six keys in alphabetical
 * order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookRecordBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookRecordBean>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is chapterID and 5 is
     * progress.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapterID",
            "chapterPageCount", "dtype", "modifyTime", "pageInChapter", "progress")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "chapterID")

    /**
     * These delegates can still return null for a JSON null, which the read branches turn into an
     * error naming the field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "chapterPageCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "modifyTime")

    override fun toString(): String =
            buildString(36) { append("GeneratedJsonAdapter(").append("BookRecordBean")
            .append(')') }

    override fun fromJson(reader: JsonReader): BookRecordBean {
        var chapterID: String? = null
        // The numeric locals start null so that null means the key was absent; no Set flags are
        // needed because a present key can never leave them null.
        var chapterPageCount: Int? = null
        var dtype: String? = null
        var modifyTime: Long? = null
        var pageInChapter: Int? = null
        var progress: String? = null
        var chapterIDSet: Boolean = false
        var dtypeSet: Boolean = false
        var progressSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> { chapterID = nullableStringAdapter.fromJson(reader)
                        chapterIDSet = true }
                // A JSON null here, as in {"chapterPageCount":null}, throws through
                // Util.unexpectedNull instead of keeping 0.
                1 -> { chapterPageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterPageCount", "chapterPageCount", reader) }
                2 -> { dtype = nullableStringAdapter.fromJson(reader)
                        dtypeSet = true }
                3 -> { modifyTime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("modifyTime", "modifyTime", reader) }
                4 -> { pageInChapter = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pageInChapter", "pageInChapter", reader) }
                5 -> { progress = nullableStringAdapter.fromJson(reader)
                    progressSet = true }
                -1 -> { // Unknown name, skip it.
                        // Unknown keys are discarded together with their values.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        val result = BookRecordBean()
        if (chapterIDSet) {
            result.chapterID = chapterID
        }
        // The Elvis operator keeps the bean's initial value of 0 when the key was absent.
        result.chapterPageCount = chapterPageCount ?: result.chapterPageCount
        if (dtypeSet) {
            result.dtype = dtype
        }
        result.modifyTime = modifyTime ?: result.modifyTime
        result.pageInChapter = pageInChapter ?: result.pageInChapter
        if (progressSet) {
            result.progress = progress
        }
        return result
    }

    override fun toJson(writer: JsonWriter, bean: BookRecordBean?) {
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chapterID")
        nullableStringAdapter.toJson(writer, bean.chapterID)
        writer.name("chapterPageCount")
        intAdapter.toJson(writer, bean.chapterPageCount)
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, bean.dtype)
        writer.name("modifyTime")
        longAdapter.toJson(writer, bean.modifyTime)
        writer.name("pageInChapter")
        intAdapter.toJson(writer, bean.pageInChapter)
        writer.name("progress")
        nullableStringAdapter.toJson(writer, bean.progress)
        writer.endObject()
    }
}
