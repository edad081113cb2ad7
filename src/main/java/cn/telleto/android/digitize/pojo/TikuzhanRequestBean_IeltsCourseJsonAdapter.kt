package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cn.telleto.android.digitize.pojo.TikuzhanRequestBean.*
import cn.telleto.android.digitize.pojo.TikuzhanRequestBean.IeltsCourse.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class TikuzhanRequestBean_IeltsCourseJsonAdapter(moshi: Moshi) : JsonAdapter<TikuzhanRequestBean.IeltsCourse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attendeeJoinUrl", "attendeeViewUrl", "beginTime", "bigHeadPhotoUrl", "courseType", "description", "publicID", "endTime", "feature", "orderPermit", "linkUrl", "liveStatus", "teacherPicUrl", "todayCoursePicUrl", "token", "videoUrl", "publicIndexSort", "publicIndexSortName", "publicType", "publicTypeName", "publicSubType", "publicSubTypeName", "publicTitle", "teacherCName", "teacherEName", "teacherName", "teacherPhotoUrlPromoting", "actType", "name", "adCategory", "adId", "link", "imageLink", "signUpCounts", "signUpLevel", "signUpProcess")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "attendeeJoinUrl")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "beginTime")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "publicID")

    override fun toString(): String = "GeneratedJsonAdapter(TikuzhanRequestBean.IeltsCourse)"

    override fun fromJson(reader: JsonReader): TikuzhanRequestBean.IeltsCourse {
        var attendeeJoinUrl_: String? = null
        var attendeeJoinUrlSet = false
        var attendeeViewUrl_: String? = null
        var attendeeViewUrlSet = false
        var beginTime_: Long? = null
        var beginTimeSet = false
        var bigHeadPhotoUrl_: String? = null
        var bigHeadPhotoUrlSet = false
        var courseType_: String? = null
        var courseTypeSet = false
        var description_: String? = null
        var descriptionSet = false
        var publicID_: Int? = null
        var publicIDSet = false
        var endTime_: String? = null
        var endTimeSet = false
        var feature_: String? = null
        var featureSet = false
        var orderPermit_: Int? = null
        var orderPermitSet = false
        var linkUrl_: String? = null
        var linkUrlSet = false
        var liveStatus_: Int? = null
        var liveStatusSet = false
        var teacherPicUrl_: String? = null
        var teacherPicUrlSet = false
        var todayCoursePicUrl_: String? = null
        var todayCoursePicUrlSet = false
        var token_: String? = null
        var tokenSet = false
        var videoUrl_: String? = null
        var videoUrlSet = false
        var publicIndexSort_: Int? = null
        var publicIndexSortSet = false
        var publicIndexSortName_: String? = null
        var publicIndexSortNameSet = false
        var publicType_: Int? = null
        var publicTypeSet = false
        var publicTypeName_: String? = null
        var publicTypeNameSet = false
        var publicSubType_: String? = null
        var publicSubTypeSet = false
        var publicSubTypeName_: String? = null
        var publicSubTypeNameSet = false
        var publicTitle_: String? = null
        var publicTitleSet = false
        var teacherCName_: String? = null
        var teacherCNameSet = false
        var teacherEName_: String? = null
        var teacherENameSet = false
        var teacherName_: String? = null
        var teacherNameSet = false
        var teacherPhotoUrlPromoting_: String? = null
        var teacherPhotoUrlPromotingSet = false
        var actType_: String? = null
        var actTypeSet = false
        var adName_: String? = null
        var adNameSet = false
        var adCategory_: String? = null
        var adCategorySet = false
        var adId_: String? = null
        var adIdSet = false
        var adLink_: String? = null
        var adLinkSet = false
        var imageLink_: String? = null
        var imageLinkSet = false
        var signUpCounts_: Int? = null
        var signUpCountsSet = false
        var signUpLevel_: Int? = null
        var signUpLevelSet = false
        var signUpProcess_: Int? = null
        var signUpProcessSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { attendeeJoinUrl_ = nullableStringAdapter.fromJson(reader); attendeeJoinUrlSet = true }
                1 -> { attendeeViewUrl_ = nullableStringAdapter.fromJson(reader); attendeeViewUrlSet = true }
                2 -> { beginTime_ = nullableLongAdapter.fromJson(reader); beginTimeSet = true }
                3 -> { bigHeadPhotoUrl_ = nullableStringAdapter.fromJson(reader); bigHeadPhotoUrlSet = true }
                4 -> { courseType_ = nullableStringAdapter.fromJson(reader); courseTypeSet = true }
                5 -> { description_ = nullableStringAdapter.fromJson(reader); descriptionSet = true }
                6 -> { publicID_ = nullableIntAdapter.fromJson(reader); publicIDSet = true }
                7 -> { endTime_ = nullableStringAdapter.fromJson(reader); endTimeSet = true }
                8 -> { feature_ = nullableStringAdapter.fromJson(reader); featureSet = true }
                9 -> { orderPermit_ = nullableIntAdapter.fromJson(reader); orderPermitSet = true }
                10 -> { linkUrl_ = nullableStringAdapter.fromJson(reader); linkUrlSet = true }
                11 -> { liveStatus_ = nullableIntAdapter.fromJson(reader); liveStatusSet = true }
                12 -> { teacherPicUrl_ = nullableStringAdapter.fromJson(reader); teacherPicUrlSet = true }
                13 -> { todayCoursePicUrl_ = nullableStringAdapter.fromJson(reader); todayCoursePicUrlSet = true }
                14 -> { token_ = nullableStringAdapter.fromJson(reader); tokenSet = true }
                15 -> { videoUrl_ = nullableStringAdapter.fromJson(reader); videoUrlSet = true }
                16 -> { publicIndexSort_ = nullableIntAdapter.fromJson(reader); publicIndexSortSet = true }
                17 -> { publicIndexSortName_ = nullableStringAdapter.fromJson(reader); publicIndexSortNameSet = true }
                18 -> { publicType_ = nullableIntAdapter.fromJson(reader); publicTypeSet = true }
                19 -> { publicTypeName_ = nullableStringAdapter.fromJson(reader); publicTypeNameSet = true }
                20 -> { publicSubType_ = nullableStringAdapter.fromJson(reader); publicSubTypeSet = true }
                21 -> { publicSubTypeName_ = nullableStringAdapter.fromJson(reader); publicSubTypeNameSet = true }
                22 -> { publicTitle_ = nullableStringAdapter.fromJson(reader); publicTitleSet = true }
                23 -> { teacherCName_ = nullableStringAdapter.fromJson(reader); teacherCNameSet = true }
                24 -> { teacherEName_ = nullableStringAdapter.fromJson(reader); teacherENameSet = true }
                25 -> { teacherName_ = nullableStringAdapter.fromJson(reader); teacherNameSet = true }
                26 -> { teacherPhotoUrlPromoting_ = nullableStringAdapter.fromJson(reader); teacherPhotoUrlPromotingSet = true }
                27 -> { actType_ = nullableStringAdapter.fromJson(reader); actTypeSet = true }
                28 -> { adName_ = nullableStringAdapter.fromJson(reader); adNameSet = true }
                29 -> { adCategory_ = nullableStringAdapter.fromJson(reader); adCategorySet = true }
                30 -> { adId_ = nullableStringAdapter.fromJson(reader); adIdSet = true }
                31 -> { adLink_ = nullableStringAdapter.fromJson(reader); adLinkSet = true }
                32 -> { imageLink_ = nullableStringAdapter.fromJson(reader); imageLinkSet = true }
                33 -> { signUpCounts_ = nullableIntAdapter.fromJson(reader); signUpCountsSet = true }
                34 -> { signUpLevel_ = nullableIntAdapter.fromJson(reader); signUpLevelSet = true }
                35 -> { signUpProcess_ = nullableIntAdapter.fromJson(reader); signUpProcessSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TikuzhanRequestBean.IeltsCourse().apply {
            if (attendeeJoinUrlSet) this.attendeeJoinUrl = attendeeJoinUrl_
            if (attendeeViewUrlSet) this.attendeeViewUrl = attendeeViewUrl_
            if (beginTimeSet) this.beginTime = beginTime_
            if (bigHeadPhotoUrlSet) this.bigHeadPhotoUrl = bigHeadPhotoUrl_
            if (courseTypeSet) this.courseType = courseType_
            if (descriptionSet) this.description = description_
            if (publicIDSet) this.publicID = publicID_
            if (endTimeSet) this.endTime = endTime_
            if (featureSet) this.feature = feature_
            if (orderPermitSet) this.orderPermit = orderPermit_
            if (linkUrlSet) this.linkUrl = linkUrl_
            if (liveStatusSet) this.liveStatus = liveStatus_
            if (teacherPicUrlSet) this.teacherPicUrl = teacherPicUrl_
            if (todayCoursePicUrlSet) this.todayCoursePicUrl = todayCoursePicUrl_
            if (tokenSet) this.token = token_
            if (videoUrlSet) this.videoUrl = videoUrl_
            if (publicIndexSortSet) this.publicIndexSort = publicIndexSort_
            if (publicIndexSortNameSet) this.publicIndexSortName = publicIndexSortName_
            if (publicTypeSet) this.publicType = publicType_
            if (publicTypeNameSet) this.publicTypeName = publicTypeName_
            if (publicSubTypeSet) this.publicSubType = publicSubType_
            if (publicSubTypeNameSet) this.publicSubTypeName = publicSubTypeName_
            if (publicTitleSet) this.publicTitle = publicTitle_
            if (teacherCNameSet) this.teacherCName = teacherCName_
            if (teacherENameSet) this.teacherEName = teacherEName_
            if (teacherNameSet) this.teacherName = teacherName_
            if (teacherPhotoUrlPromotingSet) this.teacherPhotoUrlPromoting = teacherPhotoUrlPromoting_
            if (actTypeSet) this.actType = actType_
            if (adNameSet) this.adName = adName_
            if (adCategorySet) this.adCategory = adCategory_
            if (adIdSet) this.adId = adId_
            if (adLinkSet) this.adLink = adLink_
            if (imageLinkSet) this.imageLink = imageLink_
            if (signUpCountsSet) this.signUpCounts = signUpCounts_
            if (signUpLevelSet) this.signUpLevel = signUpLevel_
            if (signUpProcessSet) this.signUpProcess = signUpProcess_
        }
    }

    override fun toJson(writer: JsonWriter, value_: TikuzhanRequestBean.IeltsCourse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attendeeJoinUrl")
        nullableStringAdapter.toJson(writer, value_.attendeeJoinUrl)
        writer.name("attendeeViewUrl")
        nullableStringAdapter.toJson(writer, value_.attendeeViewUrl)
        writer.name("beginTime")
        nullableLongAdapter.toJson(writer, value_.beginTime)
        writer.name("bigHeadPhotoUrl")
        nullableStringAdapter.toJson(writer, value_.bigHeadPhotoUrl)
        writer.name("courseType")
        nullableStringAdapter.toJson(writer, value_.courseType)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("publicID")
        nullableIntAdapter.toJson(writer, value_.publicID)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("feature")
        nullableStringAdapter.toJson(writer, value_.feature)
        writer.name("orderPermit")
        nullableIntAdapter.toJson(writer, value_.orderPermit)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.name("liveStatus")
        nullableIntAdapter.toJson(writer, value_.liveStatus)
        writer.name("teacherPicUrl")
        nullableStringAdapter.toJson(writer, value_.teacherPicUrl)
        writer.name("todayCoursePicUrl")
        nullableStringAdapter.toJson(writer, value_.todayCoursePicUrl)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("publicIndexSort")
        nullableIntAdapter.toJson(writer, value_.publicIndexSort)
        writer.name("publicIndexSortName")
        nullableStringAdapter.toJson(writer, value_.publicIndexSortName)
        writer.name("publicType")
        nullableIntAdapter.toJson(writer, value_.publicType)
        writer.name("publicTypeName")
        nullableStringAdapter.toJson(writer, value_.publicTypeName)
        writer.name("publicSubType")
        nullableStringAdapter.toJson(writer, value_.publicSubType)
        writer.name("publicSubTypeName")
        nullableStringAdapter.toJson(writer, value_.publicSubTypeName)
        writer.name("publicTitle")
        nullableStringAdapter.toJson(writer, value_.publicTitle)
        writer.name("teacherCName")
        nullableStringAdapter.toJson(writer, value_.teacherCName)
        writer.name("teacherEName")
        nullableStringAdapter.toJson(writer, value_.teacherEName)
        writer.name("teacherName")
        nullableStringAdapter.toJson(writer, value_.teacherName)
        writer.name("teacherPhotoUrlPromoting")
        nullableStringAdapter.toJson(writer, value_.teacherPhotoUrlPromoting)
        writer.name("actType")
        nullableStringAdapter.toJson(writer, value_.actType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.adName)
        writer.name("adCategory")
        nullableStringAdapter.toJson(writer, value_.adCategory)
        writer.name("adId")
        nullableStringAdapter.toJson(writer, value_.adId)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.adLink)
        writer.name("imageLink")
        nullableStringAdapter.toJson(writer, value_.imageLink)
        writer.name("signUpCounts")
        nullableIntAdapter.toJson(writer, value_.signUpCounts)
        writer.name("signUpLevel")
        nullableIntAdapter.toJson(writer, value_.signUpLevel)
        writer.name("signUpProcess")
        nullableIntAdapter.toJson(writer, value_.signUpProcess)
        writer.endObject()
    }
}
