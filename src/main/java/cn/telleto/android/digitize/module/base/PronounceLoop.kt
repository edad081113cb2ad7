package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.IntHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Receives exactly one pronunciation per list entry. Each receive suspends until
 * playNextPronInChannel sends the next, which happens when a sound ends or an entry is skipped.
 */
internal suspend fun BaseViewModel.pronounceLoop(pronunciations:List<DictWord.DictPronounce>,
                                                 channel:Channel<DictWord.DictPronounce>,
                                                 coroutineScope: CoroutineScope, soundName:String,
                                                 indexCurrent:IntHolder) {
    val size = pronunciations.size
    if (size > 0) {
        for (i in 0 until size) {
            val pron = channel.receive()
            // Entries with a null or empty name are consumed without being played.
            if (!pron.name.isNullOrEmpty()) {
                this.playSound(coroutineScope = coroutineScope, path = soundName, uri = pron.name,
                        lang = pron.lang, localSupport = true,
                        callback = { this.playNextPronInChannel(indexCurrent, pronunciations, channel) })
            } else {
                this.playNextPronInChannel(indexCurrent, pronunciations, channel)
            }
        }
    }
}
