/*
 * Exposes the device row binding's inflate as a function taking inflater, parent and attach flag.
 */
package com.welderex.account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import welderex.hub.DeviceItemBinding

val DevicesItemInflater: (LayoutInflater, ViewGroup?, Boolean) -> DeviceItemBinding =
    DeviceItemBinding::inflate
