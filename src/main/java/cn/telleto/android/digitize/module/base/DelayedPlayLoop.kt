/*
 * Pauses 300 ms, then continues the playback sequence by passing the same iterator, views, index
 * and completion action to playNextSound.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.widget.AppAudioPlayView
import welderex.hub.IntHolder
import kotlinx.coroutines.delay

internal suspend fun BaseViewModel.delayedPlayLoop(pronIterator: Iterator<DictWord.DictPronounce>,
                                                   activity: BaseActivity, playViews: List<AppAudioPlayView>,
                                                   indexCurrent: IntHolder, afterPlayed: () -> Unit) {
    // delay suspends without blocking the thread, and it ends early if the calling coroutine is
    // cancelled.
    delay(300)
    this.playNextSound(pronIterator, activity, playViews, indexCurrent, afterPlayed)
}
