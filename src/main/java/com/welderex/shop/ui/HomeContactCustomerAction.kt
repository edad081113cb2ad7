/*
 * Click action that opens the contact-customer page from the home fragment's hosting activity.
 */
package com.welderex.shop.ui

import com.welderex.shop.api.WelderexShopOrderModule

internal class HomeContactCustomerAction(
    private val fragment: WelderexShopHomeFragment,
) : () -> Unit {
    override fun invoke() {
        WelderexShopOrderModule.showMallContactCustomerPage(fragment.requireActivity())
    }
}
