/*
 * Activity that hosts the Navigation graph for reviewing a school book's units. initData4 reads
 * the book's root id from the launching intent and stores it on the shared SchoolBookViewModel
 * with display mode 2. It then inflates the review graph, sets its start destination to the unit
 * list fragment and installs the graph on the host's NavController.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.SchoolBookViewModel

class UnitListActivity : BaseVmDbActivity<SchoolBookViewModel, ActivitySchoolBooksBinding>() {
    override fun initData4() {
        // This is null when the intent lacks the extra, and it is stored unchecked.
        val rootUnitId = intent.getStringExtra("extra_book_rootid")
        viewModel.displayMode = 2
        // 1. 获取 NavController（通过 NavHostFragment）
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment)
                .navController

        // 2. 手动创建导航图
        val navGraph =
            navController.navInflater.inflate(R.navigation.nav_school_book_review)

        // keep the book's root id in the ViewModel
        viewModel.selectedUnitId = rootUnitId

        // Set before the graph is assigned, because assigning a graph makes the controller
        // navigate to its start destination.
        navGraph.setStartDestination(R.id.schoolBookUnitsFragment)


        // 3. 将导航图设置到 NavController
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment
        navHostFragment.navController.graph = navGraph
        // The page name is a fixed prefix followed by the localized memorize title.
        pageName = "app_41_" + getString(R.string.home_memorize_title)
    }

    override fun initViews() {
    }

    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()

    override fun findCachedView(resId: Int): View? {
        return cachedViews.getOrPut(resId) { findViewById(resId) }
    }

    override fun getLayoutId7(): Int {
        return R.layout.activity_school_books
    }

    override fun initListener() {
    }
}
