/*
 * Click action that opens the order list with the home fragment's context, which requireContext
 * needs to be attached.
 */
package com.welderex.shop.ui

import com.welderex.shop.api.WelderexShopOrderModule

internal class HomeOpenOrderListAction(
    private val fragment: WelderexShopHomeFragment,
) : () -> Unit {
    override fun invoke() {
        WelderexShopOrderModule.openOrderList(fragment.requireContext())
    }
}
