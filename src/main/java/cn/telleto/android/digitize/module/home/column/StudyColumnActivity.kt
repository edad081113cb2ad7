/*
 * Hosts a two-page tabbed screen of StudyColumnFragment instances and keeps the visible page in
 * step with a HomeModelViewModel. initData4 builds both fragments and hands them, with the
 * string-array titles, to a TabPagerAdapter on the ViewPager. It then links the SlidingTabLayout
 * to that pager. initViews hides the edit text view and observes countLiveData, whose value is
 * used directly as the page index.
 */
package cn.telleto.android.digitize.module.home.column

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.TabPagerAdapter
import welderex.hub.ViewModelFactory

class StudyColumnActivity : BaseActivity() {

    /**
     * Both are public and nullable, and are assigned only in initData4, so they are null before it
     * runs.
     */
    var addFragment: StudyColumnFragment? = null
    var editFragment: StudyColumnFragment? = null

    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * This is created lazily on first access through ViewModelFactory and is scoped to this
     * activity's ViewModelStore.
     */
    private val viewModel: HomeModelViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(HomeModelViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_column_layout
    }

    override fun initViews() {
        findViewById<TextView>(R.id.iv_edit).visibility = View.GONE
        // Each emitted count moves the pager: 0 selects the page_all fragment and 1 selects the
        // page_edit one, matching the order in which the fragments are added in initData4.
        viewModel.countLiveData.observe(this, Observer {
            findViewById<ViewPager>(R.id.view_pager).currentItem = it
        })
    }

    override fun initData4() {
        WelderexAppUiApi.setTint(findViewById<ImageView>(R.id.iv_back), ContextCompat.getColor(this, R.color.base_white))
        val tabTitles = resources.getStringArray(R.array.array_study_column_tabs)
        val fragments = ArrayList<Fragment>()
        // The order of insertion into fragments fixes the page indexes and must line up with the
        // order of the titles in array_study_column_tabs. The extra_type argument is the only
        // difference between the two instances.
        addFragment = StudyColumnFragment().apply {
            arguments = Bundle().apply { putString("extra_type", "page_all") }
        }.also {
            fragments.add(it)
        }
        editFragment = StudyColumnFragment().apply {
            arguments = Bundle().apply { putString("extra_type", "page_edit") }
        }.also {
            fragments.add(it)
        }
        // The adapter is attached before the tab layout is bound below, so the pager handed to
        // SlidingTabLayout already holds both pages.
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, tabTitles).also {
            findViewById<ViewPager>(R.id.view_pager).adapter = it
        }
        //绑定下tablayout
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.view_pager))
    }


}
