/*
 * Once the browser connects, a MediaControllerCallback is registered on
 * MediaService.mediaController and its transport controls are stored. Suspension and failure are
 * only logged.
 */
package com.welderex.media.service

import android.support.v4.media.MediaBrowserCompat

import com.welderex.log.api.WelderexLogApi

class MediaPlayServiceConnectionCallback : MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
        WelderexLogApi.iLog("MediaPlayServiceConnectionCallback:onConnected() mediaController=${MediaService.mediaController}")
        // If mediaController is null, no callback is registered and transportControl becomes null.
        MediaService.mediaController?.registerCallback(MediaControllerCallback())
        MediaService.transportControl = MediaService.mediaController?.transportControls
    }

    override fun onConnectionSuspended() {
        WelderexLogApi.nLog("onConnectionSuspended()")
    }

    override fun onConnectionFailed() {
        WelderexLogApi.eLog("onConnectionFailed()")
    }
}
