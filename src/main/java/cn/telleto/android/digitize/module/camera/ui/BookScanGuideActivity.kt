/*
 * Shows the scan guide screen: it inflates the guide layout, sets the toolbar title from a string
 * resource, and gives the back icon a click listener built with this activity and 0.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.MultiClickListener

class BookScanGuideActivity : BaseActivity() {

    override fun initData4() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_scan_guide
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_scan_guide)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(MultiClickListener(this, 0))
    }

}
