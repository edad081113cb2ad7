package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cn.telleto.android.digitize.pojo.HomeModuleInfo.*
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class HomeModuleInfo_HomeModuleIntroInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo.HomeModuleIntroInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("author", "banner", "bookId", "bookName", "chapter_count", "form", "trialcourse", "type", "goodsid", "introduction", "customer", "marker", "free", "press", "publisher", "cover", "total", "key", "uid", "language", "parent", "v", "gate", "progress", "cdb", "dlurl", "category", "categoryname", "broadcastFontStyle", "broadcastFontSize", "broadcastColor", "broadcastText", "buyConfirmText", "isFree", "isActivate", "isFreeDownload", "isExclusive", "isExclusiveV3", "isForce", "isVipGrant", "notAlphabet", "updateApp", "layoutItemType", "layoutViewAll", "coverRes", "chapterName", "title", "subtitle", "checked", "groupId", "groupKey", "chapterProgress", "directory", "classify", "updateInfo", "booktype", "dtype", "grade", "file", "list_path", "recommend_path", "include_title", "childItems", "content", "titleEn", "children", "homeFindLesson", "modifyTime", "id", "dtypeName", "childDtypes", "recommendTodayInfo", "list")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "author")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "banner")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "chapter_count")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "goodsid")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "progress")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "layoutViewAll")
    private val nullableListOfAppModuleIntroDirectoryInfoAdapter: JsonAdapter<List<AppModuleIntroDirectoryInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AppModuleIntroDirectoryInfo::class.java), emptySet(), "directory")
    private val nullableListOfAppModuleIntroClassifyInfoAdapter: JsonAdapter<List<AppModuleIntroClassifyInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AppModuleIntroClassifyInfo::class.java), emptySet(), "classify")
    private val nullableMutableListOfHomeModuleIntroInfoAdapter: JsonAdapter<MutableList<HomeModuleIntroInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, HomeModuleIntroInfo::class.java), emptySet(), "childItems")
    private val nullableMutableListOfIntAdapter: JsonAdapter<MutableList<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "children")
    private val nullableHomeFindLessonAdapter: JsonAdapter<HomeFindLesson?> = moshi.adapter(HomeFindLesson::class.java, emptySet(), "homeFindLesson")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "modifyTime")
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "childDtypes")
    private val nullableRecommendTodayInfoAdapter: JsonAdapter<RecommendTodayInfo?> = moshi.adapter(RecommendTodayInfo::class.java, emptySet(), "recommendTodayInfo")
    private val nullableMutableListOfStudyColumnChildAdapter: JsonAdapter<MutableList<StudyColumnChild>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StudyColumnChild::class.java), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(HomeModuleInfo.HomeModuleIntroInfo)"

    override fun fromJson(reader: JsonReader): HomeModuleInfo.HomeModuleIntroInfo {
        var author_: List<String>? = null
        var authorSet = false
        var banner_: String? = null
        var bannerSet = false
        var bookId_: String? = null
        var bookIdSet = false
        var bookName_: String? = null
        var bookNameSet = false
        var chapter_count_: Int? = null
        var form_: String? = null
        var formSet = false
        var trialcourse_: List<String>? = null
        var trialcourseSet = false
        var type_: List<String>? = null
        var typeSet = false
        var goodsid_: Int? = null
        var goodsidSet = false
        var introduction_: String? = null
        var introductionSet = false
        var customer_: String? = null
        var customerSet = false
        var marker_: Int? = null
        var markerSet = false
        var free_: List<String>? = null
        var freeSet = false
        var press_: String? = null
        var pressSet = false
        var publisher_: String? = null
        var publisherSet = false
        var cover_: String? = null
        var coverSet = false
        var total_: String? = null
        var totalSet = false
        var key_: String? = null
        var keySet = false
        var uid_: String? = null
        var uidSet = false
        var language_: String? = null
        var languageSet = false
        var parent_: String? = null
        var parentSet = false
        var v_: String? = null
        var vSet = false
        var gate_: String? = null
        var gateSet = false
        var progress_: Float? = null
        var cdb_: Int? = null
        var cdbSet = false
        var dlurl_: String? = null
        var dlurlSet = false
        var category_: String? = null
        var categorySet = false
        var categoryname_: String? = null
        var categorynameSet = false
        var broadcastFontStyle_: String? = null
        var broadcastFontStyleSet = false
        var broadcastFontSize_: String? = null
        var broadcastFontSizeSet = false
        var broadcastColor_: String? = null
        var broadcastColorSet = false
        var broadcastText_: String? = null
        var broadcastTextSet = false
        var buyConfirmText_: String? = null
        var buyConfirmTextSet = false
        var isFree_: Int? = null
        var isFreeSet = false
        var isActivate_: Int? = null
        var isActivateSet = false
        var isFreeDownload_: Int? = null
        var isFreeDownloadSet = false
        var isExclusive_: Int? = null
        var isExclusiveSet = false
        var isExclusiveV3_: Int? = null
        var isExclusiveV3Set = false
        var isForce_: Int? = null
        var isVipGrant_: Int? = null
        var isVipGrantSet = false
        var notAlphabet_: Int? = null
        var notAlphabetSet = false
        var updateApp_: Int? = null
        var layoutItemType_: Int? = null
        var layoutViewAll_: Boolean? = null
        var coverRes_: Int? = null
        var chapterName_: String? = null
        var chapterNameSet = false
        var title_: String? = null
        var titleSet = false
        var subtitle_: String? = null
        var subtitleSet = false
        var checked_: Boolean? = null
        var groupId_: Int? = null
        var groupKey_: String? = null
        var groupKeySet = false
        var chapterProgress_: Int? = null
        var directory_: List<AppModuleIntroDirectoryInfo>? = null
        var directorySet = false
        var classify_: List<AppModuleIntroClassifyInfo>? = null
        var classifySet = false
        var updateInfo_: String? = null
        var updateInfoSet = false
        var booktype_: String? = null
        var booktypeSet = false
        var dtype_: String? = null
        var dtypeSet = false
        var grade_: String? = null
        var gradeSet = false
        var file_: String? = null
        var fileSet = false
        var list_path_: String? = null
        var list_pathSet = false
        var recommend_path_: String? = null
        var recommend_pathSet = false
        var include_title_: Int? = null
        var include_titleSet = false
        var childItems_: MutableList<HomeModuleIntroInfo>? = null
        var childItemsSet = false
        var content_: String? = null
        var contentSet = false
        var titleEn_: String? = null
        var titleEnSet = false
        var children_: MutableList<Int>? = null
        var childrenSet = false
        var homeFindLesson_: HomeFindLesson? = null
        var homeFindLessonSet = false
        var modifyTime_: Long? = null
        var id_: String? = null
        var idSet = false
        var dtypeName_: String? = null
        var dtypeNameSet = false
        var childDtypes_: MutableList<String>? = null
        var childDtypesSet = false
        var recommendTodayInfo_: RecommendTodayInfo? = null
        var recommendTodayInfoSet = false
        var list_: MutableList<StudyColumnChild>? = null
        var listSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { author_ = nullableListOfStringAdapter.fromJson(reader); authorSet = true }
                1 -> { banner_ = nullableStringAdapter.fromJson(reader); bannerSet = true }
                2 -> { bookId_ = nullableStringAdapter.fromJson(reader); bookIdSet = true }
                3 -> { bookName_ = nullableStringAdapter.fromJson(reader); bookNameSet = true }
                4 -> chapter_count_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapter_count", "chapter_count", reader)
                5 -> { form_ = nullableStringAdapter.fromJson(reader); formSet = true }
                6 -> { trialcourse_ = nullableListOfStringAdapter.fromJson(reader); trialcourseSet = true }
                7 -> { type_ = nullableListOfStringAdapter.fromJson(reader); typeSet = true }
                8 -> { goodsid_ = nullableIntAdapter.fromJson(reader); goodsidSet = true }
                9 -> { introduction_ = nullableStringAdapter.fromJson(reader); introductionSet = true }
                10 -> { customer_ = nullableStringAdapter.fromJson(reader); customerSet = true }
                11 -> { marker_ = nullableIntAdapter.fromJson(reader); markerSet = true }
                12 -> { free_ = nullableListOfStringAdapter.fromJson(reader); freeSet = true }
                13 -> { press_ = nullableStringAdapter.fromJson(reader); pressSet = true }
                14 -> { publisher_ = nullableStringAdapter.fromJson(reader); publisherSet = true }
                15 -> { cover_ = nullableStringAdapter.fromJson(reader); coverSet = true }
                16 -> { total_ = nullableStringAdapter.fromJson(reader); totalSet = true }
                17 -> { key_ = nullableStringAdapter.fromJson(reader); keySet = true }
                18 -> { uid_ = nullableStringAdapter.fromJson(reader); uidSet = true }
                19 -> { language_ = nullableStringAdapter.fromJson(reader); languageSet = true }
                20 -> { parent_ = nullableStringAdapter.fromJson(reader); parentSet = true }
                21 -> { v_ = nullableStringAdapter.fromJson(reader); vSet = true }
                22 -> { gate_ = nullableStringAdapter.fromJson(reader); gateSet = true }
                23 -> progress_ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
                24 -> { cdb_ = nullableIntAdapter.fromJson(reader); cdbSet = true }
                25 -> { dlurl_ = nullableStringAdapter.fromJson(reader); dlurlSet = true }
                26 -> { category_ = nullableStringAdapter.fromJson(reader); categorySet = true }
                27 -> { categoryname_ = nullableStringAdapter.fromJson(reader); categorynameSet = true }
                28 -> { broadcastFontStyle_ = nullableStringAdapter.fromJson(reader); broadcastFontStyleSet = true }
                29 -> { broadcastFontSize_ = nullableStringAdapter.fromJson(reader); broadcastFontSizeSet = true }
                30 -> { broadcastColor_ = nullableStringAdapter.fromJson(reader); broadcastColorSet = true }
                31 -> { broadcastText_ = nullableStringAdapter.fromJson(reader); broadcastTextSet = true }
                32 -> { buyConfirmText_ = nullableStringAdapter.fromJson(reader); buyConfirmTextSet = true }
                33 -> { isFree_ = nullableIntAdapter.fromJson(reader); isFreeSet = true }
                34 -> { isActivate_ = nullableIntAdapter.fromJson(reader); isActivateSet = true }
                35 -> { isFreeDownload_ = nullableIntAdapter.fromJson(reader); isFreeDownloadSet = true }
                36 -> { isExclusive_ = nullableIntAdapter.fromJson(reader); isExclusiveSet = true }
                37 -> { isExclusiveV3_ = nullableIntAdapter.fromJson(reader); isExclusiveV3Set = true }
                38 -> isForce_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isForce", "isForce", reader)
                39 -> { isVipGrant_ = nullableIntAdapter.fromJson(reader); isVipGrantSet = true }
                40 -> { notAlphabet_ = nullableIntAdapter.fromJson(reader); notAlphabetSet = true }
                41 -> updateApp_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateApp", "updateApp", reader)
                42 -> layoutItemType_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutItemType", "layoutItemType", reader)
                43 -> layoutViewAll_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutViewAll", "layoutViewAll", reader)
                44 -> coverRes_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverRes", "coverRes", reader)
                45 -> { chapterName_ = nullableStringAdapter.fromJson(reader); chapterNameSet = true }
                46 -> { title_ = nullableStringAdapter.fromJson(reader); titleSet = true }
                47 -> { subtitle_ = nullableStringAdapter.fromJson(reader); subtitleSet = true }
                48 -> checked_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checked", "checked", reader)
                49 -> groupId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                50 -> { groupKey_ = nullableStringAdapter.fromJson(reader); groupKeySet = true }
                51 -> chapterProgress_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterProgress", "chapterProgress", reader)
                52 -> { directory_ = nullableListOfAppModuleIntroDirectoryInfoAdapter.fromJson(reader); directorySet = true }
                53 -> { classify_ = nullableListOfAppModuleIntroClassifyInfoAdapter.fromJson(reader); classifySet = true }
                54 -> { updateInfo_ = nullableStringAdapter.fromJson(reader); updateInfoSet = true }
                55 -> { booktype_ = nullableStringAdapter.fromJson(reader); booktypeSet = true }
                56 -> { dtype_ = nullableStringAdapter.fromJson(reader); dtypeSet = true }
                57 -> { grade_ = nullableStringAdapter.fromJson(reader); gradeSet = true }
                58 -> { file_ = nullableStringAdapter.fromJson(reader); fileSet = true }
                59 -> { list_path_ = nullableStringAdapter.fromJson(reader); list_pathSet = true }
                60 -> { recommend_path_ = nullableStringAdapter.fromJson(reader); recommend_pathSet = true }
                61 -> { include_title_ = nullableIntAdapter.fromJson(reader); include_titleSet = true }
                62 -> { childItems_ = nullableMutableListOfHomeModuleIntroInfoAdapter.fromJson(reader); childItemsSet = true }
                63 -> { content_ = nullableStringAdapter.fromJson(reader); contentSet = true }
                64 -> { titleEn_ = nullableStringAdapter.fromJson(reader); titleEnSet = true }
                65 -> { children_ = nullableMutableListOfIntAdapter.fromJson(reader); childrenSet = true }
                66 -> { homeFindLesson_ = nullableHomeFindLessonAdapter.fromJson(reader); homeFindLessonSet = true }
                67 -> modifyTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifyTime", "modifyTime", reader)
                68 -> { id_ = nullableStringAdapter.fromJson(reader); idSet = true }
                69 -> { dtypeName_ = nullableStringAdapter.fromJson(reader); dtypeNameSet = true }
                70 -> { childDtypes_ = nullableMutableListOfStringAdapter.fromJson(reader); childDtypesSet = true }
                71 -> { recommendTodayInfo_ = nullableRecommendTodayInfoAdapter.fromJson(reader); recommendTodayInfoSet = true }
                72 -> { list_ = nullableMutableListOfStudyColumnChildAdapter.fromJson(reader); listSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeModuleInfo.HomeModuleIntroInfo().apply {
            if (authorSet) this.author = author_
            if (bannerSet) this.banner = banner_
            if (bookIdSet) this.bookId = bookId_
            if (bookNameSet) this.bookName = bookName_
            if (chapter_count_ != null) this.chapter_count = chapter_count_
            if (formSet) this.form = form_
            if (trialcourseSet) this.trialcourse = trialcourse_
            if (typeSet) this.type = type_
            if (goodsidSet) this.goodsid = goodsid_
            if (introductionSet) this.introduction = introduction_
            if (customerSet) this.customer = customer_
            if (markerSet) this.marker = marker_
            if (freeSet) this.free = free_
            if (pressSet) this.press = press_
            if (publisherSet) this.publisher = publisher_
            if (coverSet) this.cover = cover_
            if (totalSet) this.total = total_
            if (keySet) this.key = key_
            if (uidSet) this.uid = uid_
            if (languageSet) this.language = language_
            if (parentSet) this.parent = parent_
            if (vSet) this.v = v_
            if (gateSet) this.gate = gate_
            if (progress_ != null) this.progress = progress_
            if (cdbSet) this.cdb = cdb_
            if (dlurlSet) this.dlurl = dlurl_
            if (categorySet) this.category = category_
            if (categorynameSet) this.categoryname = categoryname_
            if (broadcastFontStyleSet) this.broadcastFontStyle = broadcastFontStyle_
            if (broadcastFontSizeSet) this.broadcastFontSize = broadcastFontSize_
            if (broadcastColorSet) this.broadcastColor = broadcastColor_
            if (broadcastTextSet) this.broadcastText = broadcastText_
            if (buyConfirmTextSet) this.buyConfirmText = buyConfirmText_
            if (isFreeSet) this.isFree = isFree_
            if (isActivateSet) this.isActivate = isActivate_
            if (isFreeDownloadSet) this.isFreeDownload = isFreeDownload_
            if (isExclusiveSet) this.isExclusive = isExclusive_
            if (isExclusiveV3Set) this.isExclusiveV3 = isExclusiveV3_
            if (isForce_ != null) this.isForce = isForce_
            if (isVipGrantSet) this.isVipGrant = isVipGrant_
            if (notAlphabetSet) this.notAlphabet = notAlphabet_
            if (updateApp_ != null) this.updateApp = updateApp_
            if (layoutItemType_ != null) this.layoutItemType = layoutItemType_
            if (layoutViewAll_ != null) this.layoutViewAll = layoutViewAll_
            if (coverRes_ != null) this.coverRes = coverRes_
            if (chapterNameSet) this.chapterName = chapterName_
            if (titleSet) this.title = title_
            if (subtitleSet) this.subtitle = subtitle_
            if (checked_ != null) this.checked = checked_
            if (groupId_ != null) this.groupId = groupId_
            if (groupKeySet) this.groupKey = groupKey_
            if (chapterProgress_ != null) this.chapterProgress = chapterProgress_
            if (directorySet) this.directory = directory_
            if (classifySet) this.classify = classify_
            if (updateInfoSet) this.updateInfo = updateInfo_
            if (booktypeSet) this.booktype = booktype_
            if (dtypeSet) this.dtype = dtype_
            if (gradeSet) this.grade = grade_
            if (fileSet) this.file = file_
            if (list_pathSet) this.list_path = list_path_
            if (recommend_pathSet) this.recommend_path = recommend_path_
            if (include_titleSet) this.include_title = include_title_
            if (childItemsSet) this.childItems = childItems_
            if (contentSet) this.content = content_
            if (titleEnSet) this.titleEn = titleEn_
            if (childrenSet) this.children = children_
            if (homeFindLessonSet) this.homeFindLesson = homeFindLesson_
            if (modifyTime_ != null) this.modifyTime = modifyTime_
            if (idSet) this.id = id_
            if (dtypeNameSet) this.dtypeName = dtypeName_
            if (childDtypesSet) this.childDtypes = childDtypes_
            if (recommendTodayInfoSet) this.recommendTodayInfo = recommendTodayInfo_
            if (listSet) this.list = list_
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleInfo.HomeModuleIntroInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        nullableListOfStringAdapter.toJson(writer, value_.author)
        writer.name("banner")
        nullableStringAdapter.toJson(writer, value_.banner)
        writer.name("bookId")
        nullableStringAdapter.toJson(writer, value_.bookId)
        writer.name("bookName")
        nullableStringAdapter.toJson(writer, value_.bookName)
        writer.name("chapter_count")
        intAdapter.toJson(writer, value_.chapter_count)
        writer.name("form")
        nullableStringAdapter.toJson(writer, value_.form)
        writer.name("trialcourse")
        nullableListOfStringAdapter.toJson(writer, value_.trialcourse)
        writer.name("type")
        nullableListOfStringAdapter.toJson(writer, value_.type)
        writer.name("goodsid")
        nullableIntAdapter.toJson(writer, value_.goodsid)
        writer.name("introduction")
        nullableStringAdapter.toJson(writer, value_.introduction)
        writer.name("customer")
        nullableStringAdapter.toJson(writer, value_.customer)
        writer.name("marker")
        nullableIntAdapter.toJson(writer, value_.marker)
        writer.name("free")
        nullableListOfStringAdapter.toJson(writer, value_.free)
        writer.name("press")
        nullableStringAdapter.toJson(writer, value_.press)
        writer.name("publisher")
        nullableStringAdapter.toJson(writer, value_.publisher)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("total")
        nullableStringAdapter.toJson(writer, value_.total)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value_.parent)
        writer.name("v")
        nullableStringAdapter.toJson(writer, value_.v)
        writer.name("gate")
        nullableStringAdapter.toJson(writer, value_.gate)
        writer.name("progress")
        floatAdapter.toJson(writer, value_.progress)
        writer.name("cdb")
        nullableIntAdapter.toJson(writer, value_.cdb)
        writer.name("dlurl")
        nullableStringAdapter.toJson(writer, value_.dlurl)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("categoryname")
        nullableStringAdapter.toJson(writer, value_.categoryname)
        writer.name("broadcastFontStyle")
        nullableStringAdapter.toJson(writer, value_.broadcastFontStyle)
        writer.name("broadcastFontSize")
        nullableStringAdapter.toJson(writer, value_.broadcastFontSize)
        writer.name("broadcastColor")
        nullableStringAdapter.toJson(writer, value_.broadcastColor)
        writer.name("broadcastText")
        nullableStringAdapter.toJson(writer, value_.broadcastText)
        writer.name("buyConfirmText")
        nullableStringAdapter.toJson(writer, value_.buyConfirmText)
        writer.name("isFree")
        nullableIntAdapter.toJson(writer, value_.isFree)
        writer.name("isActivate")
        nullableIntAdapter.toJson(writer, value_.isActivate)
        writer.name("isFreeDownload")
        nullableIntAdapter.toJson(writer, value_.isFreeDownload)
        writer.name("isExclusive")
        nullableIntAdapter.toJson(writer, value_.isExclusive)
        writer.name("isExclusiveV3")
        nullableIntAdapter.toJson(writer, value_.isExclusiveV3)
        writer.name("isForce")
        intAdapter.toJson(writer, value_.isForce)
        writer.name("isVipGrant")
        nullableIntAdapter.toJson(writer, value_.isVipGrant)
        writer.name("notAlphabet")
        nullableIntAdapter.toJson(writer, value_.notAlphabet)
        writer.name("updateApp")
        intAdapter.toJson(writer, value_.updateApp)
        writer.name("layoutItemType")
        intAdapter.toJson(writer, value_.layoutItemType)
        writer.name("layoutViewAll")
        booleanAdapter.toJson(writer, value_.layoutViewAll)
        writer.name("coverRes")
        intAdapter.toJson(writer, value_.coverRes)
        writer.name("chapterName")
        nullableStringAdapter.toJson(writer, value_.chapterName)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("groupId")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("groupKey")
        nullableStringAdapter.toJson(writer, value_.groupKey)
        writer.name("chapterProgress")
        intAdapter.toJson(writer, value_.chapterProgress)
        writer.name("directory")
        nullableListOfAppModuleIntroDirectoryInfoAdapter.toJson(writer, value_.directory)
        writer.name("classify")
        nullableListOfAppModuleIntroClassifyInfoAdapter.toJson(writer, value_.classify)
        writer.name("updateInfo")
        nullableStringAdapter.toJson(writer, value_.updateInfo)
        writer.name("booktype")
        nullableStringAdapter.toJson(writer, value_.booktype)
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, value_.dtype)
        writer.name("grade")
        nullableStringAdapter.toJson(writer, value_.grade)
        writer.name("file")
        nullableStringAdapter.toJson(writer, value_.file)
        writer.name("list_path")
        nullableStringAdapter.toJson(writer, value_.list_path)
        writer.name("recommend_path")
        nullableStringAdapter.toJson(writer, value_.recommend_path)
        writer.name("include_title")
        nullableIntAdapter.toJson(writer, value_.include_title)
        writer.name("childItems")
        nullableMutableListOfHomeModuleIntroInfoAdapter.toJson(writer, value_.childItems)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("titleEn")
        nullableStringAdapter.toJson(writer, value_.titleEn)
        writer.name("children")
        nullableMutableListOfIntAdapter.toJson(writer, value_.children)
        writer.name("homeFindLesson")
        nullableHomeFindLessonAdapter.toJson(writer, value_.homeFindLesson)
        writer.name("modifyTime")
        longAdapter.toJson(writer, value_.modifyTime)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("dtypeName")
        nullableStringAdapter.toJson(writer, value_.dtypeName)
        writer.name("childDtypes")
        nullableMutableListOfStringAdapter.toJson(writer, value_.childDtypes)
        writer.name("recommendTodayInfo")
        nullableRecommendTodayInfoAdapter.toJson(writer, value_.recommendTodayInfo)
        writer.name("list")
        nullableMutableListOfStudyColumnChildAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
