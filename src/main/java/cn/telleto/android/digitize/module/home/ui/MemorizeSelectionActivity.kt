/*
 * Picks the start screen of the school-book review navigation graph from the launching intent. In
 * review mode 2, the default, it opens the units fragment when a book root id is passed or a
 * selection already exists, and the select fragment otherwise. Any other mode opens the select
 * fragment. The graph is replaced only when the start is not the select fragment.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.SchoolBookViewModel

class MemorizeSelectionActivity : BaseVmDbActivity<SchoolBookViewModel, ActivitySchoolBooksBinding>() {
    /**
     * Defaults to 2 both here and when the extra is missing.
     */
    private var reviewMode: Int = 2
    override fun initData4() {
        reviewMode = intent.getIntExtra("extra_review_mode", 2)
        viewModel.displayMode = 1

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_review_host) as androidx.navigation.fragment.NavHostFragment
        val inflater = navHost.navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_school_book_review)

        val startDestination = if (reviewMode == 2) {
            val bookIfx = intent.getStringExtra("extra_book_rootid").orEmpty()
            if (bookIfx.isEmpty()) {
                if (!viewModel.hasSelect()) {
                    R.id.schoolBookSelectFragment
                } else {
                    R.id.schoolBookUnitsFragment
                }
            } else {
                // A non-empty book root id is stored as the selected unit before navigation starts
                // at the units fragment.
                viewModel.selectedUnitId = bookIfx
                R.id.schoolBookUnitsFragment
            }
        } else {
            R.id.schoolBookSelectFragment
        }


        // When the chosen start is the select fragment, the host keeps the graph it already has.
        if (startDestination != R.id.schoolBookSelectFragment) {
            graph.setStartDestination(startDestination)
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_review_host) as androidx.navigation.fragment.NavHostFragment
            navHost.navController.graph = graph

        }
    }

    override fun getContentLayoutId() = R.layout.activity_school_books

    override fun initView() {

    }

    override fun initViews() {

    }
}
