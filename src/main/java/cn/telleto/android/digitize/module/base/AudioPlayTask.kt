/*
 * Plays one sound on an optional play view, turning bare names into a full audio URL before
 * playing.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.widget.AppAudioPlayView
import welderex.hub.AppUrls
import kotlinx.coroutines.CoroutineScope

internal suspend fun BaseViewModel.audioPlayTask(name: String, lang: String, currentPlayView: AppAudioPlayView?,
                                                 onPlayFinished:AppAudioPlayView.OnPlayEndListener, coroutineScope: CoroutineScope
){
    var path = name
    if (!path.startsWith("https://audio.dict-host.example/audio/")) {
        path = AppUrls.audioUrl(lang, path)
    }
    // A null view plays nothing and never calls onPlayFinished.
    currentPlayView?.apply {
        onPlayEndListener = onPlayFinished
        playSound(coroutineScope, path)
    }
}
