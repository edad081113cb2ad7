/*
 * Shows one searchable list of scene images in a pager, using a tablet or a phone list fragment
 * depending on the device. initViews builds that fragment with an index type argument, stores it
 * in fragments and passes the list to TabPagerAdapter, whose tab strip is then hidden. Search text
 * goes through searchInputListener, which always reads fragments[0], so initViews must run before
 * any text arrives. The listener takes the fragment's loaded items and launches the filtering job
 * through the fragment's own launch.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DeviceUtils
import welderex.hub.HomeSceneViewModel
import welderex.hub.LoadFilteredWordsTask
import welderex.hub.SceneImageListUpdater
import welderex.hub.TabPagerAdapter

import kotlinx.android.synthetic.main.activity_word_imagelist.*
import kotlinx.coroutines.launch

class SceneImageActivity : BaseActivity() {
    /**
     * ViewModelProvider with the activity as owner gives the same HomeSceneViewModel instance that
     * a child fragment gets from activityViewModels, because both use the activity's store.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(HomeSceneViewModel::class.java) }
    /**
     * After initViews this holds exactly one fragment, the tablet or the phone list, and the
     * search listener reaches it only as index 0.
     */
    val fragments = ArrayList<Fragment>()
    var pagerAdapter: TabPagerAdapter? = null
    var listFragment: SceneImageListFragment? = null
    var padListFragment: SceneImageListPadFragment? = null

    // Filters the list in the current fragment as the search input changes
    val searchInputListener: (String) -> Unit = { input ->
        if (DeviceUtils.isPad(BaseApplication.instance)) {
            // An empty query hides the clear button and calls the fragment's first-view handler
            // instead of running a filter.
            if (input.isEmpty()) {
                delete_input_btn.visibility = View.GONE
                (fragments[0] as? SceneImageListPadFragment)?.onFirstViewShown()
            } else {
                delete_input_btn.visibility = View.VISIBLE
                val padFragment = fragments[0] as? SceneImageListPadFragment
                if (padFragment != null) {
                    padFragment.emptyText?.text = padFragment.getString(R.string.search_ing_hint)
                    // Items are read from itemsLive; if nothing has loaded yet the value is null,
                    // no job starts, and only the searching hint is shown.
                    val items = padFragment.viewModel.itemsLive.value
                    if (items != null) {
                        // The filter starts at index 0 of the loaded items with the raw query, and
                        // it is started through the fragment's launch rather than the activity's.
                        padFragment.launch { SceneImageListUpdater(padFragment, items, 0, input).update() }
                    }
                }
            }
        } else {
            if (input.isEmpty()) {
                delete_input_btn.visibility = View.GONE
                (fragments[0] as? SceneImageListFragment)?.onFirstViewShown()
            } else {
                delete_input_btn.visibility = View.VISIBLE
                val listFragment = fragments[0] as? SceneImageListFragment
                if (listFragment != null) {
                    listFragment.emptyTextView?.text = listFragment.getString(R.string.search_ing_hint)
                    val items = listFragment.viewModel.itemsLive.value
                    if (items != null) {
                        listFragment.launch { LoadFilteredWordsTask(listFragment, items, 0, input).run() }
                    }
                }
            }
        }
    }

    override fun initData4() {
        WelderexAppUiApi.setTint(iv_toolbar_right1, ContextCompat.getColor(this, R.color.title_search_color))
        progress_toolbar.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_word_imagelist
    }

    override fun initViews() {
        tv_toolbar_title.text = getString(R.string.title_daily_image)
        iv_toolbar_right1.visibility = View.VISIBLE
        iv_toolbar_right1.setImageResource(R.drawable.ic_scb_search)
        iv_toolbar_right1.setOnClickListener { search_input_layout.visibility = View.VISIBLE } // 显示搜索框
        search_input_layout.visibility = View.GONE
        if (DeviceUtils.isPad(BaseApplication.instance)) {
            // The fragment is created only while the field is still null, so a later call reuses
            // the same instance and its arguments.
            if (padListFragment == null) {
                val fragment = SceneImageListPadFragment()
                val bundle = Bundle()
                // The list fragment reads this key in onLayoutReady, so the value set here becomes
                // its indexType for loadSections.
                bundle.putInt("index_type", 1021)
                fragment.arguments = bundle
                padListFragment = fragment
            }
            WelderexLogApi.info(getLogTag(), "getWordPadFragment:" + padListFragment?.id.toString())
            val fragment = padListFragment
            if (fragment != null) {
                fragments.add(fragment)
            }
        } else {
            if (listFragment == null) {
                val fragment = SceneImageListFragment()
                val bundle = Bundle()
                bundle.putInt("index_type", 1021)
                fragment.arguments = bundle
                listFragment = fragment
            }
            val fragment = listFragment
            if (fragment != null) {
                fragments.add(fragment)
            }
        }

        val manager = supportFragmentManager
        // The single title matches the single fragment; the tab strip is bound to the pager and
        // then hidden, so only the page itself shows.
        val titles = arrayOf("A-Z")
        pagerAdapter = TabPagerAdapter(manager, fragments, titles)
        vp_imagelist.adapter = pagerAdapter
        tab_layout.setViewPager(vp_imagelist)
        tab_layout.visibility = View.GONE
    }

    override fun finish() {
        // runOnUiThread hides the keyboard at once when called on the main thread and posts the
        // hide otherwise; closeActivity then does the closing.
        runOnUiThread { WelderexAppKeyboardApi.hideKeyboard(window?.decorView) } // 关闭前收起键盘
        closeActivity()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
    }
}
