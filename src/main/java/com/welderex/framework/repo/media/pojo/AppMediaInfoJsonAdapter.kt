/*
 * Converts AppMediaInfo to and from a JSON object with Moshi, handing each value to a per-type
 * adapter that is fetched once from the Moshi instance in the constructor. Reading matches keys
 * against a fixed name table and collects the values into locals. Only after that does it build a
 * default AppMediaInfo and copy over what the input actually contained, so absent keys keep the
 * class defaults. Writing emits all fourteen keys in alphabetical order.
 */
package com.welderex.framework.repo.media.pojo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
    "DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class AppMediaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppMediaInfo>() {
    /**
     * selectName returns the position of the matched name in this list, so the numbers in the
     * fromJson branches depend on this exact order, and inserting a name shifts every later
     * branch.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of(
        "cikuName", "cover", "dtype", "grant", "kcId", "lyrics",
        "mainTitle", "mediaId", "mediaIndex", "mediaType", "parentTitle",
        "subTitle", "tempProgress", "title"
    )

    /**
     * This one nullable String adapter is shared by all ten string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "cikuName"
    )

    /**
     * Lyrics is the only key read as a list of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "lyrics"
    )

    /**
     * This adapter serves the three int keys: mediaIndex, mediaType and tempProgress.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "mediaIndex"
    )

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("AppMediaInfo").append(')')
        }
    }

    /**
     * Each string or list key gets a Set flag because JSON null is an accepted value for those
     * fields, and the flag tells an explicit null, which is assigned, apart from an absent key,
     * which leaves the default. Int keys need no flag because a null there is rejected, so a
     * non-null local on its own means the key was present.
     */
    override fun fromJson(reader: JsonReader2): AppMediaInfo {
        var cikuName: String? = null
        var cover: String? = null
        var dtype: String? = null
        var grant: String? = null
        var kcId: String? = null
        var lyrics: List<String>? = null
        var mainTitle: String? = null
        var mediaId: String? = null
        var mediaIndex: Int? = null
        var mediaType: Int? = null
        var parentTitle: String? = null
        var subTitle: String? = null
        var tempProgress: Int? = null
        var title: String? = null
        var cikuNameSet = 0
        var coverSet = 0
        var dtypeSet = 0
        var grantSet = 0
        var kcIdSet = 0
        var lyricsSet = 0
        var mainTitleSet = 0
        var mediaIdSet = 0
        var parentTitleSet = 0
        var subTitleSet = 0
        var titleSet = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected, and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cikuName = nullableStringAdapter.fromJson(reader)
                    cikuNameSet = 1
                }
                1 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    coverSet = 1
                }
                2 -> {
                    dtype = nullableStringAdapter.fromJson(reader)
                    dtypeSet = 1
                }
                3 -> {
                    grant = nullableStringAdapter.fromJson(reader)
                    grantSet = 1
                }
                4 -> {
                    kcId = nullableStringAdapter.fromJson(reader)
                    kcIdSet = 1
                }
                5 -> {
                    lyrics = nullableListOfStringAdapter.fromJson(reader)
                    lyricsSet = 1
                }
                6 -> {
                    mainTitle = nullableStringAdapter.fromJson(reader)
                    mainTitleSet = 1
                }
                7 -> {
                    mediaId = nullableStringAdapter.fromJson(reader)
                    mediaIdSet = 1
                }
                8 -> {
                    mediaIndex = intAdapter.fromJson(reader)
                    // A JSON null for an int key fails the whole parse, naming the key, instead of
                    // falling back to the default.
                    if (mediaIndex == null) {
                        throw Util.unexpectedNull("mediaIndex", "mediaIndex", reader)
                    }
                }
                9 -> {
                    mediaType = intAdapter.fromJson(reader)
                    if (mediaType == null) {
                        throw Util.unexpectedNull("mediaType", "mediaType", reader)
                    }
                }
                10 -> {
                    parentTitle = nullableStringAdapter.fromJson(reader)
                    parentTitleSet = 1
                }
                11 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    subTitleSet = 1
                }
                12 -> {
                    tempProgress = intAdapter.fromJson(reader)
                    if (tempProgress == null) {
                        throw Util.unexpectedNull("tempProgress", "tempProgress", reader)
                    }
                }
                13 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = 1
                }
            }
        }
        reader.endObject()
        // The no-arg constructor supplies mediaIndex -1, mediaType 0 and tempProgress 0 for any
        // int key the input lacked.
        val result = AppMediaInfo()
        // For example, {"cover":null} sets coverSet to 1 and assigns null, while {} leaves
        // coverSet at 0 and cover keeps its initial value.
        if (cikuNameSet == 1) {
            result.cikuName = cikuName
        }
        if (coverSet == 1) {
            result.cover = cover
        }
        if (dtypeSet == 1) {
            result.dtype = dtype
        }
        if (grantSet == 1) {
            result.grant = grant
        }
        if (kcIdSet == 1) {
            result.kcId = kcId
        }
        if (lyricsSet == 1) {
            result.lyrics = lyrics
        }
        if (mainTitleSet == 1) {
            result.mainTitle = mainTitle
        }
        if (mediaIdSet == 1) {
            result.mediaId = mediaId
        }
        // For example, input without mediaIndex leaves the local null, so the elvis operator keeps
        // -1, while "mediaIndex":3 stores 3.
        result.mediaIndex = mediaIndex ?: result.mediaIndex
        result.mediaType = mediaType ?: result.mediaType
        if (parentTitleSet == 1) {
            result.parentTitle = parentTitle
        }
        if (subTitleSet == 1) {
            result.subTitle = subTitle
        }
        result.tempProgress = tempProgress ?: result.tempProgress
        if (titleSet == 1) {
            result.title = title
        }
        return result
    }

    /**
     * A null info throws instead of writing JSON null, so callers that may pass null need the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter2, info: AppMediaInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order here is independent of the options table, and only fromJson relies on that
        // table's order.
        writer.beginObject()
        writer.name("cikuName")
        nullableStringAdapter.toJson(writer, info.cikuName)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, info.cover)
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, info.dtype)
        writer.name("grant")
        nullableStringAdapter.toJson(writer, info.grant)
        writer.name("kcId")
        nullableStringAdapter.toJson(writer, info.kcId)
        writer.name("lyrics")
        nullableListOfStringAdapter.toJson(writer, info.lyrics)
        writer.name("mainTitle")
        nullableStringAdapter.toJson(writer, info.mainTitle)
        writer.name("mediaId")
        nullableStringAdapter.toJson(writer, info.mediaId)
        writer.name("mediaIndex")
        intAdapter.toJson(writer, info.mediaIndex)
        writer.name("mediaType")
        intAdapter.toJson(writer, info.mediaType)
        writer.name("parentTitle")
        nullableStringAdapter.toJson(writer, info.parentTitle)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, info.subTitle)
        writer.name("tempProgress")
        intAdapter.toJson(writer, info.tempProgress)
        writer.name("title")
        nullableStringAdapter.toJson(writer, info.title)
        writer.endObject()
    }
}
