/*
 * Models a Moshi-parsed payload that holds two timing values, a course listing split by exam, and
 * mini-program launch details, on top of whatever AppBaseRequestBean declares. The listing has two
 * shapes: each toefl entry is a ToeflWrapper whose course sits under the JSON key "res", while
 * each ielts entry is a flat IeltsCourse that also carries advert fields. Every property is a
 * nullable var that defaults to null, so a key missing from the JSON leaves its property null and
 * callers must null-check each field they read.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TikuzhanRequestBean : AppBaseRequestBean() {
    /**
     * expire and refresh are stored exactly as parsed, with no unit conversion or checks applied
     * here.
     */
    var expire: Long? = null
    var refresh: Long? = null

    /**
     * Holds both exam lists. Either list can be null on its own, and a null list is not the same
     * as an empty one.
     */
    var list: TikuzhanDataInfo? = null
    var openAppletsdetails: AppletsDetailsInfo? = null

    @JsonClass(generateAdapter = true)
    class TikuzhanDataInfo {
        @Json(name = "toefl")
        var toefl: List<ToeflWrapper>? = null
        @Json(name = "ielts")
        var ielts: List<IeltsCourse>? = null
    }

    /**
     * adType and subjectType sit on the wrapper beside the course, not inside it, so code that
     * needs them must keep the wrapper rather than just the ToeflCourse.
     */
    @JsonClass(generateAdapter = true)
    class ToeflWrapper {
        @Json(name = "adType")
        var adType: Int? = null

        @Json(name = "subjectType")
        var subjectType: String? = null

        @Json(name = "res")
        var course: ToeflCourse? = null
    }

    /**
     * Shares most keys with IeltsCourse, but the two are separate types, so a field added to one
     * must also be added to the other to appear in both lists.
     */
    @JsonClass(generateAdapter = true)
    class ToeflCourse {
        @Json(name = "orderPermit")
        var orderPermit: Int? = null

        @Json(name = "orderStatus")
        var orderStatus: Int? = null

        @Json(name = "feature")
        var feature: String? = null

        @Json(name = "description")
        var description: String? = null

        @Json(name = "linkUrl")
        var linkUrl: String? = null

        @Json(name = "publicID")
        var publicID: Int? = null

        @Json(name = "token")
        var token: String? = null

        @Json(name = "publicIndexSort")
        var publicIndexSort: Int? = null

        @Json(name = "publicType")
        var publicType: Int? = null

        @Json(name = "publicSubType")
        var publicSubType: String? = null

        @Json(name = "publicTitle")
        var publicTitle: String? = null

        @Json(name = "liveStatus")
        var liveStatus: Int? = null

        /**
         * startTime and endTime are kept as raw strings with no parsing, while beginTime further
         * down is a Long.
         */
        @Json(name = "startTime")
        var startTime: String? = null

        @Json(name = "endTime")
        var endTime: String? = null

        @Json(name = "teacherPicUrl")
        var teacherPicUrl: String? = null

        @Json(name = "teacherCName")
        var teacherCName: String? = null

        @Json(name = "teacherEName")
        var teacherEName: String? = null

        @Json(name = "teacherName")
        var teacherName: String? = null

        @Json(name = "bigHeadPhotoUrl")
        var bigHeadPhotoUrl: String? = null

        @Json(name = "teacherPhotoUrlPromoting")
        var teacherPhotoUrlPromoting: String? = null

        @Json(name = "todayCoursePicUrl")
        var todayCoursePicUrl: String? = null

        @Json(name = "videoUrl")
        var videoUrl: String? = null

        @Json(name = "publicIndexSortName")
        var publicIndexSortName: String? = null

        @Json(name = "publicTypeName")
        var publicTypeName: String? = null

        @Json(name = "publicSubTypeName")
        var publicSubTypeName: String? = null

        @Json(name = "signUpCounts")
        var signUpCounts: Int? = null

        @Json(name = "signUpLevel")
        var signUpLevel: Int? = null

        @Json(name = "signUpProcess")
        var signUpProcess: Int? = null

        @Json(name = "attendeeJoinUrl")
        var attendeeJoinUrl: String? = null

        @Json(name = "attendeeViewUrl")
        var attendeeViewUrl: String? = null

        @Json(name = "beginTime")
        var beginTime: Long? = null
    }

    class AppletsDetailsInfo {
        var miniProgramPath: String? = null
        var miniProgramType: String? = null
        /**
         * Maps string keys to string values. A null map and an empty map are kept distinct.
         */
        var query: Map<String, String>? = null
        var appletId: String? = null
    }

    /**
     * Besides the course fields that mirror ToeflCourse, IeltsCourse adds courseType plus the
     * advert fields actType, adCategory, adId and imageLink.
     */
    @JsonClass(generateAdapter = true)
    class IeltsCourse {
        @Json(name = "attendeeJoinUrl")
        var attendeeJoinUrl: String? = null
        @Json(name = "attendeeViewUrl")
        var attendeeViewUrl: String? = null
        @Json(name = "beginTime")
        var beginTime: Long? = null
        @Json(name = "bigHeadPhotoUrl")
        var bigHeadPhotoUrl: String? = null
        @Json(name = "courseType")
        var courseType: String? = null
        @Json(name = "description")
        var description: String? = null
        @Json(name = "publicID")
        var publicID: Int? = null
        @Json(name = "endTime")
        var endTime: String? = null
        @Json(name = "feature")
        var feature: String? = null
        @Json(name = "orderPermit")
        var orderPermit: Int? = null
        @Json(name = "linkUrl")
        var linkUrl: String? = null
        @Json(name = "liveStatus")
        var liveStatus: Int? = null
        @Json(name = "teacherPicUrl")
        var teacherPicUrl: String? = null
        @Json(name = "todayCoursePicUrl")
        var todayCoursePicUrl: String? = null
        @Json(name = "token")
        var token: String? = null
        @Json(name = "videoUrl")
        var videoUrl: String? = null
        @Json(name = "publicIndexSort")
        var publicIndexSort: Int? = null
        @Json(name = "publicIndexSortName")
        var publicIndexSortName: String? = null
        @Json(name = "publicType")
        var publicType: Int? = null
        @Json(name = "publicTypeName")
        var publicTypeName: String? = null
        @Json(name = "publicSubType")
        var publicSubType: String? = null
        @Json(name = "publicSubTypeName")
        var publicSubTypeName: String? = null
        @Json(name = "publicTitle")
        var publicTitle: String? = null
        @Json(name = "teacherCName")
        var teacherCName: String? = null
        @Json(name = "teacherEName")
        var teacherEName: String? = null
        @Json(name = "teacherName")
        var teacherName: String? = null
        @Json(name = "teacherPhotoUrlPromoting")
        var teacherPhotoUrlPromoting: String? = null
        @Json(name = "actType")
        var actType: String? = null
        /**
         * The JSON keys "name" and "link" differ from the property names adName and adLink, so
         * searching the payload by property name will not find them.
         */
        @Json(name = "name")
        var adName: String? = null
        @Json(name = "adCategory")
        var adCategory: String? = null
        @Json(name = "adId")
        var adId: String? = null
        @Json(name = "link")
        var adLink: String? = null
        @Json(name = "imageLink")
        var imageLink: String? = null

        /**
         * These sign-up fields mirror those of ToeflCourse and stay null when the payload omits
         * them.
         */
        @Json(name = "signUpCounts")
        var signUpCounts: Int? = null
        @Json(name =  "signUpLevel")
        var signUpLevel: Int? = null
        @Json(name = "signUpProcess")
        var signUpProcess: Int? = null
    }
}
