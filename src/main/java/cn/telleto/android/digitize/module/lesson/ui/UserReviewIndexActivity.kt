/*
 * Shows the user's review plans as swipeable pages with tabs. Categories for the current user are
 * read from the study-book database on an IO thread, and their index keys go to the memorize view
 * model. That model's wordList fills the pager adapter's bookIds, and its wordText picks the page
 * to show. The loading dialog opened before the query closes either on the empty path or when
 * unitInfoMap emits.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.impl.StudyBookDbImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import welderex.hub.DensityUtils
import welderex.hub.DispatchRunnable9
import welderex.hub.MemorizeViewModel
import welderex.hub.OffsetPageTransformer
import welderex.hub.ReviewIndexRunnable
import welderex.hub.ReviewProgressUpdater
import welderex.hub.SpacingDecoration
import welderex.hub.StudyReviewPagerAdapter
import welderex.hub.SwitchRunnable
import welderex.hub.TikuzhanViewModel
import welderex.hub.ToolbarClickListener
import welderex.hub.setTint
import kotlinx.android.synthetic.main.activity_review_index.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserReviewIndexActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_review_index

    private val tikuzhanViewModel by lazy {
        obtainViewModel(TikuzhanViewModel::class.java)
    }

    private val homeViewModel by lazy {
        // NewInstanceFactory builds the model with its no-argument constructor. The model is
        // scoped to this activity and shared with the pager adapter.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(HomeModelViewModel::class.java)
    }

    private val reviewViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MemorizeViewModel::class.java)
    }

    private val adapter by lazy {
        StudyReviewPagerAdapter(this, homeViewModel)
    }

    /**
     * These are 14 dp and 16 dp in pixels. The page transformer gets their sum (30 dp), and the
     * item spacing gets 14 dp alone.
     */
    private val marginSmallPx by lazy { DensityUtils.dpToPx(this, 14.0f) }
    private val marginLargePx by lazy { DensityUtils.dpToPx(this, 16.0f) }

    override fun initViews() {
        tv_toolbar_left1.text = getString(R.string.home_memorize_title)
        tv_toolbar_left1.visibility = View.VISIBLE
        vp_review_index.offscreenPageLimit = 1
        vp_review_index.adapter = adapter
        vp_review_index.registerOnPageChangeCallback(pageChangeCallback)
        vp_review_index.setPageTransformer(OffsetPageTransformer(marginSmallPx + marginLargePx))
        vp_review_index.addItemDecoration(SpacingDecoration(marginSmallPx))
        iv_toolbar_right1.visibility = View.VISIBLE
        iv_toolbar_right1.setImageResource(R.drawable.ic_add_white_24dp)
        iv_toolbar_right1.setTint(ContextCompat.getColor(this, R.color.font_color_main))
        iv_toolbar_right1.setOnClickListener(ToolbarClickListener(this, 0))
        // The empty configuration leaves every tab without text or icon, and the tab count follows
        // the adapter.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), vp_review_index) { _, _ -> }.attach()
    }


    override fun getStatisticLabel(): String? {
        return "app_41_${getString(R.string.home_memorize_title)}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BEHIND takes the orientation of the activity beneath this one in the stack.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND

        // Skips the rebuild when the new list has the same size and the same distinct ids, so [b,
        // a] arriving after [a, b] leaves the pages in their old order.
        reviewViewModel.wordList.observe(this, Observer { wordList ->
            val currentSet = adapter.bookIds?.toSet()
            val newSet = wordList?.toSet()
            if (!adapter.bookIds.isNullOrEmpty() && adapter.bookIds?.size == wordList!!.size && currentSet == newSet) {
                return@Observer
            }
            // Otherwise it replaces the ids, redraws every page and posts DispatchRunnable9 to the
            // pager's message queue.
            adapter.bookIds = wordList
            adapter.notifyDataSetChanged()
            vp_review_index.post(DispatchRunnable9(this, 1))
        })

        reviewViewModel.wordText.observe(this, Observer {
            // indexOf gives -1 when the id is absent, and the elvis gives -1 when no ids are
            // loaded; in either case nothing is posted.
            val index = adapter.bookIds?.indexOf(it) ?: -1
            selectedIndex = index
            if (index >= 0) {
                vp_review_index.post(SwitchRunnable(this, 2))
                // SwitchRunnable is posted at once, and ReviewIndexRunnable is posted 300 ms
                // later.
                vp_review_index.postDelayed(ReviewIndexRunnable(this), 300L)
            }
        })

        // The non-empty path of loadReviewCategories leaves the loading dialog open, and it closes
        // here when unitInfoMap emits.
        reviewViewModel.unitInfoMap.observe(this, Observer {
            dismissLoadingDialog()
        })

        appDependencies?.messageData?.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                // While the intent extra is still present, it wins over the emitted value. Once
                // initData4 has removed it, later emissions use their own value.
                val extra = intent.getStringExtra("extra_active_dtype")
                val dtype = extra ?: it
                homeViewModel.viewModelScope.launch {
                    loadReviewCategories(dtype)
                }
            }
        })

    }

    override fun initData4() {
        val dtype = intent.getStringExtra("extra_active_dtype")

        // The load runs in homeViewModel's scope, so it is cancelled when that model is cleared.
        homeViewModel.viewModelScope.launch {
            loadReviewCategories(dtype)
        }

        intent.removeExtra("extra_active_dtype")
    }

    /**
     * Loads the review categories off the main thread and hands their index keys
     * to the review view model; shows the empty state when there are none.
     */
    private suspend fun loadReviewCategories(activeDtype: String?) {
        showLoadingDialog(getString(R.string.loading), false)
        val categories: List<ReviewCategoryChildBean>? = withContext(Dispatchers.IO) {
            StudyBookDbImpl.getReviewCategoryChildren(WelderexAppAccountApi.getCurrentLoginUserUid())
        }
        // Categories without an index key are dropped. A null result, or one with no keys at all,
        // shows the empty state.
        val dtypes = categories?.mapNotNull { it.indexkey }
        if (dtypes.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        if (!dtypes.isNullOrEmpty()) {
            reviewViewModel.loadUserReviewPlans(activeDtype, dtypes)
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Holds the position of the last wordText id within adapter.bookIds, or -1 when it is not
     * there or no ids are loaded.
     */
    @JvmField internal var selectedIndex = -1

    // 没有学习计划：关闭加载框并清空页面
    private fun showEmptyView() {
        dismissLoadingDialog()
        adapter.bookIds = emptyList()
        adapter.notifyDataSetChanged()
    }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {


        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Posts the update with the selected position, so it runs from the view's message
            // queue after this callback returns.
            vp_review_index.post(ReviewProgressUpdater(position, this@UserReviewIndexActivity))

            this@UserReviewIndexActivity.launch {
                delay(600)
            }
        }

    }

    override fun onDestroy() {
        // The callback is unregistered before super.onDestroy, while the pager view is still
        // reachable.
        vp_review_index.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

}
