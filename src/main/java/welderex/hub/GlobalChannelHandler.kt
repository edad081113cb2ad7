/*
 * Serves Flutter calls that affect the whole audio plugin: setting the log level, or replacing the
 * plugin's audio context and applying its mode and speakerphone flag to the AudioManager. Unknown
 * methods are ignored and still answer success(1).
 */
package welderex.hub

import android.media.AudioManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Handles global methods */
class GlobalChannelHandler(private val plugin: AudioPlugin) :
    Function2<@ParameterName(name = "call") MethodCall, @ParameterName(name = "result") MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "changeLogLevel" -> {
                val value = call.argument<String>("value")

                // Only the text after the last dot is parsed, e.g. "X.y" parses "y"; a missing
                // value gives 0.
                val logLevel = value?.split('.')?.last()?.let {
                    AudioContextMapper.parseLogLevel(it).toInt()
                } ?: 0

                // 0 counts as missing, so this throws before result.success is reached.
                if (logLevel == 0) {
                    throw IllegalStateException("value is required")
                }

                AudioLog.logLevel = logLevel
            }
            "setGlobalAudioContext" -> {
                // The new context is stored first, so the manager settings below read it.
                plugin.audioContext = AudioContextMapper.fromCall(call)
                val manager: AudioManager = plugin.audioManager()
                manager.apply {
                    mode = plugin.audioContext.mode
                    isSpeakerphoneOn = plugin.audioContext.speakerphone
                }
            }
            else -> {
                /*no-op*/
            }
        }

        result.success(1)
    }
}
