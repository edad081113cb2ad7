/*
 * Shows the share dialog during data setup and closes the activity when the dialog is dismissed or
 * the root layout is tapped.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.ViewGroup

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.DialogHelper

class AppShareRouteActivity : BaseActivity() {

    override  fun initData4() {
        DialogHelper.showShareCount(
            this@AppShareRouteActivity,
            R.drawable.splash_layers
        )?.apply {
            onDismissCallback = {
                closeActivity()
            }
        }
    }

    override  fun getLayoutId(): Int {
        return R.layout.activity_app_share_route
    }

    override fun initViews() {
        val root: ViewGroup = findViewById(R.id.fl_root)
        root.setOnClickListener {
            closeActivity()
        }
    }
}
