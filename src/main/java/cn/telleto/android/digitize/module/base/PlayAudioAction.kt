/*
 * Attaches the end listener before starting playback of audioUrl in lifecycleScope; a null view
 * does nothing.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.CoroutineScope

fun playAudioAction(audioPlayView: AppAudioPlayView?, onPlayEndListener: AppAudioPlayView.OnPlayEndListener, lifecycleScope: CoroutineScope, audioUrl: String) {
    audioPlayView?.onPlayEndListener = onPlayEndListener
    audioPlayView?.playSound(lifecycleScope, audioUrl)
}
