/*
 * Carries a video id together with play-mode flags, ids and lookup collections, and moves them
 * through a Parcel. The companion acts as the Parcelable creator and also holds the string codes
 * that the flag fields compare against. The Parcel constructor passes videoId to the primary
 * constructor first and then reads the rest in the same order that writeToParcel writes them.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/*
视频播放业务所需要的额外数据
 */
class VideoPlayExtraData(val videoId: String?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoPlayExtraData> {
        /**
         * 顺序播放
         */
        const val PLAY_POSITIVE_SEQUENCE = "0"

        /**
         * 重序播放
         */
        const val PLAY_REVERSE_SEQUENCE = "1"

        /**
         * Has the same value "1" as PLAY_REVERSE_SEQUENCE, so compare it only against the field it
         * belongs to.
         */
        const val PLAY_ONLY_SHOW_VIDEO = "1"

        const val PLAY_SHOW_CONTENT_INFO = "2"

        override fun createFromParcel(parcel: Parcel): VideoPlayExtraData {
            return VideoPlayExtraData(parcel)
        }

        override fun newArray(size: Int): Array<VideoPlayExtraData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * videoId is read in the delegation call because writeToParcel writes it first.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        dtype = parcel.readString()
        grant = parcel.readString()
        moduleId = parcel.readString()
        isContinuousPlay = parcel.readString()
        isReverse = parcel.readString()
        isLesson = parcel.readString()
        lessonId = parcel.readString()
        isSubscription = parcel.readString()
        isShowInfo = parcel.readString()
        uwid = parcel.readString()
        // Pairs with writeStringList, and a null list is rebuilt as null.
        videoIdList = parcel.createStringArrayList()
        // The CourseContentDataInfo class loader is passed so the map values can be rebuilt; the
        // safe cast yields null when the map was written as null.
        itemIdHash = parcel.readHashMap(CourseContentDataInfo::class.java.classLoader) as? HashMap<String, CourseContentDataInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeString(moduleId)
        parcel.writeString(isContinuousPlay)
        parcel.writeString(isReverse)
        parcel.writeString(isLesson)
        parcel.writeString(lessonId)
        parcel.writeString(isSubscription)
        parcel.writeString(isShowInfo)
        parcel.writeString(uwid)
        parcel.writeStringList(videoIdList)
        parcel.writeMap(itemIdHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These properties are declared below the constructors, but their null initializers run during
     * the primary constructor, before the Parcel constructor's body assigns them, so the values
     * read from the parcel are kept.
     */
    var dtype: String? = null
    var grant: String? = null

    var moduleId: String? = null//获取目录列表所需要的所属模块id
    var isContinuousPlay: String? = null//是否是连续播放

    var isReverse: String? = null//是否是重序播放，如果不是顺序播放
    var isLesson: String? = null//是否是课程列表播放
    var lessonId: String? = null
    var isSubscription: String? = null//是否是订阅列表播放
    var isShowInfo: String? = null//是否显示详细信息
    var uwid: String? = null//当前视频的uwid

    /**
     * Both collections may stay null, and a parcel round trip keeps them null.
     */
    var videoIdList: ArrayList<String>? = null
    var itemIdHash: HashMap<String, CourseContentDataInfo>? = null
}
