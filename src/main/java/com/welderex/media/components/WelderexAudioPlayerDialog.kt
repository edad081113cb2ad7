package com.welderex.media.components

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.service.MediaService

/**
 * 音频播放对话框，播放队列(AudioPlayQueueDialog)作为其子对话框选择要播放的课时
 */
open class WelderexAudioPlayerDialog : DialogFragment() {

    /** 当前播放的课时 id */
    var mid: String? = null

    /** 当前词库 */
    var cikuName: String? = null

    /**
     * 按照 mid 和词库播放；未连接到服务时只记录
     */
    fun playMedia(mid: String?, cikuName: String?) {
        if (mid.isNullOrEmpty()) {
            return
        }
        this.mid = mid
        this.cikuName = cikuName
        WelderexLogApi.dLog("WelderexAudioPlayerDialog playMedia() mid=$mid ciku=$cikuName")
        MediaService.transportControl?.playFromMediaId(mid, Bundle().apply {
            putString("extra_key_media_ciku", cikuName)
            putString("extra_key_media_kcId", mid)
        })
    }
}
