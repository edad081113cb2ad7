/*
 * Reports whether the network is available, checking again with the address activity as context on
 * each call.
 */
package com.welderex.shop.ui

import com.welderex.framework.api.WelderexAppRequestApi

class NetworkAvailableCheck(
    private val activity: WelderexShopAddressActivity,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return WelderexAppRequestApi.isNetworkAvailable(activity)
    }
}
