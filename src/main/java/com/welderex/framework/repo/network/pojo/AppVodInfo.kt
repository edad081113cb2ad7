/*
 * Holds a region, a playauth, optional video metadata and a live stream URL. Moshi can build it
 * from JSON, and it can be passed through an Android Parcel. It also carries state, msg and
 * servertime, which it inherits from AppBaseRequestBean. writeToParcel and the Parcel constructor
 * move all seven values plus the optional VideoMetaData in one shared order. isVideoValid checks
 * which of these fields are filled in.
 */
package com.welderex.framework.repo.network.pojo

import android.os.Parcel
import android.os.Parcelable
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks for the class AppVodInfoJsonAdapter to read and write
 * this type.
 */
@JsonClass(generateAdapter = true)
class AppVodInfo() : AppBaseRequestBean(), Parcelable {
    var region: String? = null
    var playauth: String? = null
    var videometa: VideoMetaData? = null
    var liveStreamUrl: String? = null

    fun isVideoValid(): Boolean {
        // Because && binds tighter than ||, this is true when liveStreamUrl is non-empty, or when
        // both playauth and videometa.VideoId are non-empty. For example, playauth "x" with
        // videometa null and liveStreamUrl "" gives false.
        val result = !playauth.isNullOrEmpty() && !videometa?.VideoId.isNullOrEmpty() || !liveStreamUrl.isNullOrEmpty()
        WelderexLogApi.nLog("checkVideoParams result=$result")
        return result
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    @JsonClass(generateAdapter = true)
    class VideoMetaData {
        var CoverURL: String? = null
        var Status: String? = null
        var VideoId: String? = null
        var Duration: String? = null
        var Title: String? = null

        override fun toString(): String {
            return "VideoMetaData(CoverURL=$CoverURL, Status=$Status, VideoId=$VideoId, Duration=$Duration, Title=$Title)"
        }
    }

    override fun toString(): String {
        return "AppVodInfo(region=$region, playauth=$playauth, videometa=${videometa?.toString()}, liveStreamUrl=$liveStreamUrl)"
    }

    /**
     * The write order is a contract with the Parcel constructor below. Changing or adding a field
     * here without the same change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeString(playauth)
        parcel.writeString(liveStreamUrl)
        parcel.writeInt(state)
        parcel.writeString(msg)
        parcel.writeString(servertime)
        val meta = videometa
        // A 1 or 0 flag comes before the metadata so the reader knows whether five more strings
        // follow. When videometa is null, only the flag is written.
        parcel.writeInt(if (meta != null) 1 else 0)
        if (meta != null) {
            parcel.writeString(meta.CoverURL)
            parcel.writeString(meta.Status)
            parcel.writeString(meta.VideoId)
            parcel.writeString(meta.Duration)
            parcel.writeString(meta.Title)
        }
    }

    /**
     * Android finds the Parcelable creator through a static CREATOR field, and naming the
     * companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<AppVodInfo> {
        override fun createFromParcel(parcel: Parcel): AppVodInfo {
            return AppVodInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppVodInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This reads in the same order that writeToParcel wrote: region, playauth, liveStreamUrl,
     * state, msg, servertime, then a videometa presence flag and its fields.
     */
    constructor(parcel: Parcel) : this() {
        region = parcel.readString()
        playauth = parcel.readString()
        liveStreamUrl = parcel.readString()
        state = parcel.readInt()
        msg = parcel.readString()
        servertime = parcel.readString()
        // Any non-zero flag means the five metadata strings follow; otherwise videometa stays
        // null, as the primary constructor left it.
        if (parcel.readInt() != 0) {
            videometa = VideoMetaData().apply {
                CoverURL = parcel.readString()
                Status = parcel.readString()
                VideoId = parcel.readString()
                Duration = parcel.readString()
                Title = parcel.readString()
            }
        }
    }

}
