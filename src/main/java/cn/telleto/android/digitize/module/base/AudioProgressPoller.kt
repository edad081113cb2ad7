/*
 * Polls the player position into progress every 100 ms while the flag stays true.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.MutableLiveData
import welderex.hub.BooleanHolder
import kotlinx.coroutines.delay

suspend fun AudioProgressPoller(flag: BooleanHolder, progress: MutableLiveData<Int>, model: BaseViewModel) {
    if (flag.value) {
        delay(100)
        while (true) {
            progress.postValue(model.audioPlayer.getPosition())
            // Posting first sends one last position after the flag clears.
            if (!flag.value) break
            delay(100)
        }
    }
}
