/*
 * Shows the first-run image guide as a pager with a page indicator, built from the image ids in
 * HubConstants2. When the adapter reports the guide is finished, it sends the hosting InitActivity
 * to its home screen.
 */
package cn.telleto.android.digitize.module.init.ui

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ArrayUtils2
import welderex.hub.GuidePagerAdapter
import welderex.hub.HubConstants2
import kotlinx.android.synthetic.main.fragment_image_guide.*

class InitImageGuideFragment : BaseFragment() {

    private var adapter: GuidePagerAdapter? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_image_guide
    }

    override fun onLayoutReady() {
        val image = ArrayUtils2.getIntList(HubConstants2.initGuideImage)
        // The hard cast means any host other than InitActivity throws here.
        adapter = GuidePagerAdapter(
            image,
            activity as InitActivity
        )
        viewpager.adapter = adapter
        indicator.setViewPager(viewpager)
        // 引导页结束后进入主界面
        adapter?.let {
            // The is-check runs when the callback fires, so a detached fragment with a null
            // activity skips the call.
            it.onGuideFinished = {
                if (activity is InitActivity) {
                    (activity as InitActivity).startHomeActivity()
                }
            }
        }
    }

    override fun onFirstViewShown() {

    }


}
