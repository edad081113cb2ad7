package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.welderex.lib.lesson.pojo.LessonChapterInfo.*
import com.welderex.lib.lesson.pojo.LessonChapterInfo.LessonSequenceInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class LessonChapterInfo_LessonSequenceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LessonChapterInfo.LessonSequenceInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page", "id", "type", "title", "grant", "parentid", "parentTitle", "cover", "data", "mainTitle", "isSelected", "downloadStatus", "downloadProgress", "isPlaying", "isDownloaded", "isStartBtnStatedNormal", "sequenceName", "sequenceIndex", "children", "isExpand", "parentLessonBean", "hasSingleAuth", "isChangeTypeTwo2TypeThree")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "page")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")
    private val nullableContentDataAdapter: JsonAdapter<ContentData?> = moshi.adapter(ContentData::class.java, emptySet(), "data")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSelected")
    private val nullableListOfLessonSequenceInfoAdapter: JsonAdapter<List<LessonSequenceInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LessonSequenceInfo::class.java), emptySet(), "children")
    private val nullableBaseInfoAdapter: JsonAdapter<BaseInfo?> = moshi.adapter(BaseInfo::class.java, emptySet(), "parentLessonBean")

    override fun toString(): String = "GeneratedJsonAdapter(LessonChapterInfo.LessonSequenceInfo)"

    override fun fromJson(reader: JsonReader): LessonChapterInfo.LessonSequenceInfo {
        var page_: Int? = null
        var pageSet = false
        var id_: String? = null
        var idSet = false
        var type_: Int? = null
        var title_: String? = null
        var titleSet = false
        var grant_: String? = null
        var grantSet = false
        var parentId_: String? = null
        var parentIdSet = false
        var parentTitle_: String? = null
        var parentTitleSet = false
        var cover_: String? = null
        var coverSet = false
        var data_: ContentData? = null
        var dataSet = false
        var mainTitle_: String? = null
        var mainTitleSet = false
        var isSelected_: Boolean? = null
        var downloadStatus_: Int? = null
        var downloadProgress_: Int? = null
        var isPlaying_: Boolean? = null
        var isDownloaded_: Boolean? = null
        var isStartBtnStatedNormal_: Boolean? = null
        var sequenceName_: String? = null
        var sequenceNameSet = false
        var sequenceIndex_: Int? = null
        var children_: List<LessonSequenceInfo>? = null
        var childrenSet = false
        var isExpand_: Boolean? = null
        var parentLessonBean_: BaseInfo? = null
        var parentLessonBeanSet = false
        var hasSingleAuth_: Boolean? = null
        var isChangeTypeTwo2TypeThree_: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { page_ = nullableIntAdapter.fromJson(reader); pageSet = true }
                1 -> { id_ = nullableStringAdapter.fromJson(reader); idSet = true }
                2 -> type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                4 -> { grant_ = nullableStringAdapter.fromJson(reader); grantSet = true }
                5 -> { parentId_ = nullableStringAdapter.fromJson(reader); parentIdSet = true }
                6 -> { parentTitle_ = nullableStringAdapter.fromJson(reader); parentTitleSet = true }
                7 -> { cover_ = nullableStringAdapter.fromJson(reader); coverSet = true }
                8 -> { data_ = nullableContentDataAdapter.fromJson(reader); dataSet = true }
                9 -> { mainTitle_ = nullableStringAdapter.fromJson(reader); mainTitleSet = true }
                10 -> isSelected_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                11 -> downloadStatus_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadStatus", "downloadStatus", reader)
                12 -> downloadProgress_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadProgress", "downloadProgress", reader)
                13 -> isPlaying_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaying", "isPlaying", reader)
                14 -> isDownloaded_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDownloaded", "isDownloaded", reader)
                15 -> isStartBtnStatedNormal_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStartBtnStatedNormal", "isStartBtnStatedNormal", reader)
                16 -> { sequenceName_ = nullableStringAdapter.fromJson(reader); sequenceNameSet = true }
                17 -> sequenceIndex_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequenceIndex", "sequenceIndex", reader)
                18 -> { children_ = nullableListOfLessonSequenceInfoAdapter.fromJson(reader); childrenSet = true }
                19 -> isExpand_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpand", "isExpand", reader)
                20 -> { parentLessonBean_ = nullableBaseInfoAdapter.fromJson(reader); parentLessonBeanSet = true }
                21 -> hasSingleAuth_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSingleAuth", "hasSingleAuth", reader)
                22 -> isChangeTypeTwo2TypeThree_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChangeTypeTwo2TypeThree", "isChangeTypeTwo2TypeThree", reader)
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonChapterInfo.LessonSequenceInfo().apply {
            if (pageSet) this.page = page_
            if (idSet) this.id = id_
            if (type_ != null) this.type = type_
            if (titleSet) this.title = title_
            if (grantSet) this.grant = grant_
            if (parentIdSet) this.parentId = parentId_
            if (parentTitleSet) this.parentTitle = parentTitle_
            if (coverSet) this.cover = cover_
            if (dataSet) this.data = data_
            if (mainTitleSet) this.mainTitle = mainTitle_
            if (isSelected_ != null) this.isSelected = isSelected_
            if (downloadStatus_ != null) this.downloadStatus = downloadStatus_
            if (downloadProgress_ != null) this.downloadProgress = downloadProgress_
            if (isPlaying_ != null) this.isPlaying = isPlaying_
            if (isDownloaded_ != null) this.isDownloaded = isDownloaded_
            if (isStartBtnStatedNormal_ != null) this.isStartBtnStatedNormal = isStartBtnStatedNormal_
            if (sequenceNameSet) this.sequenceName = sequenceName_
            if (sequenceIndex_ != null) this.sequenceIndex = sequenceIndex_
            if (childrenSet) this.children = children_
            if (isExpand_ != null) this.isExpand = isExpand_
            if (parentLessonBeanSet) this.parentLessonBean = parentLessonBean_
            if (hasSingleAuth_ != null) this.hasSingleAuth = hasSingleAuth_
            if (isChangeTypeTwo2TypeThree_ != null) this.isChangeTypeTwo2TypeThree = isChangeTypeTwo2TypeThree_
        }
    }

    override fun toJson(writer: JsonWriter, value_: LessonChapterInfo.LessonSequenceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("parentid")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("parentTitle")
        nullableStringAdapter.toJson(writer, value_.parentTitle)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("data")
        nullableContentDataAdapter.toJson(writer, value_.data)
        writer.name("mainTitle")
        nullableStringAdapter.toJson(writer, value_.mainTitle)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("downloadStatus")
        intAdapter.toJson(writer, value_.downloadStatus)
        writer.name("downloadProgress")
        intAdapter.toJson(writer, value_.downloadProgress)
        writer.name("isPlaying")
        booleanAdapter.toJson(writer, value_.isPlaying)
        writer.name("isDownloaded")
        booleanAdapter.toJson(writer, value_.isDownloaded)
        writer.name("isStartBtnStatedNormal")
        booleanAdapter.toJson(writer, value_.isStartBtnStatedNormal)
        writer.name("sequenceName")
        nullableStringAdapter.toJson(writer, value_.sequenceName)
        writer.name("sequenceIndex")
        intAdapter.toJson(writer, value_.sequenceIndex)
        writer.name("children")
        nullableListOfLessonSequenceInfoAdapter.toJson(writer, value_.children)
        writer.name("isExpand")
        booleanAdapter.toJson(writer, value_.isExpand)
        writer.name("parentLessonBean")
        nullableBaseInfoAdapter.toJson(writer, value_.parentLessonBean)
        writer.name("hasSingleAuth")
        booleanAdapter.toJson(writer, value_.hasSingleAuth)
        writer.name("isChangeTypeTwo2TypeThree")
        booleanAdapter.toJson(writer, value_.isChangeTypeTwo2TypeThree)
        writer.endObject()
    }
}
