/*
 * Task object that starts a user-data sync through NetworkApiRepo's requests.
 */
package cn.telleto.android.digitize.module.init.ui

import cn.telleto.android.digitize.repo.network.NetworkApiRepo

object NetworkWarmupTask : () -> Unit {
    override fun invoke() {
        NetworkApiRepo.networkRequests.syncUserData()
    }
}
