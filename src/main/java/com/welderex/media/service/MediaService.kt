package com.welderex.media.service

import android.support.v4.media.session.MediaControllerCompat

/**
 * 与 WelderexAudioService 连接后的控制器
 */
object MediaService {
    @JvmStatic
    var mediaController: MediaControllerCompat? = null

    @JvmStatic
    var transportControl: MediaControllerCompat.TransportControls? = null
}
