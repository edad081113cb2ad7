/*
 * Shows a swipeable pager of word entries keyed by uwid, and keeps the selected entry, the
 * previous/next button states and the collect state in step with a WordSearchViewModel2 shared
 * with the activity. A search rebuilds the pager list from recent history on an IO thread. It then
 * either reloads the visible page or posts a page selection. Each page change sets currentUwid and
 * then posts enablePrevious, enableNext and wordCollectState. Layout clicks pass through a channel
 * drained on the view lifecycle scope, and ViewModel or app events lead back into searchByUwid or
 * into button visibility.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

import com.welderex.log.api.WelderexLogApi

import welderex.hub.HistoryRecords
import welderex.hub.HubViewUtils
import welderex.hub.LogFormat
import welderex.hub.LogHelper2
import welderex.hub.ObservableStateStoreDelegate
import welderex.hub.PurchaseDialogDismisser
import welderex.hub.SelectItemRunnable
import welderex.hub.ViewPagerInputToggle
import welderex.hub.ViewPagerWidthSyncListener
import welderex.hub.WordCollectRepository
import welderex.hub.WordPageAdapter
import welderex.hub.WordPagePadResumeAction
import welderex.hub.WordSearchViewModel2
import welderex.hub.applyWordPageArguments
import welderex.hub.toggleViewPagerInput

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordPagePadFragment : BaseVmDbFragment<BaseViewModel, FragmentWordpagePadBindingBinding>() {
    /**
     * Bound as the layout's click object. Its actions read viewLifecycleOwner while they are
     * built, so an instance can only be made once the view exists, as it is in onLayoutReady.
     */
    inner class PagerActions {
        val fragment: WordPagePadFragment get() = this@WordPagePadFragment

        // 供布局中的点击事件使用
        @JvmField val swipeAction = consumeViewModelActions(
            viewLifecycleOwner.lifecycleScope,
            this@WordPagePadFragment::swipWordHistory
        )

        /**
         * Each invocation queues the uwid, and searchByUwid later runs with it on the view
         * lifecycle scope; a null uwid is dropped there.
         */
        val searchAction = consumeViewModelActions(
            viewLifecycleOwner.lifecycleScope,
            this@WordPagePadFragment::searchByUwid
        )

        // 前后词条按钮：打开指定词条（同 searchAction）
        @JvmField val openWordAction = searchAction
    }


    // --- 状态定义 ---
    var pageAdapter: WordPageAdapter? = null

    var pendingUwid: String? = null
    var pendingWordId: String? = null
    // 正式生效的 currentUwid
    @JvmField
    var currentUwid: String? = null

    // --- 生命周期与初始化 ---
    internal val englishWordThemeZici: Int by ObservableStateStoreDelegate("043_02", 0)

    companion object {
        // Reloads the cached page fragment for currentUwid when one exists; otherwise it jumps
        // without animation to currentUwid's index in the adapter list, or to 0 when there is no
        // adapter.
        fun refreshCurrentPage(mf: WordPagePadFragment){
            val adapter = mf.pageAdapter
            val fra = adapter?.fragmentCache?.get(mf.currentUwid)
            if (fra == null) {
                val curIndex = adapter?.uwids?.indexOf(mf.currentUwid) ?: 0
                mf.binding.viewPager.setCurrentItem(curIndex, false)
            }else {
                adapter?.fragmentCache?.get(mf.currentUwid)?.loadUrls()
            }
        }
    }

    // 与 Activity 共享的 ViewModel
    val viewModel12 by activityViewModels<WordSearchViewModel2>()

    // --- 一次性初始化 ---
    override fun onFirstViewShown() {
        // 业务参数处理
        arguments?.let { arguments->
            viewModel12.viewModelScope.launch {
                // Launched in the activity-scoped ViewModel's scope, so the argument handling is
                // tied to that ViewModel rather than to this fragment's view.
                applyWordPageArguments(arguments, this@WordPagePadFragment)
            }
        }

    }
    // --- Binding 初始化 ---
    override fun onLayoutReady() {
        binding.click = this.PagerActions()
        binding.adapter = pageAdapter
        binding.vm = viewModel12

        // Pushes the theme index held by the delegate under its key, with default 0, into the
        // shared ViewModel.
        viewModel12.latestDictThemeIndex.postValue(englishWordThemeZici)
        setupViewPager(binding.viewPager)
        // The listener is registered on every layout pass of the container and holds this
        // fragment.
        binding.baseActivityMainContainer.viewTreeObserver.addOnGlobalLayoutListener(
            ViewPagerWidthSyncListener(this)
        )

        pageAdapter = WordPageAdapter(requireActivity())
        binding.viewPager.adapter = pageAdapter
    }

    // --- 窗口状态管理 ---
    override fun onPause() {
        super.onPause()
        val int = viewModel12
        val crurent = binding.viewPager.currentItem
    }

    // --- 导航事件 ---
    override fun interceptsBack(): Boolean {
        // Back is always consumed here: the call navigates up and returns true.
        navController.navigateUp()
        return true
    }

    // --- ViewPager 的设置 ---
    private fun setupViewPager(viewPager: ViewPager2) {
        HubViewUtils.increaseSwipeSensitivity(viewPager)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogHelper2.logWithValue("onPageSelected() position=", position, WelderexLogApi, logTag)
                // Guards the lookup by list size; with no adapter the size counts as 0, so nothing
                // is updated.
                if (position < (pageAdapter?.uwids?.size ?: 0)) {
                    val realposi = pageAdapter?.uwids?.get(position)
                    LogFormat.logWithValue("onPageSelected() uwid=", realposi, WelderexLogApi, logTag)
                    // 更新 currentUwid key
                    this@WordPagePadFragment.currentUwid = realposi
                    // 更新前进后退按钮状态
                    updatePreOrNextStatus()
                    // 更新收藏按钮状态
                    updateCollectStatus()
                }
            }
        })
    }

    /**
     * Posts, rather than sets, the collect flag for whatever currentUwid holds at call time, so a
     * null uwid is passed through as well.
     */
    fun updateCollectStatus(){
        // 设置收藏状态
        viewModel12.wordCollectState.postValue(WordCollectRepository.isCollectedUwid(currentUwid))
    }

    // --- 更新word search 的状态 ---
    private fun updatePreOrNextStatus() {
        // 前进后退按钮状态
        WelderexLogApi.error(logTag, "updatePreOrNextStatus()")
        // For example, 3 items with current item 2 give previous true and next false; with 0 or 1
        // items, both stay false.
        val itemCount = pageAdapter?.itemCount ?: 0
        when {
            itemCount < 2 -> {
                viewModel12.enablePrevious.postValue(false)
                viewModel12.enableNext.postValue(false)
            }
            else -> {
                viewModel12.enablePrevious.postValue(binding.viewPager.currentItem > 0)
                viewModel12.enableNext.postValue(binding.viewPager.currentItem != (itemCount - 1))
            }
        }
    }

    // --- 按偏移量切换历史词条 ---
    private fun swipWordHistory(offset: Int) {
        LogHelper2.logWithValue("swipWordHistory() offset=", offset, WelderexLogApi, logTag)
        // Moves only when the target stays in range: at item 0 with offset -1 the target is -1, so
        // nothing happens; at item 1 of 3 with offset +1 the pager moves to item 2.
        val countitms = pageAdapter?.itemCount ?: 0
        if (countitms >= 2){
            val currentItem = binding.viewPager.currentItem + offset
            if (currentItem >= 0 && currentItem < countitms) {
                binding.viewPager.currentItem = currentItem
            }
        }
    }

    // --- 搜索接口与去重逻辑 ---
    fun searchByUwid(uwid: String?) {
        WelderexLogApi.nLog("$logTag searchByUwid uwid = $uwid")
        // A null uwid ends the call before any history read or pager change.
        uwid ?: return
        viewModel12.viewModelScope.launch {
            // 更新历史
            // 提取历史记录
            pageAdapter?.let { adapter ->
                val tidihitory = withContext(Dispatchers.IO) {
                    // Reads up to 200 recent uwids for the current gtype, then reverses them. Any
                    // existing copy of uwid is removed and uwid is appended, so it appears once
                    // and always last. For example, [a,b,c] becomes [c,b,a], and searching b gives
                    // [c,a,b].
                    val gtype = viewModel12.gtype.toString()
                    val tidyhsitoty = HistoryRecords.getRecentUwids(0, 200, gtype)
                    tidyhsitoty.reverse()
                    if (uwid in tidyhsitoty) {
                        tidyhsitoty.remove(uwid)
                    }
                    tidyhsitoty.add(uwid)
                    tidyhsitoty
                }
                // 提交列表
                adapter.submitUwids(tidihitory)
            }
            // 更新当前 uwid
            currentUwid = uwid
            // Runs after submitUwids in the same coroutine, so the index is looked up in the list
            // just submitted.
            if (pageAdapter?.uwids?.contains(uwid) == true) { // 包含在当前页，跳转即可
                val index = pageAdapter?.uwids?.indexOf(uwid) ?: 0
                WelderexLogApi.info(logTag, "index = $index currentItem = ${binding.viewPager.currentItem}")
                // Selecting the page that is already current does not lead to onPageSelected, so
                // the visible page is refreshed directly instead.
                if (index == binding.viewPager.currentItem) {
                    // 索引是当前页时，有bug，不会刷新
                    refreshCurrentPage(this@WordPagePadFragment)
                }else{
                    // 是新页面，刷新过程会自动刷新
                    binding.viewPager.post(SelectItemRunnable(this@WordPagePadFragment, index, 1))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wordpage_pad_binding
    }

    // --- 监听 ViewModel 状态变化 ---
    override fun observeViewModels() {
        // 打开购买窗口
        viewModel12.purchaseStatusEvent.observe(viewLifecycleOwner){
            (it.getContentIfNotHandled())?.let { statusCode ->
                // 关闭自动搜索按钮和前后页按钮
                viewModel12.autoSearchButtonShown.postValue( false )
                viewModel12.pageSwitchButtonShown.postValue( false )
                // Both callbacks are attached only when a dialog is returned; the auto-search and
                // page-switch buttons are hidden beforehand either way.
                val dialogPurchase: DialogPurchase? = viewModel.showPurchaseDialog(activity, statusCode)
                dialogPurchase?.actionCallback = PurchaseDialogDismisser(dialogPurchase, this)
                dialogPurchase?.dismissCallback = WordPagePadResumeAction(this)
            }
        }
        // Each emitted value is passed to toggleViewPagerInput in its own launched coroutine, so
        // several toggles can be in flight at once.
        viewModel12.disableViewPagerInput.observe(viewLifecycleOwner){
            launch {
                toggleViewPagerInput(this@WordPagePadFragment, it)
            }
        }
        // 监听收藏状态是否变化，更新当前 fragment
        appViewModel?.baseWordCollectEvent?.observe(viewLifecycleOwner){
            // A collect change refreshes the button state and asks the cached page for currentUwid
            // to reload its collection state, if that page exists.
            updateCollectStatus()
            pageAdapter?.fragmentCache?.get(currentUwid)?.let { mf->
                mf.jsInterface?.reloadCollectionStautes(mf.uwid)
            }
        }
        appViewModel?.userLoginEvent?.observe(viewLifecycleOwner){
            WelderexLogApi.info(logTag, "userLoginEvent it = ${it.content}")
            // A login event handled for the first time re-runs the search for currentUwid, which
            // rebuilds the list and reloads the current page.
            it.getContentIfNotHandled()?.let{
                searchByUwid(currentUwid)
            }
        }
        appViewModel?.wordPageCloseShow?.observe(viewLifecycleOwner){
            WelderexLogApi.info(logTag, "wordPageCloseShow = ${it.content}")
            // The correction button is shown exactly when correShow is false.
            it.getContentIfNotHandled()?.let{  correShow  ->
                viewModel12.showCorrectionButton.postValue( !correShow )
            }
        }
        appViewModel?.zici3DownloadWaitForDirectly?.observe(viewLifecycleOwner) {
            launch { ViewPagerInputToggle(this@WordPagePadFragment, it)(this) }
        }
        // 监听翻页请求
        viewModel12.switchWordpage.observe(viewLifecycleOwner){
            // Page-switch requests are handled once each and take the same path as a search.
            it.getContentIfNotHandled()?.let {
                searchByUwid(it)
            }
        }
    }


}

/**
 * 点击动作经 Channel 在 scope 中依次执行：连续点击按顺序处理，scope 取消后不再执行
 */
private fun <T> consumeViewModelActions(scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    // Unlimited capacity means trySend does not fail for lack of space, so every click is queued
    // and run in the order it was sent.
    val channel = Channel<T>(Channel.UNLIMITED)
    scope.launch {
        for (value in channel) {
            action(value)
        }
    }
    // The returned lambda ignores the trySend result, so callers get no signal whether a value was
    // queued.
    return { value -> channel.trySend(value) }
}
