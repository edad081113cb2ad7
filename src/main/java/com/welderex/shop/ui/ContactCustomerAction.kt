/*
 * Opens the mall contact-customer page from the detail fragment; requireActivity throws if the
 * fragment is not attached.
 */
package com.welderex.shop.ui

import com.welderex.shop.api.WelderexShopOrderModule

class ContactCustomerAction(
    private val fragment: WelderexShopDetailFragment,
) : () -> Unit {

    override fun invoke() {
        WelderexShopOrderModule.showMallContactCustomerPage(fragment.requireActivity())
    }
}
