/*
 * Shows the user's collections as a tabbed pager of CollectionContentFragment pages, each created
 * with a numeric category and the app type id. initViews decides from string arrays and the app
 * environment which categories (1, 7, 5) get a page. It then wires the pager to the tab bar.
 * initData4 syncs all collection data on the IO dispatcher and then asks each created fragment to
 * load its category. Loading uses safe calls, so a page that was never created, or not yet
 * created, is skipped without error.
 */
package com.welderex.collection.ui.collection.ui

import android.view.View

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity

import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.databinding.ActivityMyLibCollectionBinding
import com.welderex.framework.api.WelderexAppEnvApi

import welderex.hub.ClickDispatcher6
import welderex.hub.CollectionTabSwitchLambda
import welderex.hub.HubPagerAdapter
import welderex.hub.ViewClickHandler3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 词典收藏夹
 */
class CollectionActivity : BaseViewBindingActivity<ActivityMyLibCollectionBinding>() {

    /**
     * Each of these stays null unless initViews creates its page; 7 and 5 depend on the tab
     * configuration.
     */
    internal var fragmentTab1: CollectionContentFragment? = null

    internal var fragmentTab7: CollectionContentFragment? = null

    internal var fragmentTab5: CollectionContentFragment? = null
    var pagerAdapter: HubPagerAdapter? = null
    /**
     * Captured once when the activity is constructed and reused for both the array choice and
     * every fragment argument.
     */
    private val appTypeId = WelderexAppEnvApi.gtypeId

    override fun bindLayoutId() = R.layout.activity_my_lib_collection
    override fun initData4() {
        // The loading dialog stays up across the server sync, and the fragments load only after
        // the sync returns to the main thread, so they read the synced data.
        launch(Dispatchers.Main) {
            showLoadingDialogById(R.string.loading)
            //先同步下服务器数据到本地
            withContext(Dispatchers.IO) {
                CollectionRequestApi.syncAllCollectionData()
            }
            fragmentTab1?.loadCollections(1)
            fragmentTab7?.loadCollections(7)
            fragmentTab5?.loadCollections(5)
            dismissLoadingDialog()
            // The listener is registered only after the first load, on the main thread.
            registerFavoriteListener(CollectionTabSwitchLambda(this@CollectionActivity))
        }
    }

    override fun initViews() {
        binding.toolbar.tvTitle.text = getString(R.string.study_my_collecton)
        binding.toolbar.tvRight.text = getString(R.string.title_edit)
        binding.toolbar.tvRight.visibility = View.VISIBLE
        binding.toolbar.ivBack.setOnClickListener(ClickDispatcher6(this, 3))
        binding.toolbar.tvRight.setOnClickListener(ViewClickHandler3(this, 4))

        val array = if (WelderexAppEnvApi.atypeId == appTypeId) {
            resources.getStringArray(R.array.english_array_collection_tabs)

        } else {
            resources.getStringArray(R.array.english_array_collection_multi_tabs)
        }
        val fragments = ArrayList<CollectionContentFragment>()
        fragmentTab1 = CollectionContentFragment.CollectionContentFragmentFactory.newInstance(
            1, appTypeId.toString()
        )
        fragments.add(fragmentTab1!!)
        // Category 7 gets a page only when the chosen title array has exactly three entries.
        if (array.size == 3) {
            fragmentTab7 = CollectionContentFragment.CollectionContentFragmentFactory.newInstance(
                7, appTypeId.toString()
            )
            fragments.add(fragmentTab7!!)
        }
        // With the educational-free app, or fewer than two titles, the tab bar is hidden and no
        // category 5 page is made. Example: three titles on a normal app give pages 1, 7, 5, while
        // one title gives only page 1 with the fallback titles.
        val realArray = if (WelderexAppEnvApi.isEducationalDevicesFreeApp() || array.size < 2) {
            binding.tabLayout.visibility = View.GONE
            resources.getStringArray(R.array.array_collection_title_tabs_ch)
        } else {
            fragmentTab5 = CollectionContentFragment.CollectionContentFragmentFactory.newInstance(
                5, appTypeId.toString()
            )
            fragments.add(fragmentTab5!!)
            array
        }
        // Fragments and titles are matched by position, so their order must stay aligned.
        pagerAdapter = HubPagerAdapter(supportFragmentManager, fragments, realArray)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun initObservers() {
    }

}
