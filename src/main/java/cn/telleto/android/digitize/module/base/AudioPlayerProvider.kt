/*
 * Supplies the app audio player from the speech API, passing null.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.asr.api.WelderexAppSpeechApi

object AudioPlayerProvider : () -> Any? {
    override fun invoke(): Any? {
        return WelderexAppSpeechApi.getAppAudioPlayer(null)
    }
}
