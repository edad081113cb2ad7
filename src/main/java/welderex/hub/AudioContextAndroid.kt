/*
 * Holds Android audio playback settings as a value object and converts its usage and content type
 * into a platform AudioAttributes.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Objects

/// Android-specific
@SuppressLint("InlinedApi")
data class AudioContextAndroid(
    val isSpeakerphoneOn: Boolean = true,
    val stayAwake: Boolean = false,
    val contentType: Int = AudioAttributes.CONTENT_TYPE_MUSIC,
    val usageType: Int = AudioAttributes.USAGE_MEDIA,
    val audioFocus: Int? = null,
    val audioMode: Int = AudioManager.MODE_NORMAL
) {

    /**
     * Only usageType and contentType reach the builder; the other four properties do not affect
     * the result.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun toAudioAttributes(): AudioAttributes = AudioAttributes
        .Builder()
        .setUsage(usageType)
        .setContentType(contentType)
        .build()

    /**
     * Compares the same six properties the data class declares, with audioFocus equal only when
     * both are null or hold the same Int.
     */
    override fun equals(other: Any?): Boolean =
        other is AudioContextAndroid &&
            isSpeakerphoneOn == other.isSpeakerphoneOn &&
            stayAwake == other.stayAwake &&
            contentType == other.contentType &&
            usageType == other.usageType &&
            audioFocus == other.audioFocus &&
            audioMode == other.audioMode

    override fun hashCode(): Int =
        Objects.hash(isSpeakerphoneOn, stayAwake, contentType, usageType, audioFocus, audioMode)
}
