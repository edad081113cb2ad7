/*
 * Hosts the tablet home screen: a segment tab picks between the study page and the word page, and
 * view-model events swap other pages into the single container fl_pad_home_fragment. Every child
 * page is a lazily built, reused instance, so each switch shows the same object again. Observers
 * react to one-shot Event values, and most of them first post isInitialized true. Back handling
 * and the collection observers share enableEvent: back from the edit page posts false, and the
 * enableEvent observer then shows the collection list.
 */
package cn.telleto.android.digitize.module.pad

import android.database.Cursor
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookWordsFragment
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.push.api.PushNotificationHandler
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.Event
import welderex.hub.HistoryStore
import welderex.hub.SegmentTabListener
import welderex.hub.safeNavigate

class HomeMainPadFragment : BaseVmDbFragment<BaseViewModel, FragmentPadHomeContentBinding>() {

    private val menuFragment: MenuPadFragment by lazy { MenuPadFragment() }
    private val studyFragment: HomeMainStudyPadFragment by lazy { HomeMainStudyPadFragment() }

    // Latest history word of the logged-in user, or the default word id
    private val currentUid: String by lazy {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        var cursor: Cursor? = null
        var uwid: String? = null
        try {
            // The query takes the most recently modified history row whose state is not 3 (limit
            // 1, offset 0). Any failure is logged and ignored, and the cursor is closed in finally
            // either way, so a null database or an error falls through to the default id.
            cursor = BaseApplication.instance.getDatabase(false)?.rawQuery(
                "select uwid from table_history where uid=? and state!=? order by modify_time DESC limit ? offset ?;",
                arrayOf(uid, "3", "1", "0")
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                uwid = cursor.getString(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(HistoryStore.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        uwid ?: "1194330392"
    }
    /**
     * Being lazy, the history lookup in currentUid runs only once, when this page is first needed,
     * so the starting word reflects history at that moment only.
     */
    val wordPageFragment: WordPagePadFragment by lazy {
        WordPagePadFragment().apply {
            arguments = bundleOf("extra_data" to WordExtraInfo(currentUid))
        }
    }
    private val schoolBookFragment: SchoolBookWordsFragment by lazy { SchoolBookWordsFragment() }
    private val collectionPadFragment: CollectionWordsPadFragment by lazy {
        CollectionWordsPadFragment()
    }
    private val collectionEditFragment: CollectionWordsEditFragment by lazy { CollectionWordsEditFragment() }
    /**
     * The formatted path here is "fulu/html/page1.html?aim=" because both string arguments are
     * empty.
     */
    private val appendixFragment: AppendixWebFragment by lazy {
        AppendixWebFragment.newInstance(
            816, "", String.format(
                "%sfulu/html/page%s.html?aim=%s",
                "",
                1,
                ""
            )
        )
    }

    /**
     * Promotion views are bound only when the host is a BaseActivity; any other host gets no
     * promotion handling.
     */
    override fun onFirstViewShown() {
        (activity as? BaseActivity)?.let { baseActivity ->
            bindPromotionViews(
                this@HomeMainPadFragment, { _, appPromotionInfo ->
                    PushNotificationHandler.handle(baseActivity, appPromotionInfo)
                }, binding.ivGiftPromotionContainer, binding.ivHomeFloatContainer
            )
        }
    }


    override fun onLayoutReady() {
        binding.click = ClickHandler()
        binding.vm = homeViewModel

        binding.tabMainRight.setOnTabSelectListener(object : SegmentTabListener {
            override fun onTabSelect(position: Int) {
                WelderexLogApi.info(logTag, "initView() setOnTabSelectListener onTabSelect")
                WelderexAppKeyboardApi.hideKeyboard(binding.tabMainRight)
                // Every tab change marks the home view model initialized before swapping pages:
                // tab 1 shows the word page, and any other position shows the study page.
                homeViewModel.isInitialized.postValue(true)
                when (position) {
                    1 -> {
                        switchChildFragment(
                            R.id.fl_pad_home_fragment,
                            wordPageFragment,
                            false
                        )
                    }
                    else -> {
                        switchChildFragment(
                            R.id.fl_pad_home_fragment,
                            studyFragment,
                            false
                        )
                    }
                }
            }

            override fun onTabReselect(position: Int) {
                WelderexLogApi.debug(logTag, "[LIFECYCLE]=${javaClass.simpleName} --> onTabReselect($position)")
            }

        })
        binding.tabMainRight.currentTab = 1


        // Shows the word page directly, so the container matches tab 1 whether or not assigning
        // currentTab fires onTabSelect.
        switchChildFragment(R.id.fl_pad_home_fragment, wordPageFragment, false)


    }


    override fun interceptsBack(): Boolean {

        WelderexLogApi.info(logTag, "interceptBackPressed:TRUE!!!")
        val curFragment = WelderexAppUiApi.getCurrentFragment(
            this@HomeMainPadFragment,
            R.id.fl_pad_home_fragment
        )
        // Back is consumed only while the edit page is current. Posting enableEvent(false) makes
        // the enableEvent observer switch to the collection list; every other page returns false
        // and lets the caller handle back.
        return when (curFragment) {
            collectionEditFragment -> {
                homeViewModel.enableEvent.postValue(Event(false))
                true
            }
            else -> {
                false
            }
        }

    }

    inner class ClickHandler {
        val fragment: HomeMainPadFragment get() = this@HomeMainPadFragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_home_content
    }


    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * Clearing here keeps views from a destroyed hierarchy from being served when the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }


    /**
     * Returns a view found once and then served from the map, and a miss is stored only when a
     * view is found, so null lookups are retried.
     */
    override fun findCachedView(viewId: Int): View? {
        return cachedViews[viewId] ?: (view?.findViewById<View>(viewId))?.also {
            cachedViews[viewId] = it
        }
    }

    override fun observeViewModel() {
        homeViewModel.bundleEvent.observe(viewLifecycleOwner, Observer {
            homeViewModel.isInitialized.postValue(true)
            homeViewModel.showEvent.postValue(Event(false))
            WelderexLogApi.info(
                logTag,
                "wordInpageSearchBundle it = ${it.value} hasBeenHandled = ${it.handled}"
            )
            // Both the handled check and getContentIfNotHandled are needed: the early return skips
            // already consumed events, while the content call marks this one consumed.
            if (it.handled) return@Observer
            it.getContentIfNotHandled()?.let {
                wordPageFragment.arguments = it
                // When the word page is already on screen, it is re-initialized so it picks up the
                // new arguments right away instead of waiting for a later show.
                if (wordPageFragment.isAdded && wordPageFragment.isVisible) {
                    wordPageFragment.onFirstViewShown()
                }
                switchChildFragment(R.id.fl_pad_home_fragment, wordPageFragment, true)
                binding.tabMainRight.currentTab = 1
            }
        })


        homeViewModel.openBundleEvent.observe(viewLifecycleOwner, Observer {
            homeViewModel.showEvent.postValue(Event(true))
            if (!it.handled) {
                val bundle = it.getContentIfNotHandled()
                // Navigation goes ahead when the bundle is null or non-empty, and only an empty
                // bundle is skipped. Failures from navigation are logged rather than thrown.
                if (bundle?.isEmpty != true) {
                    val currentDestination = navController.currentDestination
                    WelderexLogApi.error(logTag, "CurDest:$currentDestination")
                    try {
                        navController.safeNavigate(
                            R.id.action_homeMainPadFragment_to_wordPagePadFragment,
                            bundle
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.error(logTag, e.message)
                    }
                }
            }
        })


        homeViewModel.shareBundleEvent.observe(viewLifecycleOwner, Observer {
            homeViewModel.isInitialized.postValue(true)
            WelderexLogApi.info(
                logTag,
                "appendixInPageBundle it = ${it.value} hasBeenHandled = ${it.handled}"
            )
            if (it.handled) return@Observer
            it.getContentIfNotHandled()?.let {
                // The suffix may be null when the bundle lacks the key, and it is passed through
                // unchanged to refreshPageData2.
                val product = it.getString("extra_fulu_suffix")
                appendixFragment.apply {
                    if (!isVisible) {
                        // The qualified receiver makes the outer fragment perform the switch
                        // rather than appendixFragment, which is the receiver inside apply. The
                        // page is switched only when not already visible, and it is refreshed in
                        // both cases.
                        this@HomeMainPadFragment.switchChildFragment(R.id.fl_pad_home_fragment, appendixFragment, false)
                    }
                    refreshPageData2(
                        816,
                        "",
                        product
                    )
                }
            }
        })

        //收藏
        homeViewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            homeViewModel.isInitialized.postValue(true)
            homeViewModel.showEvent.postValue(Event(false))
            WelderexLogApi.info(logTag, "viewModel.homeCollectShow it = ${it.value} handle = ${it.handled}")
            it.getContentIfNotHandled()?.let {
                // true shows the collection list. false returns to whichever page the selected tab
                // implies (tab 1 gives the word page, anything else the study page), switching
                // only if that page is not already current.
                if (it) {
                    switchChildFragment(R.id.fl_pad_home_fragment, collectionPadFragment, false)

                } else {
                    val currentDisplayFragment =
                        if (binding.tabMainRight.currentTab == 1) wordPageFragment else studyFragment

                    if (currentDisplayFragment != WelderexAppUiApi.getCurrentFragment(
                            this@HomeMainPadFragment,
                            R.id.fl_pad_home_fragment
                        )
                    ) {
                        switchChildFragment(
                            R.id.fl_pad_home_fragment,
                            currentDisplayFragment,
                            false
                        )
                    }

                }
            }

        })

        homeViewModel.enableEvent.observe(viewLifecycleOwner, Observer {
            homeViewModel.isInitialized.postValue(true)
            it.getContentIfNotHandled()?.let {
                // true opens the collection edit page and false goes back to the collection list;
                // back handling in interceptsBack relies on the false branch.
                if(it){
                    switchChildFragment(R.id.fl_pad_home_fragment, collectionEditFragment, false)
                }
                else{
                    switchChildFragment(R.id.fl_pad_home_fragment, collectionPadFragment, false)
                }
            }

        })

        // Only marks the view model initialized; no page change follows.
        homeViewModel.toggleEvent.observe(viewLifecycleOwner, Observer {
            homeViewModel.isInitialized.postValue(true)
        })


        homeViewModel.textEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                WelderexLogApi.error(logTag, "首页点击教材单词")
                switchChildFragment(R.id.fl_pad_home_fragment, schoolBookFragment, false)
            }
        })



    }
}
