/*
 * Runs the home fragment's show-view step on the IO dispatcher, waits for it to finish, and then
 * fires a global-layout event on the content container.
 */
package com.welderex.shop.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class LayoutRefreshCoroutine(
    private val fragment: WelderexShopHomeFragment,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        scope
            .async(Dispatchers.IO) {
                ShowFragmentViewCoroutine(fragment).invokeSuspend()
            }.await()
        // The non-null assertion throws if the container was cleared while the step ran.
        fragment.contentContainer!!.viewTreeObserver.dispatchOnGlobalLayout()
    }
}
