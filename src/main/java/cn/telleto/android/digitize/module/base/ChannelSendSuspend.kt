/*
 * Sends the entry after the shared index into the channel and advances the index. At the last
 * entry, for example index 2 of 3, nothing is sent.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.pojo.DictWord
import welderex.hub.IntHolder
import kotlinx.coroutines.channels.Channel

internal suspend fun BaseViewModel.channelSendSuspend(indexCurrent:IntHolder,pronunciations:List<DictWord.DictPronounce>,
                                                      channel:Channel<DictWord.DictPronounce>){
    if (indexCurrent.value < pronunciations.size - 1) {
        channel.send(pronunciations[++indexCurrent.value])
    }
}
