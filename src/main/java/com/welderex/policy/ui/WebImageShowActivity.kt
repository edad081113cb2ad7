/*
 * Shows a swipeable set of images passed in the intent, starting at a given page, with a circle
 * indicator bound to the pager. initData4 relies on initViews having already looked up both views;
 * otherwise its null-safe calls do nothing.
 */
package com.welderex.policy.ui

import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseActivity
import com.welderex.viewpagerindicator.CirclePageIndicator
import welderex.hub.SplashImagePagerAdapter

class WebImageShowActivity : AppBaseActivity() {

    var viewPager: ViewPager? = null
    var indicator: CirclePageIndicator? = null
    override fun initData4() {
        val appList = intent.getStringArrayListExtra("extra_images")
        val postion = intent.getIntExtra("extra_postion", 0)
        val adapter = SplashImagePagerAdapter(this,appList)
        viewPager?.adapter = adapter
        // A negative start position keeps the pager on its first page.
        if (postion >= 0) {
            viewPager?.currentItem = postion.toInt()
        }
        indicator?.setViewPager(viewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_image_show
    }

    override fun initViews() {
        viewPager = findViewById(R.id.viewpager)
        indicator = findViewById(R.id.indicator)
    }
}
