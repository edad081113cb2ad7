/*
 * Handles change reports from a media session controller. When metadata changes, a JSON string
 * kept in the metadata bundle is parsed into a PushItem and logged. Every playback state change is
 * logged. On STATE_NONE the app is brought to the foreground, either by starting the current
 * activity's class again or, if there is no live activity, by starting the package's launch
 * intent. MediaPlayServiceConnectionCallback creates an instance and registers it on the
 * controller once the browser connects.
 */
package com.welderex.media.service

import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.google.gson.Gson
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class MediaControllerCallback : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        // A missing metadata, bundle or key all give null here, so any of them, or an empty
        // string, returns before parsing.
        val info = metadata?.bundle?.getString("extra_key_media_info")
        if (info.isNullOrEmpty()) {
            return
        }
        // Gson fills the PushItem fields from the JSON by name, and the result is only used for
        // the log line.
        val item = Gson().fromJson<PushItem>(info, PushItem::class.java)
        WelderexLogApi.nLog("MediaControllerCallback: on metadata changed metadata=$item")
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        // When state is null, every field prints as "null".
        WelderexLogApi.nLog("onPlaybackStateChanged() state=${state?.state} position=${state?.position} errorCode=${state?.errorCode} errorMessage=${state?.errorMessage}")
        // A null state matches no branch and falls through to else.
        when (state?.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                val during = state?.extras?.getLong("extra_key_media_during")
                if (during != null) {
                    state?.extras?.putLong("extra_key_media_during", during)
                }
            }
            PlaybackStateCompat.STATE_CONNECTING -> {
                val during = state?.extras?.getLong("extra_key_media_during")
            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                val position = state?.position
            }
            PlaybackStateCompat.STATE_NONE -> {
                // The activity is checked for null and for finishing before its class is used to
                // build the intent.
                val activity = AppBaseApplication.instance.currentActivity
                if (activity != null && !activity.isFinishing) {
                    // Bring the current activity back to the front
                    val intent = Intent(AppBaseApplication.instance, AppBaseApplication.instance.currentActivity!!::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the
                    // application context rather than an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppBaseApplication.instance.startActivity(intent)
                } else {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // entry, and then nothing is started.
                    val pm = AppBaseApplication.instance.getPackageManager()
                    val intent = pm.getLaunchIntentForPackage(AppBaseApplication.instance.getPackageName())
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppBaseApplication.instance.startActivity(intent)
                    }
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {

            }
            PlaybackStateCompat.STATE_STOPPED -> {

            }
            PlaybackStateCompat.STATE_ERROR -> {

            }
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {

            }
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
            }
            else -> {

            }
        }
    }

    fun c() {

    }

    fun e() {


    }

    fun d() {

    }

    fun f() {

    }

}
