/*
 * Hosts an address screen over an AddressViewModel. initData reads whether the screen was opened
 * to select an address, then starts two loads on the view model. Content draws NavGraph over that
 * same view model with a red ripple for touch feedback. Both loads are started without waiting on
 * each other, so the order in which they finish is not fixed.
 */
package com.welderex.shop.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.welderex.shop.base.WelderexShopBaseActivity
import welderex.hub.AddressViewModel
import welderex.hub.BaseLaunchViewModel
import welderex.hub.LoadAddressesCoroutine
import welderex.hub.LoadCityListCoroutine
import welderex.hub.NavGraph
import welderex.hub.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelderexShopAddressActivity : WelderexShopBaseActivity<AddressViewModel>() {
    /**
     * False until initData reads the intent. It stays false when the intent, its extras or the key
     * are missing.
     */
    var selectAddress = false

    override fun initViews() {

    }

    override fun initData() {
        selectAddress = intent?.extras?.getBoolean("key_intent_select_address", false) ?: false
        val viewModel = this.viewModel
        // The city list load runs on Dispatchers.IO inside viewModelScope, so it is cancelled when
        // the view model is cleared. It does not hold back the address load started next.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = LoadCityListCoroutine(viewModel)
        )
        val addressViewModel = this.viewModel
        // The suspend lambda object is itself a suspend CoroutineScope.() -> Any? at runtime.
        @Suppress("UNCHECKED_CAST")
        addressViewModel.launchTask(
            action = LoadAddressesCoroutine(addressViewModel, false, null) as suspend CoroutineScope.() -> Any?
        )
    }

    @Composable
    override fun Content() {
        // Clickables inside NavGraph that use the default indication pick up this red ripple.
        CompositionLocalProvider(LocalIndication provides ripple(
            color = ThemeColors.redColor
        )) {
            Box(modifier = Modifier) {
                // Each callback object is built around this activity, so it can act on the
                // activity when NavGraph calls it.
                NavGraph(
                    viewModel = this@WelderexShopAddressActivity.viewModel,
                    onBack = AddressPickerCloseAction(this@WelderexShopAddressActivity),
                    networkCheck = NetworkAvailableCheck(this@WelderexShopAddressActivity),
                    addressSelectCallback = AddressSelectAction(this@WelderexShopAddressActivity)
                )
            }
        }
    }
}
