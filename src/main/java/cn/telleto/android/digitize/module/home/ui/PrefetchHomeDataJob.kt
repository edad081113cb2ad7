/*
 * Suspending coroutine block that prefetches home data by calling syncUserData on NetworkApiRepo's
 * request object.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import kotlinx.coroutines.CoroutineScope

val PrefetchHomeDataJob: suspend CoroutineScope.() -> Unit = {
	NetworkApiRepo.networkRequests.syncUserData()
}
