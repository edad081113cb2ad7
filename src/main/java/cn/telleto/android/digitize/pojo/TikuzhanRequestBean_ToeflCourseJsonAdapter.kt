package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cn.telleto.android.digitize.pojo.TikuzhanRequestBean.*
import cn.telleto.android.digitize.pojo.TikuzhanRequestBean.ToeflCourse.*

// 按 Moshi codegen 的写法补写：先用无参构造，再只覆盖 JSON 里出现过的键。
class TikuzhanRequestBean_ToeflCourseJsonAdapter(moshi: Moshi) : JsonAdapter<TikuzhanRequestBean.ToeflCourse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderPermit", "orderStatus", "feature", "description", "linkUrl", "publicID", "token", "publicIndexSort", "publicType", "publicSubType", "publicTitle", "liveStatus", "startTime", "endTime", "teacherPicUrl", "teacherCName", "teacherEName", "teacherName", "bigHeadPhotoUrl", "teacherPhotoUrlPromoting", "todayCoursePicUrl", "videoUrl", "publicIndexSortName", "publicTypeName", "publicSubTypeName", "signUpCounts", "signUpLevel", "signUpProcess", "attendeeJoinUrl", "attendeeViewUrl", "beginTime")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderPermit")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "feature")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "beginTime")

    override fun toString(): String = "GeneratedJsonAdapter(TikuzhanRequestBean.ToeflCourse)"

    override fun fromJson(reader: JsonReader): TikuzhanRequestBean.ToeflCourse {
        var orderPermit_: Int? = null
        var orderPermitSet = false
        var orderStatus_: Int? = null
        var orderStatusSet = false
        var feature_: String? = null
        var featureSet = false
        var description_: String? = null
        var descriptionSet = false
        var linkUrl_: String? = null
        var linkUrlSet = false
        var publicID_: Int? = null
        var publicIDSet = false
        var token_: String? = null
        var tokenSet = false
        var publicIndexSort_: Int? = null
        var publicIndexSortSet = false
        var publicType_: Int? = null
        var publicTypeSet = false
        var publicSubType_: String? = null
        var publicSubTypeSet = false
        var publicTitle_: String? = null
        var publicTitleSet = false
        var liveStatus_: Int? = null
        var liveStatusSet = false
        var startTime_: String? = null
        var startTimeSet = false
        var endTime_: String? = null
        var endTimeSet = false
        var teacherPicUrl_: String? = null
        var teacherPicUrlSet = false
        var teacherCName_: String? = null
        var teacherCNameSet = false
        var teacherEName_: String? = null
        var teacherENameSet = false
        var teacherName_: String? = null
        var teacherNameSet = false
        var bigHeadPhotoUrl_: String? = null
        var bigHeadPhotoUrlSet = false
        var teacherPhotoUrlPromoting_: String? = null
        var teacherPhotoUrlPromotingSet = false
        var todayCoursePicUrl_: String? = null
        var todayCoursePicUrlSet = false
        var videoUrl_: String? = null
        var videoUrlSet = false
        var publicIndexSortName_: String? = null
        var publicIndexSortNameSet = false
        var publicTypeName_: String? = null
        var publicTypeNameSet = false
        var publicSubTypeName_: String? = null
        var publicSubTypeNameSet = false
        var signUpCounts_: Int? = null
        var signUpCountsSet = false
        var signUpLevel_: Int? = null
        var signUpLevelSet = false
        var signUpProcess_: Int? = null
        var signUpProcessSet = false
        var attendeeJoinUrl_: String? = null
        var attendeeJoinUrlSet = false
        var attendeeViewUrl_: String? = null
        var attendeeViewUrlSet = false
        var beginTime_: Long? = null
        var beginTimeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { orderPermit_ = nullableIntAdapter.fromJson(reader); orderPermitSet = true }
                1 -> { orderStatus_ = nullableIntAdapter.fromJson(reader); orderStatusSet = true }
                2 -> { feature_ = nullableStringAdapter.fromJson(reader); featureSet = true }
                3 -> { description_ = nullableStringAdapter.fromJson(reader); descriptionSet = true }
                4 -> { linkUrl_ = nullableStringAdapter.fromJson(reader); linkUrlSet = true }
                5 -> { publicID_ = nullableIntAdapter.fromJson(reader); publicIDSet = true }
                6 -> { token_ = nullableStringAdapter.fromJson(reader); tokenSet = true }
                7 -> { publicIndexSort_ = nullableIntAdapter.fromJson(reader); publicIndexSortSet = true }
                8 -> { publicType_ = nullableIntAdapter.fromJson(reader); publicTypeSet = true }
                9 -> { publicSubType_ = nullableStringAdapter.fromJson(reader); publicSubTypeSet = true }
                10 -> { publicTitle_ = nullableStringAdapter.fromJson(reader); publicTitleSet = true }
                11 -> { liveStatus_ = nullableIntAdapter.fromJson(reader); liveStatusSet = true }
                12 -> { startTime_ = nullableStringAdapter.fromJson(reader); startTimeSet = true }
                13 -> { endTime_ = nullableStringAdapter.fromJson(reader); endTimeSet = true }
                14 -> { teacherPicUrl_ = nullableStringAdapter.fromJson(reader); teacherPicUrlSet = true }
                15 -> { teacherCName_ = nullableStringAdapter.fromJson(reader); teacherCNameSet = true }
                16 -> { teacherEName_ = nullableStringAdapter.fromJson(reader); teacherENameSet = true }
                17 -> { teacherName_ = nullableStringAdapter.fromJson(reader); teacherNameSet = true }
                18 -> { bigHeadPhotoUrl_ = nullableStringAdapter.fromJson(reader); bigHeadPhotoUrlSet = true }
                19 -> { teacherPhotoUrlPromoting_ = nullableStringAdapter.fromJson(reader); teacherPhotoUrlPromotingSet = true }
                20 -> { todayCoursePicUrl_ = nullableStringAdapter.fromJson(reader); todayCoursePicUrlSet = true }
                21 -> { videoUrl_ = nullableStringAdapter.fromJson(reader); videoUrlSet = true }
                22 -> { publicIndexSortName_ = nullableStringAdapter.fromJson(reader); publicIndexSortNameSet = true }
                23 -> { publicTypeName_ = nullableStringAdapter.fromJson(reader); publicTypeNameSet = true }
                24 -> { publicSubTypeName_ = nullableStringAdapter.fromJson(reader); publicSubTypeNameSet = true }
                25 -> { signUpCounts_ = nullableIntAdapter.fromJson(reader); signUpCountsSet = true }
                26 -> { signUpLevel_ = nullableIntAdapter.fromJson(reader); signUpLevelSet = true }
                27 -> { signUpProcess_ = nullableIntAdapter.fromJson(reader); signUpProcessSet = true }
                28 -> { attendeeJoinUrl_ = nullableStringAdapter.fromJson(reader); attendeeJoinUrlSet = true }
                29 -> { attendeeViewUrl_ = nullableStringAdapter.fromJson(reader); attendeeViewUrlSet = true }
                30 -> { beginTime_ = nullableLongAdapter.fromJson(reader); beginTimeSet = true }
                -1 -> {
                    // 未知的键：跳过名字和值
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TikuzhanRequestBean.ToeflCourse().apply {
            if (orderPermitSet) this.orderPermit = orderPermit_
            if (orderStatusSet) this.orderStatus = orderStatus_
            if (featureSet) this.feature = feature_
            if (descriptionSet) this.description = description_
            if (linkUrlSet) this.linkUrl = linkUrl_
            if (publicIDSet) this.publicID = publicID_
            if (tokenSet) this.token = token_
            if (publicIndexSortSet) this.publicIndexSort = publicIndexSort_
            if (publicTypeSet) this.publicType = publicType_
            if (publicSubTypeSet) this.publicSubType = publicSubType_
            if (publicTitleSet) this.publicTitle = publicTitle_
            if (liveStatusSet) this.liveStatus = liveStatus_
            if (startTimeSet) this.startTime = startTime_
            if (endTimeSet) this.endTime = endTime_
            if (teacherPicUrlSet) this.teacherPicUrl = teacherPicUrl_
            if (teacherCNameSet) this.teacherCName = teacherCName_
            if (teacherENameSet) this.teacherEName = teacherEName_
            if (teacherNameSet) this.teacherName = teacherName_
            if (bigHeadPhotoUrlSet) this.bigHeadPhotoUrl = bigHeadPhotoUrl_
            if (teacherPhotoUrlPromotingSet) this.teacherPhotoUrlPromoting = teacherPhotoUrlPromoting_
            if (todayCoursePicUrlSet) this.todayCoursePicUrl = todayCoursePicUrl_
            if (videoUrlSet) this.videoUrl = videoUrl_
            if (publicIndexSortNameSet) this.publicIndexSortName = publicIndexSortName_
            if (publicTypeNameSet) this.publicTypeName = publicTypeName_
            if (publicSubTypeNameSet) this.publicSubTypeName = publicSubTypeName_
            if (signUpCountsSet) this.signUpCounts = signUpCounts_
            if (signUpLevelSet) this.signUpLevel = signUpLevel_
            if (signUpProcessSet) this.signUpProcess = signUpProcess_
            if (attendeeJoinUrlSet) this.attendeeJoinUrl = attendeeJoinUrl_
            if (attendeeViewUrlSet) this.attendeeViewUrl = attendeeViewUrl_
            if (beginTimeSet) this.beginTime = beginTime_
        }
    }

    override fun toJson(writer: JsonWriter, value_: TikuzhanRequestBean.ToeflCourse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderPermit")
        nullableIntAdapter.toJson(writer, value_.orderPermit)
        writer.name("orderStatus")
        nullableIntAdapter.toJson(writer, value_.orderStatus)
        writer.name("feature")
        nullableStringAdapter.toJson(writer, value_.feature)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.name("publicID")
        nullableIntAdapter.toJson(writer, value_.publicID)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("publicIndexSort")
        nullableIntAdapter.toJson(writer, value_.publicIndexSort)
        writer.name("publicType")
        nullableIntAdapter.toJson(writer, value_.publicType)
        writer.name("publicSubType")
        nullableStringAdapter.toJson(writer, value_.publicSubType)
        writer.name("publicTitle")
        nullableStringAdapter.toJson(writer, value_.publicTitle)
        writer.name("liveStatus")
        nullableIntAdapter.toJson(writer, value_.liveStatus)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("teacherPicUrl")
        nullableStringAdapter.toJson(writer, value_.teacherPicUrl)
        writer.name("teacherCName")
        nullableStringAdapter.toJson(writer, value_.teacherCName)
        writer.name("teacherEName")
        nullableStringAdapter.toJson(writer, value_.teacherEName)
        writer.name("teacherName")
        nullableStringAdapter.toJson(writer, value_.teacherName)
        writer.name("bigHeadPhotoUrl")
        nullableStringAdapter.toJson(writer, value_.bigHeadPhotoUrl)
        writer.name("teacherPhotoUrlPromoting")
        nullableStringAdapter.toJson(writer, value_.teacherPhotoUrlPromoting)
        writer.name("todayCoursePicUrl")
        nullableStringAdapter.toJson(writer, value_.todayCoursePicUrl)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("publicIndexSortName")
        nullableStringAdapter.toJson(writer, value_.publicIndexSortName)
        writer.name("publicTypeName")
        nullableStringAdapter.toJson(writer, value_.publicTypeName)
        writer.name("publicSubTypeName")
        nullableStringAdapter.toJson(writer, value_.publicSubTypeName)
        writer.name("signUpCounts")
        nullableIntAdapter.toJson(writer, value_.signUpCounts)
        writer.name("signUpLevel")
        nullableIntAdapter.toJson(writer, value_.signUpLevel)
        writer.name("signUpProcess")
        nullableIntAdapter.toJson(writer, value_.signUpProcess)
        writer.name("attendeeJoinUrl")
        nullableStringAdapter.toJson(writer, value_.attendeeJoinUrl)
        writer.name("attendeeViewUrl")
        nullableStringAdapter.toJson(writer, value_.attendeeViewUrl)
        writer.name("beginTime")
        nullableLongAdapter.toJson(writer, value_.beginTime)
        writer.endObject()
    }
}
