/*
 * Mirrors audio player events into a shared playing flag and the view's sound animation. Start
 * sets the flag and launches a progress poller in the given scope, which keeps posting positions
 * until another event clears the flag. End and error also run the optional onEnd callback, while
 * pause and stop do not.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.widgets.AudioImageView
import welderex.hub.AudioListener
import welderex.hub.BooleanHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AudioPlaybackListener2(
    private val flag: BooleanHolder,
    private val view: AudioImageView?,
    private val onEnd: (() -> Unit)?,
    private val scope: CoroutineScope?,
    private val progress: MutableLiveData<Int>,
    private val model: BaseViewModel
) : AudioListener {

    override fun onAudioEnd() {
        flag.value = false
        view?.stopSoundAnimation()
        onEnd?.invoke()
    }

    override fun onAudioError() {
        flag.value = false
        view?.stopSoundAnimation()
        onEnd?.invoke()
    }

    override fun onAudioPause() {
        flag.value = false
        view?.stopSoundAnimation()
    }

    override fun onAudioStart() {
        flag.value = true
        view?.startSoundAnimation()
        scope?.launch {
            AudioProgressPoller(flag, progress, model)
        }
    }

    override fun onAudioStop() {
        flag.value = false
        view?.stopSoundAnimation()
    }
}
