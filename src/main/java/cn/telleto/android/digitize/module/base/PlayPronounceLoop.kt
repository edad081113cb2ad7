/*
 * Plays a word's pronunciations one after another by receiving each entry from a channel, where
 * playNextPronInChannel pushes the next entry once the previous one finishes or is skipped.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.widget.AppAudioPlayView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

suspend fun playPronounceLoop(
    prons: ArrayList<DictWord.DictPronounce>?,
    channel: Channel<DictWord.DictPronounce>,
    vm: BaseViewModel,
    lifecycleScope: CoroutineScope,
    audioPlayView: AppAudioPlayView?,
    word: String,
    wordPlay: Boolean,
    playerState: Ref.IntRef,
    onAllPlayed: () -> Unit,
) {
    // Loops once per entry in prons, or zero times if prons is null. Each receive suspends until a
    // send, so three prons need three sends.
    for (i in 0 until (prons?.size ?: 0)) {
        val pron = channel.receive()
        val url = pron.name
        // Entries without a URL are skipped, and the next one is sent at once.
        if (url.isNullOrEmpty()) {
            playNextPronInChannel(vm, playerState, prons, onAllPlayed, channel)
            continue
        }
        // The end listener triggers the next send, which chains playback to the following entry.
        vm.playSoundNew(lifecycleScope, audioPlayView, word, pron.name, pron.lang, wordPlay,
            onPlayEndListener = object : AppAudioPlayView.OnPlayEndListener {
                override fun onPlayEnd(url: String) {
                    playNextPronInChannel(vm, playerState, prons, onAllPlayed, channel)
                }
            })
    }
}
