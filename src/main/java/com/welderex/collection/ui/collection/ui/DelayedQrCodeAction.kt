/*
 * Runs params.zoomAction once, after params.delayMs, and must be called from a coroutine.
 */
package com.welderex.collection.ui.collection.ui

import kotlinx.coroutines.delay

/**
 * 非阻塞的延迟，不影响主线程正常响应
 */
internal suspend fun DelayedQrCodeAction(params: QrCodeXFragment.ZoomLoop) {
    delay(params.delayMs)
    params.zoomAction()
}
