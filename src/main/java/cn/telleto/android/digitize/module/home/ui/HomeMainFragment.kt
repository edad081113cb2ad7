/*
 * Builds the home screen from the cached views, the history adapter, child fragments and a shared
 * view model. onLayoutReady wires clicks, fills a horizontal recent-word list through
 * bindWordHistoryData2, embeds the column fragment and links scrolling to the floating container.
 * onResume attaches or refreshes the trial-period child, and onFirstViewShown reloads history
 * whenever the activity view model's "home_main_activity" flag turns true. Every view lookup goes
 * through findCachedView, whose cache onDestroyView empties.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.account.ui.UserMineInfoActivity
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.adapter.HomeHistoryWordAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.push.api.PushNotificationHandler
import cn.telleto.android.digitize.widgets.ObservableScrollView
import com.google.android.material.appbar.AppBarLayout
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.BooleanPref
import welderex.hub.DensityUtils
import welderex.hub.HistoryRecords
import welderex.hub.HomeAppBarOffsetListener
import welderex.hub.HomeMenuAlertUpdater
import welderex.hub.MultiCallbackAdapter
import welderex.hub.OpenPurchaseAction
import welderex.hub.WordItemClickListener2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 首页-主页面.
 *
 */
class HomeMainFragment : BaseFragment(), View.OnClickListener {
    /**
     * Stays null until onLayoutReady creates the adapter; a history load that finishes before then
     * is dropped through the safe call.
     */
    private var historyAdapter: HomeHistoryWordAdapter? = null
    /**
     * Maps a view id to the view found for it, and is filled only by findCachedView.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Reads the recent uwids on the IO dispatcher with arguments 0, 200 and "17204", then replaces
     * the adapter data on the main thread.
     */
    private fun bindWordHistoryData2() {
        // A null job compares as not true, so the first call always loads, while a call made
        // during a running load returns without starting a second one.
        if (wordHistoryJob?.isActive == true) {
            WelderexLogApi.info(logTag, "bindWordHistoryData()= 正在运行")
            return
        }
        wordHistoryJob = launch(Dispatchers.Main) {
            val recentUwids = withContext(Dispatchers.IO) {
                HistoryRecords.getRecentUwids(0, 200, "17204")
            }
            WelderexLogApi.info(logTag, "bindWordHistoryData() history.size = ${recentUwids.size}")
            historyAdapter?.setNewData(recentUwids)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ic_home_menu -> {
                // The reveal starts at the icon's bottom-right corner, measuredWidth by
                // measuredHeight, and its size is measuredWidth in both directions; a 48x40 px
                // icon starts at (48, 40) with a 48x48 reveal.
                val leftMenuIcon = findCachedView(R.id.ic_home_menu) as ImageView
                val week = leftMenuIcon.measuredWidth
                val visibleHeight = leftMenuIcon.measuredHeight
                val makeClipRevealAnimation = ActivityOptionsCompat
                    .makeClipRevealAnimation(leftMenuIcon, leftMenuIcon.measuredWidth, visibleHeight, week, week)
                ContextCompat.startActivity(
                    requireContext(),
                    Intent(context, UserMineInfoActivity::class.java),
                    makeClipRevealAnimation.toBundle()
                )
            }
            R.id.iv_detail -> {
                val intent = Intent(context, AppDetailActivity::class.java)
                intent.putExtra("extra_page", "detail_page_v6")
                startActivity(intent)
            }
            R.id.ll_home_collection -> {
                // Collection opens for a logged-in user or on the educational free app; anyone
                // else is sent to the account module instead.
                if (WelderexAppAccountApi.isLogin() || WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                    startActivity(Intent(context, CollectionActivity::class.java))
                } else {
                    BaseApplication.openAccountModule(activity, null)
                }
            }
            R.id.ll_home_history -> {
                startActivity(Intent(context, MemorizeSelectionActivity::class.java))
            }
            R.id.iv_close_suggestion_item -> {
                // With the flag false, onLayoutReady also hides the card when the layout is set up
                // again.
                showSuggestionView = false
                (findCachedView(R.id.cl_suggestion_item) as ConstraintLayout).visibility = View.GONE
            }
            R.id.cl_suggestion_item -> {
                WelderexUserPolicyApi.showFeedbackPage(activity)
            }
            R.id.ll_search -> {
                val searchView = findCachedView(R.id.ll_search) as LinearLayout
                // This reveal starts at the centre of the search bar and has a fixed 500 by 500 px
                // size.
                val make = ActivityOptionsCompat.makeClipRevealAnimation(
                    searchView, searchView.measuredWidth / 2,
                    searchView.measuredHeight / 2, 500, 500
                )
                startActivity(Intent(context, WordSearchActivity::class.java), make.toBundle())
            }
        }
    }

    /**
     * Created on the first resume and then kept, so later resumes reuse the same child fragment.
     */
    private var probationFragment: ExperiencePeriodFragment? = null
    private var wordHistoryJob: Job? = null
    override fun onResume() {
        super.onResume()
        val list = ArrayList<FavoriteCategory>()
        // Each resume passes a new empty list to the menu alert updater.
        launch(Dispatchers.Main) { HomeMenuAlertUpdater(this@HomeMainFragment, list).update(this) }

        (findCachedView(R.id.layout_probation) as FrameLayout).visibility = View.VISIBLE
        // On the first resume the child is created and loaded into layout_probation; later resumes
        // call its onLayoutReady instead of adding it again.
        var it = probationFragment
        if (it == null) {
            it = ExperiencePeriodFragment().also { probationFragment = it }
            loadChildFragment(R.id.layout_probation, it!!)
        } else it.onLayoutReady()
        // dismissCallback is replaced with a new OpenPurchaseAction on every resume.
        it!!.dismissCallback = OpenPurchaseAction(this)
    }

    override fun onFirstViewShown() {
        (findCachedView(R.id.appbar_layout) as AppBarLayout).addOnOffsetChangedListener(HomeAppBarOffsetListener(this))

        // Observes the activity-wide map; a true "home_main_activity" entry means history must be
        // reloaded.
        appViewModel?.dictionaryMapData?.observe(this, Observer {
            WelderexLogApi.info(logTag, "getSharedViewModel historyWordUpdate $it")
            if (it?.get("home_main_activity") == true) {
                bindWordHistoryData2()
                //更新历史记录表达之后，更新标记
                it["home_main_activity"] = false
                appViewModel?.dictionaryMapData?.postValue(it)
            }
        })

        // Outside a BaseActivity the promotion views are never bound, though the listener and
        // observer above are already registered.
        val act = (activity as? BaseActivity) ?: return
        bindPromotionViews(
            this, { rsId, appPromotionInfo ->
                PushNotificationHandler.handle(act, appPromotionInfo)
            },
            findCachedView(R.id.iv_gift_promotion_container) as FrameLayout,
            findCachedView(R.id.iv_home_float_container) as FrameLayout
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_home_main_v6_layout

    /**
     * Each click target is bound to onClick, so a new clickable view needs both a listener here
     * and a branch there.
     */
    override fun onLayoutReady() {
        (findCachedView(R.id.ic_home_menu) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.iv_detail) as TextView).setOnClickListener(this)
        (findCachedView(R.id.ll_home_collection) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.ll_home_history) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.ll_search) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.iv_close_suggestion_item) as ImageView).setOnClickListener(this)
        (findCachedView(R.id.cl_suggestion_item) as ConstraintLayout).setOnClickListener(this)
        if (!showSuggestionView) {
            (findCachedView(R.id.cl_suggestion_item) as ConstraintLayout).visibility = View.GONE
        }

        // The adapter is created before bindWordHistoryData2 runs below, so the first load has
        // somewhere to go.
        val historyAdapter = HomeHistoryWordAdapter(homeViewModel)
        this.historyAdapter = historyAdapter
        (findCachedView(R.id.home_history_recycleview) as RecyclerView).adapter = historyAdapter
        (findCachedView(R.id.home_history_recycleview) as RecyclerView).layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        historyAdapter?.setOnItemClickListener(WordItemClickListener2(this, 0))
        historyAdapter?.setOnItemLongClickListener(MultiCallbackAdapter(this))
        // Loads history once per layout setup; later reloads come from the view model flag.
        bindWordHistoryData2()
        loadChildFragment(R.id.ll_content, HomeColumnFragment())

        (findCachedView(R.id.nsv_home_content_scroller) as ObservableScrollView)
            .setOnScrollStatusListener(object : ObservableScrollView.OnScrollStatusListener {
                // Holds the pending delayed restore for this listener only.
                private var job: Job? = null
                override fun onScrollStarted() {
                    // Cancelling the pending restore keeps the container hidden while scrolling
                    // goes on.
                    job?.cancel()
                    animateFloatContainer(true)
                }

                override fun onScrollStopped() {
                    // The container comes back only after one second without a new scroll start.
                    job = launch {
                        delay(1000)
                        // Checks isActive again after the delay so a cancelled restore does not
                        // show the container.
                        if (isActive) {
                            animateFloatContainer(false)
                        }
                    }
                }
            })
    }

    /**
     * Returns null without caching when the view is missing, so a later call looks it up again.
     * Found views stay in viewCache by id until the fragment's view is destroyed.
     */
    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        // A missing view is not stored, so a later call, for example once the view exists,
        // searches again.
        if (cached == null) {
            cached = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view has new View objects, so cached entries from the old view must not
        // outlive it.
        viewCache.clear()
    }

    /**
     * The property is delegated to BooleanPref under "show_home_suggestion_view" with true as its
     * default.
     */
    private var showSuggestionView: Boolean by BooleanPref("show_home_suggestion_view", true)
    /**
     * Scoped to the activity, so this fragment shares the instance with any other users of
     * HomeModelViewModel in the same activity.
     */
    private val homeViewModel by activityViewModels<HomeModelViewModel>()

    companion object {
        // Hiding shifts the container right by 50 dp and dims it to 0.4 alpha; at density 3 that
        // is 150 px. A container already at 0.4 alpha or below is set directly without animation.
        fun HomeMainFragment.animateFloatContainer(hide: Boolean) {
            val hideDis = DensityUtils.Display2.dpToPx(context, 50.0f).toFloat()
            val hideAlpha = 0.4f
            if (hide) {
                if ((findCachedView(R.id.iv_home_float_container) as FrameLayout).alpha > hideAlpha) {
                    ViewCompat.animate(findCachedView(R.id.iv_home_float_container) as FrameLayout)
                        .translationX(hideDis)
                        .alpha(hideAlpha)
                        .start()
                } else {
                    (findCachedView(R.id.iv_home_float_container) as FrameLayout).translationX = hideDis
                    (findCachedView(R.id.iv_home_float_container) as FrameLayout).alpha = hideAlpha
                }
            } else {
                // In this branch hide is false, so the conditionals always restore translation 0
                // and alpha 1.
                ViewCompat.animate(findCachedView(R.id.iv_home_float_container) as FrameLayout)
                    .translationX(if (hide) hideDis else 0.0f)
                    .alpha(if (hide) hideAlpha else 1.0f)
                    .start()
            }
        }
    }
}
