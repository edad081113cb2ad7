/*
 * Must run inside a coroutine; after the pause, the visibility flag is posted before status code
 * 1, each wrapped in a fresh Event.
 */
package cn.telleto.android.digitize.module.home.ui

import welderex.hub.Event

import kotlinx.coroutines.delay

/**
 * 延迟 600ms 后发布状态事件
 */

class DelayedStatusUpdate(
    private val activity: MainPadActivity,
    private val isVisible: Boolean,
) {
    suspend fun update() {
        delay(600L)
        activity.mainViewModel.visibilityEvent.postValue(Event(isVisible))
        activity.mainViewModel.statusEvent.postValue(Event(1))
    }
}
