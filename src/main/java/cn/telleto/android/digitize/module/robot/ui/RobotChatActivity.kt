/*
 * Hosts two robot chat pages in a ViewPager, one per pageTypes entry, with a shared keyboard input
 * panel below them in keyboard_container. initViews builds the pager, the tab strip and a toolbar
 * action. initData4 loads the hint arrays, picks one random hint per type, installs the input
 * panel and applies the current page's commit label and hint. On each page change, onPageSelected
 * sets that label and hint by chat type, or shows a separate WelderexGeshiInputFragment on the
 * second tab when its type is 7. Committed text from either panel goes to the visible page's
 * fragment through sendMessage; an empty commit sends the type's current hint and then draws a new
 * one.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.ActivityClickListener
import welderex.hub.AppViewModelFactory
import welderex.hub.InputPanelConfig
import welderex.hub.RobotChatPagerAdapter
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Serves as the input listener for both panels, so commits from either one reach onTextCommitted.
 * It is also its own page change listener, and onDestroy removes it again.
 */
class   RobotChatActivity  : BaseActivity()
    , WelderexInputFragment.InputListener   ,
    ViewPager.OnPageChangeListener {
    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    /**
     * Set in initViews and null before that, so callers reach the page fragments through safe
     * calls.
     */
    var pagerAdapter: RobotChatPagerAdapter? = null

    /**
     * Created on first use by getInputFragment and reused after that; it is the panel for every
     * page except the second tab when that tab's type is 7.
     */
    internal var inputFragment: WelderexInputFragment? = null
     /**
      * Created the first time the second tab with type 7 is selected, then reused on later
      * selections.
      */
     private var geshiInputFragment  : WelderexGeshiInputFragment?= null

    /**
     * Chat type per pager position: position 0 is type 8 and position 1 is type 7. With these
     * values only the 8 and 7 branches of the when blocks below are chosen. If the order changes,
     * the bundle_robot_type values in initViews and the pos == 1 check in onPageSelected must
     * change with it.
     */
    val pageTypes = intArrayOf(8,   7)


    /**
     * Hint pools per chat type, read from string array resources in initData4; each current*Hint
     * below holds the hint now in use for its type and stays null until initData4's coroutine
     * picks it.
     */
    private var bianxiHints: Array<String>? = null
    private var jinfanHints: Array<String>? = null
    private var jielongHints: Array<String>? = null
    private var geshiHints: Array<String>? = null
    private var zuciHints: Array<String>? = null
    private var bishunHints: Array<String>? = null
    private var bushouHints: Array<String>? = null
    private var currentBianxiHint: String? = null
    private var currentJinfanHint: String? = null
    private var currentJielongHint: String? = null
    private var currentGeshiHint: String? = null
    private var currentZuciHint: String? = null
    private var currentBishunHint: String? = null
    private var currentBushouHint: String? = null
    /**
     * Job of the upload started in initData4, kept so onDestroy can cancel it while it is still
     * active.
     */
    private var hintJob: Job? = null

    /**
     * The arrays are read at once, but the starting hints, the panel and the first page's label
     * are only set inside the coroutine.
     */
    override fun initData4() {
        bianxiHints = resources.getStringArray(R.array.array_hint_bianxi)
        jinfanHints = resources.getStringArray(R.array.array_hint_jinfan)
        jielongHints = resources.getStringArray(R.array.array_hint_jielong)
        geshiHints = resources.getStringArray(R.array.array_hint_geshi)
        zuciHints = resources.getStringArray(R.array.array_hint_zuci)
        bishunHints = resources.getStringArray(R.array.array_hint_bishun)
        bushouHints = resources.getStringArray(R.array.array_hint_bushou)
        // Each resource array needs at least one entry, because Random.nextInt(0) throws
        // IllegalArgumentException.
        launch {
            // Whatever Random.nextInt returns is used as an array index, so it has to fall within 0 until
            // size.
            currentBianxiHint =
                bianxiHints!![Random.nextInt(bianxiHints!!.size)]
            currentJinfanHint =
                jinfanHints!![Random.nextInt(jinfanHints!!.size)]
            currentJielongHint =
                jielongHints!![Random.nextInt(jielongHints!!.size)]
            currentGeshiHint =
                geshiHints!![Random.nextInt(geshiHints!!.size)]
            currentZuciHint =
                zuciHints!![Random.nextInt(zuciHints!!.size)]
            currentBishunHint =
                bishunHints!![Random.nextInt(bishunHints!!.size)]
            currentBushouHint =
                bushouHints!![Random.nextInt(bushouHints!!.size)]

            // The shared panel is installed first; if the current page is the second tab with type
            // 7, the onPageSelected call below swaps in the geshi panel.
            switchFragmentInContainer(R.id.keyboard_container, getInputFragment(), false)
            // The panel's views must exist before onPageSelected sets the first page's label and hint.
            supportFragmentManager.executePendingTransactions()
            // ViewPager fires no page change event for the page it starts on, so the label and
            // hint for that page are applied by hand here.
            onPageSelected((findCachedView(R.id.view_pager) as ViewPager).currentItem)
            // Uploads user type 10 on the IO dispatcher as a child of this coroutine.
            hintJob = launch(Dispatchers.IO) {
                NetworkApiRepo.uploadUserTypes(intArrayOf(  10  ))
            }
        }
    }

    /**
     * Resolved through AppViewModelFactory on first access; in the code shown, that first access
     * is initViews handing it to the pager adapter.
     */
    val viewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(
            RobotViewModel::class.java
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_robot_content
    }

    override fun initViews() {
        // The bundle_robot_type values repeat pageTypes by hand in the same order, so position i
        // lists chats of type pageTypes[i].
        val listFragments = listOf(
            RobotChatListFragment().apply {
                arguments = Bundle().also {
                    it.putInt("bundle_robot_type", 8)
                }
            },
            RobotChatListFragment().apply {
                arguments = Bundle().also {
                    it.putInt("bundle_robot_type", 7)
                }
            }
        )


        // The adapter gets pageTypes and the fragment list in matching order. An
        // offscreenPageLimit of 6 exceeds the two pages, so neither page is torn down when
        // swiping. The right toolbar text is made visible, labelled clear_all, and its click goes
        // to ActivityClickListener with this activity and 2.
        pagerAdapter =
            RobotChatPagerAdapter(
                viewModel,
                pageTypes,
                listFragments,
                supportFragmentManager
            )

        (findCachedView(R.id.view_pager) as ViewPager).adapter = pagerAdapter
        (findCachedView(R.id.view_pager) as ViewPager).addOnPageChangeListener(this)
        (findCachedView(R.id.view_pager) as ViewPager).offscreenPageLimit = 6
        (findCachedView(R.id.stl_tab) as SlidingTabLayout?)!!
            .setViewPager(findCachedView(R.id.view_pager) as ViewPager?)
        (findCachedView(R.id.tv_toolbar_title) as TextView).text = getString(R.string.robot_title)

        (findCachedView(R.id.tv_toolbar_right1) as TextView).visibility = (View.VISIBLE)

        (findCachedView(R.id.tv_toolbar_right1) as TextView).text = getString(R.string.clear_all)

        (findCachedView(R.id.tv_toolbar_right1) as TextView).setOnClickListener(
            ActivityClickListener(
                this,
                2
            )
        )
    }

    /**
     * Only non-null findViewById results are stored, so a missing id is looked up again on each
     * call. No entry is removed, so cached views stay referenced while the activity lives.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * The inner return leaves the function straight from the run block and hands back the
     * findViewById result, null included.
     */
    override fun findCachedView(i: Int): View? {
        return viewCache[i] ?: run {
            return findViewById<View>(i).also {
                if (it != null) {
                    viewCache[i] = it
                }
            }
        }
    }

    fun initListener() {
    }

    /**
     * Builds the panel once with the keyboard type, true and the short order indexes, registering
     * this activity as its listener; later calls return the same instance.
     */
    private fun getInputFragment(): WelderexInputFragment {
        if (inputFragment == null) {
            inputFragment =
                WelderexInputFragment.newInstance(WelderexInputFragment.TYPE_INPUT_KEYBOARD, true, InputPanelConfig.orderIndexesShort)
                    .also {
                        it.inputListener = this
                    }
        }
        return inputFragment!!
    }

    /**
     * Goes to the fragment of the page now shown and does nothing while pagerAdapter is null.
     * Non-empty text is sent unchanged with code 146. For empty or null text, a type with no
     * branch sends nothing. For example, on page 0 (type 8) an empty commit sends
     * currentJielongHint, then draws another jielong hint, which may be the same one again.
     */
    override fun onTextCommitted(text: String?) {
        val currentFragment = pagerAdapter?.run {
            fragments[(findCachedView(R.id.view_pager) as ViewPager).currentItem]
        }

        currentFragment?.let { fragment ->
            if (text.isNullOrEmpty()) {
                // An empty input sends the suggested hint and picks a new one
                when (pageTypes[(findCachedView(R.id.view_pager) as ViewPager).currentItem]) {
                    6 -> {
                        fragment.sendMessage(146, currentJinfanHint)
                        jinfanHints?.let {
                            currentJinfanHint = it[Random.nextInt(it.size)]
                            // The hint is redrawn only when the pool was loaded; otherwise the
                            // sent hint stays current.
                            inputFragment!!.setSearchHint(
                                getString(
                                    R.string.msg_robot_hint_jinfan,
                                    currentJinfanHint
                                )
                            )
                        }
                    }

                    8 -> {
                        fragment.sendMessage(146, currentJielongHint)
                        jielongHints?.let {
                            currentJielongHint = it[Random.nextInt(it.size)]
                            inputFragment!!.setSearchHint(
                                getString(
                                    R.string.msg_robot_hint_jielong,
                                    currentJielongHint
                                )
                            )
                        }
                    }

                    7 -> {
                        fragment.sendMessage(146, currentGeshiHint)
                        geshiHints?.let {
                            // On the second tab this commit comes from the geshi panel, yet the
                            // new hint is written to the shared inputFragment and not to
                            // geshiInputFragment.
                            currentGeshiHint = it[Random.nextInt(it.size)]
                            inputFragment!!.setSearchHint(
                                getString(
                                    R.string.msg_robot_hint_geshi,
                                    currentGeshiHint
                                )
                            )
                        }
                    }

                    3 -> {
                        fragment.sendMessage(146, currentZuciHint)
                        zuciHints?.let {
                            currentZuciHint = it[Random.nextInt(it.size)]
                            inputFragment!!.setSearchHint(
                                getString(
                                    R.string.msg_robot_hint_zuci,
                                    currentZuciHint
                                )
                            )
                        }
                    }

                    2 -> {
                        fragment.sendMessage(146, currentBishunHint)
                        bishunHints?.let {
                            currentBishunHint = it[Random.nextInt(it.size)]
                            inputFragment!!.setSearchHint(
                                getString(
                                    R.string.msg_robot_hint_bishun,
                                    currentBishunHint
                                )
                            )
                        }
                    }

                    4 -> {
                        fragment.sendMessage(146, currentBushouHint)
                        bushouHints?.let {
                            currentBushouHint = it[Random.nextInt(it.size)]
                            inputFragment!!.setSearchHint(
                                getString(
                                    R.string.msg_robot_hint_bushou,
                                    currentBushouHint
                                )
                            )
                        }
                    }

                    9 -> {
                        fragment.sendMessage(146, currentBianxiHint)
                        bianxiHints?.let {
                            currentBianxiHint = it[Random.nextInt(it.size)]
                            inputFragment!!.setSearchHint(
                                getString(
                                    R.string.msg_robot_hint_bianxi,
                                    currentBianxiHint
                                )
                            )
                        }
                    }
                }
            } else {
                fragment.sendMessage(146, text)
            }
        }
    }



    /**
     * Cancels the upload only while its job is still active, and detaches the page listener before
     * the base teardown runs.
     */
    override fun onDestroy() {
        if (hintJob?.isActive == true) {
            hintJob?.cancel()
        }
        (findCachedView(R.id.view_pager) as ViewPager).removeOnPageChangeListener(this)
        super.onDestroy()
    }

    /**
     * Back first closes the shared panel when its keyboard is visible and consumes the key, so
     * only a later press reaches default handling. The geshi panel is not checked here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inputFragment?.isKeyboardVisible == true) {
                inputFragment?.hideInputPanel2()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPixels: Int) {
    }

    /**
     * Type 7 at position 1 takes the early branch; type 7 at position 0 and every other type fall
     * through to the shared panel. For example, position 0 (type 8) gets the shared panel, the
     * robot_type_solit_commit label and the jielong hint.
     */
    override fun onPageSelected(pos: Int) {
        when (pageTypes[pos]) {
            // On the second tab, type 7 gets its own WelderexGeshiInputFragment. It then returns
            // early so the shared input fragment is not put back on top of it.
            7 -> {
                if (pos == 1) {
                    // The format page on the second tab uses its own input panel
                    inputFragment?.hideInputPanel2()
                    // Both the shared panel's own input and the system keyboard on
                    // keyboard_container are closed before the swap.
                    WelderexAppKeyboardApi.hideKeyboard(findCachedView(R.id.keyboard_container) as FrameLayout?)

                    // Reuses the fragment built on an earlier visit, so its state and listener
                    // carry over.
                    geshiInputFragment = geshiInputFragment ?: run {
                        WelderexGeshiInputFragment().apply {
                            arguments = Bundle()
                            inputListener   = this@RobotChatActivity
                        }
                    }
                    // Takes the shared panel's place in keyboard_container; selecting another page
                    // later puts the shared panel back through the call below the when.
                    switchFragmentInContainer(R.id.keyboard_container, geshiInputFragment!!, false)

                    return
                }
            }
        }

        switchFragmentInContainer(R.id.keyboard_container, getInputFragment(), false)
        // Inside views are hidden first and only type 7 turns them back on, so leaving a type 7
        // page hides them again.
        inputFragment?.let { fragment ->
            fragment.setInsideViewsVisible(false)
            when (pageTypes[pos]) {
                4 -> {
                    fragment.setCommitText(getString(R.string.title_query))
                    fragment.setSearchHint(
                        getString(
                            R.string.msg_robot_hint_bushou,
                            currentBushouHint
                        )
                    )
                }

                6 -> {

                    fragment.setCommitText(getString(R.string.title_query))
                    fragment.setSearchHint(
                        getString(
                            R.string.msg_robot_hint_jinfan,
                            currentJinfanHint
                        )
                    )
                }

                8 -> {
                    fragment.setCommitText(getString(R.string.robot_type_solit_commit))
                    fragment.setSearchHint(
                        getString(
                            R.string.msg_robot_hint_jielong,
                            currentJielongHint
                        )
                    )
                }

                7 -> {
                    fragment.setCommitText(getString(R.string.title_query))
                    fragment.setSearchHint(
                        getString(
                            R.string.msg_robot_hint_geshi,
                            currentGeshiHint
                        )
                    )
                    fragment.setInsideViewsVisible(true)
                }

                3 -> {
                    fragment.setCommitText(getString(R.string.robot_type_cz))
                    fragment.setSearchHint(
                        getString(
                            R.string.msg_robot_hint_zuci,
                            currentZuciHint
                        )
                    )
                }

                2 -> {

                    fragment.setCommitText(getString(R.string.title_query))
                    fragment.setSearchHint(
                        getString(
                            R.string.msg_robot_hint_bishun,
                            currentBishunHint
                        )
                    )
                }

                9 -> {

                    fragment.setCommitText(getString(R.string.robot_type_bianxi))
                    fragment.setSearchHint(
                        getString(
                            R.string.msg_robot_hint_bianxi,
                            currentBianxiHint
                        )
                    )
                }

                else -> {
                    // Unlisted types get the send label but keep whatever hint the panel already
                    // shows from the previous page.
                    fragment.setCommitText(getString(R.string.title_send))
                }
            }
        }

    }

    /**
     * Closes the shared panel every time the activity pauses; the geshi panel is left as it is.
     */
    override fun onPause() {
        super.onPause()
        inputFragment?.hideInputPanel2()
    }
}
