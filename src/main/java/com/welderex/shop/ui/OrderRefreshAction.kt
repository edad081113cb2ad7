/*
 * Invoked as a no-argument callback; finishes the order fragment's host activity.
 */
package com.welderex.shop.ui

class OrderRefreshAction(private val orderFragment: WelderexShopOrderFragment) : Function0<Unit> {

    override fun invoke() {
       orderFragment.finishHostActivity()
    }
}
