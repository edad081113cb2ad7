package cn.telleto.android.digitize.module.base

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 一条发音播放结束后：还有下一条则发送到 channel，否则回调全部播放完成
 */
fun playNextPronInChannel(
    vm: BaseViewModel,
    playerState: Ref.IntRef,
    prons: List<DictWord.DictPronounce>?,
    onAllPlayed: () -> Unit,
    channel: Channel<DictWord.DictPronounce>
) {
    val list = prons ?: return onAllPlayed()
    if (playerState.element < list.size - 1) {
        playerState.element++
        val next = list[playerState.element]
        vm.viewModelScope.launch { channel.send(next) }
    } else {
        onAllPlayed()
    }
}
