/*
 * Hosts a QR scanning fragment in R.id.content once the camera permission request is answered.
 * Before requesting the permission, the intent extras are copied into the TextScanViewModel2
 * instance. On a configuration change, any existing fragment is removed and replaced by a fresh
 * instance tagged "QrCodeScanFragment", and that instance becomes qrFragment.
 */
package com.welderex.collection.ui.collection.ui

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity

import com.welderex.collection.databinding.ActivityQrcodeBinding
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.PermissionHelper
import welderex.hub.TextScanViewModel2

class QrScanActivity : BaseViewBindingActivity<ActivityQrcodeBinding>() {
    val viewModel by viewModels<TextScanViewModel2>()
    var qrFragment: QrCodeXFragment? = null
    override fun initViews() {
    }

    override fun bindLayoutId() = R.layout.activity_qrcode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //全面屏适配
        enableEdgeToEdge()
    }

    override fun initObservers() {
    }

    override fun initData4() {
        // The scan mode falls back to 1 when the launching intent has no value.
        val scanMode = intent.getIntExtra("extra_fav_type",1)
        viewModel.scanMode = scanMode

        val fId = intent.getIntExtra("extra_fid",0)
        // The fid extra, default 0, is stored in torchState.
        viewModel.torchState = fId

        // 1004 is the request code. The first callback attaches the scanner, and the second closes
        // the activity.
        PermissionHelper.Permissions.requestPermission(
            this,
            Manifest.permission.CAMERA,
            1004,
            {
                // The fragment is created only once, so any later run of this callback reuses the
                // same instance.
                if (qrFragment == null ) {
                    qrFragment = QrCodeXFragment()
                }
                addFragmentToContainer(R.id.content,qrFragment!!)
            },
            ::finish
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fragment = qrFragment
        // If no fragment was ever added, for example because the permission was refused, nothing
        // is recreated.
        if (fragment != null) {
            WelderexAppUiApi.removeFragment(supportFragmentManager,fragment)
            val newFragment = QrCodeXFragment()
            WelderexAppUiApi.addFragment(supportFragmentManager,R.id.content,newFragment,"QrCodeScanFragment")
            qrFragment = newFragment
        }
    }
}
