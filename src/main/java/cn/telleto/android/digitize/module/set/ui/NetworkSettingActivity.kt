/*
 * Shows the no-network screen with a toolbar settings button. Clicks on that button go to
 * NetworkSettingClickHandler with code 1, and the screen loads no data.
 */
package cn.telleto.android.digitize.module.set.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.NetworkSettingClickHandler
import kotlinx.android.synthetic.main.activity_setting_network.*

class NetworkSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_setting_network

    override fun initViews() {
        tv_toolbar_title.setText(R.string.not_attach_network)
        tv_toolbar_right1.setText(R.string.title_setting)
        tv_toolbar_right1.setOnClickListener(NetworkSettingClickHandler(this, 1))
    }

    // Loads nothing; initViews sets up the whole screen.
    override fun initData4() {

    }
}
