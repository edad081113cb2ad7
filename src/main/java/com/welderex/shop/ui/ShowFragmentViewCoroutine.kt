/*
 * Posts two UI-thread tasks for the home fragment's content container: first a DispatchRunnable,
 * then a banner promotion runnable fed with items fetched from PromotionManager between the two
 * posts.
 */
package com.welderex.shop.ui

import com.welderex.framework.base.AppDispatcherActivity

import welderex.hub.BannerPromotionRunnable
import welderex.hub.DispatchRunnable
import welderex.hub.EmptyTagHolder
import welderex.hub.PromotionManager

internal class ShowFragmentViewCoroutine(
    private val fragment: WelderexShopHomeFragment,
) {
    suspend fun invokeSuspend() {
        EmptyTagHolder.logTag.value
        // The cast throws if the hosting activity is not an AppDispatcherActivity.
        val activity = fragment.requireActivity() as AppDispatcherActivity
        val container = fragment.contentContainer
        // With no container, nothing is posted or fetched.
        if (container != null) {
            activity.runOnUiThread(DispatchRunnable(container, 2))
            // The fetch runs on the caller's thread, which LayoutRefreshCoroutine places on the IO
            // dispatcher.
            val items = PromotionManager.getItems(11)
            activity.runOnUiThread(BannerPromotionRunnable(items, activity, container, null))
        }
    }
}
