package com.welderex.account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.account.databinding.ItemLayoutDevicesManagerBinding

val DevicesItemInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemLayoutDevicesManagerBinding =
    ItemLayoutDevicesManagerBinding::inflate
