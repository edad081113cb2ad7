/*
 * Suspending step that clears PatternDetector user data first, then runs the repository's user
 * data sync.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.repo.network.NetworkApiRepo

import welderex.hub.PatternDetector

object NetworkPreloadTask {
    suspend fun preload() {
        PatternDetector.clearUserData()
        NetworkApiRepo.NetworkRequests.syncUserData()
    }
}
