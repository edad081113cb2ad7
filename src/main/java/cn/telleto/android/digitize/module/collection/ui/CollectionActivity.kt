/*
 * Shows the collection screen as tabbed pages. initViews sets up the toolbar and picks a tab title
 * array by the gtype id. It builds one CollectionContentFragment per tab and binds them to a pager
 * and tab bar. initData4 syncs all collection data on the IO dispatcher, asks each fragment that
 * was built to load its categories, and then registers a favorite-data listener. The fragment
 * fields set in initViews are what initData4 reads, and any that stay null are skipped there.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import cn.telleto.android.digitize.base.binding.BaseViewBindingActivity
import cn.telleto.android.digitize.databinding.ActivityMyCollectionBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.CollectionTabSwitcher
import welderex.hub.EditButtonClickListener
import welderex.hub.TabPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated(message = "use WelderexCollectionModule")
class CollectionActivity : BaseViewBindingActivity<ActivityMyCollectionBinding>() {
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Set only when the tab array has three entries; otherwise it stays null and its load in
     * initData4 is skipped.
     */
    var collectedFragment: CollectionContentFragment? = null
    var allFragment: CollectionContentFragment? = null
    /**
     * Set only when the tab bar is shown; it stays null on the educational free app or when there
     * are fewer than two tabs.
     */
    var noteFragment: CollectionContentFragment? = null
    /**
     * Read once when the activity is constructed; 17204 selects the single tab array below.
     */
    val gtypeId = WelderexAppEnvApi.getGtypeId()

    override fun getLayoutId(): Int {
        return R.layout.activity_my_lib_collection
    }

    override fun initViews() {
        // The toolbar binding's first pass (config null) would otherwise clear the texts set below,
        // and it hides the right-hand buttons' row that 编辑 sits in.
        binding.executePendingBindings()
        binding.includeToolbarLayout.llToolbarRightContent.visibility = View.VISIBLE
        binding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.study_my_collecton)
        binding.includeToolbarLayout.tvToolbarRight1.text = getString(R.string.title_edit)
        binding.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
        binding.includeToolbarLayout.tvToolbarRight1.setOnClickListener(EditButtonClickListener(this, 0))
        var tabArr: Array<String>
        // The size of the chosen array decides which fragments are built below.
        if (gtypeId == 17204) {
            tabArr = resources.getStringArray(R.array.english_array_collection_tabs)
        } else {
            tabArr = resources.getStringArray(R.array.english_array_collection_multi_tabs)
        }

        val fragments = ArrayList<CollectionContentFragment>()

        // The all page always comes first; 1 is the same type it is later asked to load in
        // initData4, just as 7 and 5 are for the other pages.
        allFragment = CollectionContentFragment.newInstance(1, gtypeId.toString())
        fragments.add(allFragment!!)

        // Example: a three-entry array builds all, collected and note pages in that order, unless
        // the note page is dropped below.
        if (tabArr.size == 3) {
            collectedFragment = CollectionContentFragment.newInstance(7, gtypeId.toString())
            fragments.add(collectedFragment!!)
        }

        if (WelderexAppEnvApi.isEducationalDevicesFreeApp || tabArr.size < 2) { // no note tab: hide the tab bar
            binding.tabLayout.visibility = View.GONE
            // With the bar hidden, page titles come from a separate array instead of the one
            // chosen above.
            tabArr = resources.getStringArray(R.array.array_collection_title_tabs_ch);
        } else {
            noteFragment = CollectionContentFragment.newInstance(5, gtypeId.toString())
            fragments.add(noteFragment!!)
        }

        // Pages come from the fragment list in order and titles from tabArr; setupWithViewPager
        // then fills the tabs from the pager's adapter.
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, tabArr)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    override fun initData4() {
        // Runs on the main thread; the IO sync is awaited, so each loadCategories call comes after
        // the sync returns and while the loading dialog is shown.
        launch( Dispatchers.Main ) {
            this@CollectionActivity.showLoadingDialogById(R.string.loading)
            withContext(Dispatchers.IO){
                CollectionRequestApi.syncAllCollectionData()
            }
            allFragment?.loadCategories(1)
            collectedFragment?.loadCategories(7)
            noteFragment?.loadCategories(5)
            this@CollectionActivity.dismissLoadingDialog()
            // Registered only after the sync has finished and the loads have been called.
            registerFavoriteDataListener(CollectionTabSwitcher(this@CollectionActivity))
        }
    }

    override fun getStatisticLabel(): String? {
        // The label joins a fixed prefix with the localized title, so it differs by language.
        return "app_41_"+getString(R.string.study_my_collecton)
    }
}
