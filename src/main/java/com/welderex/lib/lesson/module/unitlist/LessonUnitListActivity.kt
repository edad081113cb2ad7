/*
 * Shows a lesson's units under a collapsing header with a tabbed ViewPager2, an edit mode for
 * batch selection, download and delete, and a purchase dialog. Intent extras fill dtype and grant
 * in the shared LessonHubViewModel, and LessonUnitListInit is then run for this activity. The
 * pager adapter picks each page's fragment from pageCount and showMenu, and the toolbar and
 * bottom-sheet actions act on the current LessonUnitListFragment. setEditMode switches the toolbar
 * and sheet and publishes the mode on authLiveData, while app bar scrolling fades the banner
 * against the title and recolours the status bar and icons.
 */
package com.welderex.lib.lesson.module.unitlist

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.lib.lesson.databinding.ActivityLessonUnitListBinding
import com.welderex.lib.lesson.databinding.LayoutLessonMamageMenuBinding
import com.welderex.lib.lesson.pojo.LessonPriceInfo
import com.welderex.lib.lesson.repo.media.LessonPurchaseContentDialog
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppPreferences
import welderex.hub.CacheProxy
import welderex.hub.LessonHubProxy
import welderex.hub.LessonHubViewModel
import welderex.hub.LessonUnitListInit
import welderex.hub.ModuleHub
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setTintColor
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashSet
import kotlin.math.abs

class LessonUnitListActivity : AppBaseViewBindingActivity<ActivityLessonUnitListBinding>(),
    AppBarLayout.OnOffsetChangedListener {
    
    /**
     * Scoped to this activity's ViewModelStore, so dtype, grant and the lesson list survive
     * configuration recreation; it is created on first use, which must come after onCreate.
     */
    internal val viewModel by lazy { ViewModelProvider(this)[LessonHubViewModel::class.java] }
    
    val pagerAdapter by lazy { LessonPagerAdapter() }
    
    var firstIntro: Int by AppPreferences(0)
    companion object {
        // Replaces the tab text with a SpannableString carrying one StyleSpan over its whole
        // length, so Typeface.BOLD or NORMAL restyles the label; a null tab or null text is left
        // as is.
        private fun TabLayout.Tab?.applyTabStyle(activity: LessonUnitListActivity, style: Int) {
            if (this == null || this.text == null) return
            this.text = SpannableString(this.text.toString()).apply {
                setSpan(StyleSpan(style), 0, this.length, 0)
            }
        }
    }
    /**
     * Lazy because it needs the window and decor view; onCreate and every app bar offset change
     * use it to pick the status bar icon colour.
     */
    private val insetsController by lazy { WindowInsetsControllerCompat(window, window.decorView)}
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Header fade length in pixels, 200dp converted for the device; onOffsetChanged measures the
     * app bar offset against it.
     */
    private val collapseDistance by lazy { WelderexAppUiApi.dip2px(200.0f) }
    /**
     * Fixed to false, so the edit bar's download action stays hidden both here in initViews and in
     * setEditMode.
     */
    private val canDownload by lazy{false}
    
    /**
     * 初始化控件
     */
    override fun initViews() {
        // 设置ViewPager2
        binding.vpLesson.offscreenPageLimit = 3
        binding.vpLesson.adapter = pagerAdapter
        // 将 ViewPager2 内部 RecyclerView 的 mTouchSlop 放大 6 倍
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(binding.vpLesson) as RecyclerView
        // Reads private fields by reflection, so this depends on ViewPager2 and RecyclerView
        // keeping the names mRecyclerView and mTouchSlop, since getDeclaredField throws otherwise;
        // a slop of 24px, for example, becomes 144px before a drag turns into a page swipe.
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        touchSlopField.set(recyclerView, (touchSlopField.get(recyclerView) as Int) * 6)
        binding.vpLesson.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Bolds the tab at the selected page and sets every other tab back to normal.
            override fun onPageSelected(position: Int) {
                for (idx in 0 until binding.tabTop.tabCount) {
                    binding.tabTop.getTabAt(idx).applyTabStyle(
                        this@LessonUnitListActivity,
                        if (idx == position) Typeface.BOLD else Typeface.NORMAL
                    )
                }
            }
        })
        // Creates one tab per adapter item, each with empty text, so the tab count follows
        // pagerAdapter's item count.
        TabLayoutMediator(binding.tabTop, binding.vpLesson) { tab, _ ->
            tab.text = ""
        }.attach()
        
        binding.ivActionBack.setOnDebouncedClickListener(300L) {
            finish()
        }
        // 设置管理按钮
        binding.tvActionSetting.visibility = View.GONE
        binding.ivActionJoinStudy.setPadding(0,0,WelderexAppUiApi.dip2px(20.0f),0)
        // The manage menu opens only while the current unit list fragment is attached; the popup
        // is focusable and outside-touchable, so a tap elsewhere dismisses it.
        binding.tvActionSetting.setOnDebouncedClickListener(300L) { view ->
            pagerAdapter.currentFragment ?.takeIf { it.isAdded()} ?. let {
                // 初始化菜单
                val menuBinding = LayoutLessonMamageMenuBinding.inflate(LayoutInflater.from(this), null, false)
                // 展示Popup菜单
                val popupWindow = PopupWindow(menuBinding.root, WelderexAppUiApi.dip2px(80.0f), ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                popupWindow.showAsDropDown(view, -WelderexAppUiApi.dip2px(21.0f), 0, Gravity.END)
                // 菜单点击事件
                menuBinding.tvMenuBatchDownload.setOnDebouncedClickListener(300L) {
                    // Each entry dismisses the popup first, then enters edit mode: batch download
                    // passes selectAll=true, batch delete passes delete=true.
                    popupWindow.dismiss()
                    setEditMode(true, false)
                }
                menuBinding.tvMenuBatchDelete.setOnDebouncedClickListener(300L) {
                    popupWindow.dismiss()
                    setEditMode(false, true)
                }
            }
        }
        binding.tvActionCancel.setOnDebouncedClickListener(300L) {
            setEditMode(false, false)
        }
        // The icon forwards to the text view, so both share one toggle.
        binding.ivActionSelectAll.setOnDebouncedClickListener(200L) {
            binding.tvActionSelectAll.callOnClick()
        }
        binding.tvActionSelectAll.setOnDebouncedClickListener(200L) { view ->
            view.isSelected = !view.isSelected
            // The text view's selected flag decides; the icon mirrors it and the fragment selects
            // or clears every unit to match.
            if (view.isSelected) {
                binding.ivActionSelectAll.isSelected = true
                pagerAdapter.currentFragment?.selectAll()
            } else {
                binding.ivActionSelectAll.isSelected = false
                pagerAdapter.currentFragment?.deselectAll()
            }
        }
        binding.tvActionDownload.setVisible(canDownload)
        binding.tvActionDownload.setOnDebouncedClickListener(300L) {
            // Acts on the current fragment's selection; with no LessonUnitListFragment present
            // nothing happens.
            pagerAdapter.currentFragment?.downloadSelected(LessonUnitListRetryAction(this))
        }
        // 删除选中
        binding.tvActionDelete.setOnDebouncedClickListener(300L) {
            // Deletion goes through the fragment's confirmation, with a reload action built on
            // this activity.
            pagerAdapter.currentFragment?.confirmDeleteSelected(LessonUnitListReloadAction(this))
        }
        // 初始化Bottom Sheet Behavior
        bottomSheetBehavior = BottomSheetBehavior.from(binding.editModeIndicator)
        // The edit bar starts hidden; afterwards only setEditMode expands or hides it.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        binding.includeActivate.btnActive.setOnDebouncedClickListener(300L) {
            viewModel.startActivateLesson(this)
        }
        binding.ivActionJoinStudy.setOnDebouncedClickListener(300L) {
        }
        
        // Removed again in onDestroy before super.onDestroy.
        binding.appBarLayout.addOnOffsetChangedListener(this)

        binding.includePay.tvGoLogin.setOnDebouncedClickListener(300L) {
        }
        binding.includePay.tvVipBuy.setOnDebouncedClickListener(300L) {
            // Member purchase path passes true, whereas the buy-now fallback below passes false.
            LessonHubProxy.isMemberJumpBuy(viewModel.dtype, true)
        }

        binding.includePay.tvBuyNow.setOnDebouncedClickListener(300L) {
            // One environment id and dtype pair opens the in-app price dialog; every other case
            // calls isMemberJumpBuy only when checkAuth(null) is false.
            if(WelderexAppEnvApi.atypeId==8027 && (viewModel.dtype=="5116")){
                showPurchaseDialog()
            }else{
                if (!LessonHubProxy.checkAuth(null)) LessonHubProxy.isMemberJumpBuy(viewModel.dtype, false)
            }
        }

        binding.includePay.tvFreeTrialStudy.setOnDebouncedClickListener(300L) {
        }
    }

    /**
     * Without a perpetual membership it takes each loaded lesson's grant minus those already
     * authorized, then in every case appends viewModel.grant and drops grants lacking price data;
     * the grant argument only picks the starting entry. With no perpetual membership and no lesson
     * list loaded, nothing is shown.
     */
    internal fun showPurchaseDialog(grant:String?=null){
        var selectIndex = 0
        val isPerpetual = LessonHubProxy.hasPerpetualMember()
        val grantList = ArrayList<String>()
        if(!isPerpetual){
            val lessonInfoList = viewModel.listLiveData.value ?: return
            grantList.addAll(lessonInfoList.mapNotNull { it.grant })
            // 去掉已授权的课程
            grantList.removeAll { WelderexAppAuthApi.isAuthorize(it) }
        }

        // Appended even when it repeats a lesson grant; the grant then appears twice and indexOf
        // below finds the first.
        viewModel.grant?.also { grantList.add(it) }
        val priceInfoList = ArrayList<LessonPriceInfo>()
        // Kept index-aligned with priceInfoList, since both gain an entry only together. E.g.
        // grants A, B, C with no price for B give prices [pA, pC] and grants [A, C], so a
        // requested C selects index 1.
        val pricedGrants = ArrayList<String>()
        for (item in grantList) {
            var priceInfo: LessonPriceInfo? = null
            var parsed = false
            val result = runCatching {
                // The price JSON is loaded into ModuleHub only while either cached field is null:
                // the cached copy for the current domain wins, the bundled asset is the fallback,
                // and empty text leaves both null, so the load is tried again for the next grant.
                if (ModuleHub.priceDetailJson == null || ModuleHub.purchasableItemsJson == null) {
                    val domain = ModuleHub.domain()
                    val cacheBytes = CacheProxy.getCache(domain, "price_detail")
                    var priceDetail = cacheBytes?.let { WelderexAppStringApi.getSafeString(it) }
                    if (priceDetail.isNullOrEmpty()) {
                        priceDetail = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
                    }
                    val json = if (priceDetail.isNullOrEmpty()) null else JSONObject(priceDetail)
                    ModuleHub.priceDetailJson = json
                    ModuleHub.purchasableItemsJson = json?.optJSONObject("purchasable_items")
                }
                // optString returns an empty string for a missing key, so an unknown grant is
                // skipped like a null one.
                val modulePriceData = ModuleHub.purchasableItemsJson?.optString(item)
                if (!modulePriceData.isNullOrEmpty()) {
                    WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$item modulePriceData=$modulePriceData")
                    priceInfo = Gson().fromJson(modulePriceData, LessonPriceInfo::class.java)
                    parsed = true
                }
            }
            // Reached both when runCatching caught an exception from JSON or Gson parsing and when
            // no entry existed; only the former has an exception to log.
            if (!parsed) {
                result.exceptionOrNull()?.let { WelderexLogApi.exception(ModuleHub.logTag(), it) }
                WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$item priceData is null")
            }
            priceInfo?.let {
                priceInfoList.add(it)
                pricedGrants.add(item)
            }
        }

        // A requested grant is preselected by its index among the priced grants; if it is absent,
        // the first entry stays selected.
        if(grant!=null){
            val idx = pricedGrants.indexOf(grant)
            if(idx>=0){
                selectIndex = idx
            }
        }
        // 显示课程购买选择
        LessonPurchaseContentDialog(priceInfoList,  selectIndex,isPerpetual,viewModel.foreground).also { dialog ->
            dialog.onPriceConfirmed = { }
            // Tagged with the dialog's simple class name in the activity's fragment manager.
            dialog.show(supportFragmentManager,dialog::class.java.simpleName)
        }
    }
    
    /**
     * Fragment适配器
     */
    inner class LessonPagerAdapter : FragmentStateAdapter(this@LessonUnitListActivity) {
        /**
         * When true, page 1 holds LessonMenuFragment instead of the unit list.
         */
        var showMenu = false
        /**
         * Item count for both pager and tabs; a change shows only after notifyDataSetChanged.
         */
        var pageCount = 0

        /**
         * Every id handed out by getItemId; ids are never removed, so containsItem keeps answering
         * true for any position seen before.
         */
        val itemIds = HashSet<Long>()
        // 保存当前 LessonUnitListFragment 的引用
        var currentFragment: LessonUnitListFragment? = null
            get() = field ?: supportFragmentManager.fragments.filterIsInstance<LessonUnitListFragment>().lastOrNull()
            /**
             * Only createFragment stores a reference; when none is stored, the getter falls back
             * to the last LessonUnitListFragment in the activity's fragment manager, such as one
             * restored without createFragment being called.
             */
            private set
        /**
         * pageCount 2 puts LessonIntroduceFragment first and showMenu puts LessonMenuFragment
         * second; any other slot 0 or 1 gets a LessonUnitListFragment stored as currentFragment.
         * E.g. pageCount 1 gives [unit list], pageCount 2 with showMenu false gives [intro, unit
         * list]; positions past 1 get a blank Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when {
                position > pageCount -> {
                    Fragment()
                }

                position == 0 -> {
                    if (pageCount == 2) {
                        LessonIntroduceFragment()
                    } else {
                        currentFragment = LessonUnitListFragment()
                        currentFragment!!
                    }
                }

                position == 1 -> {
                    if (showMenu) {
                        LessonMenuFragment()
                    } else {
                        currentFragment = LessonUnitListFragment()
                        currentFragment!!
                    }
                }

                else -> {
                    Fragment()
                }
            }
        }

        override fun getItemCount(): Int {
            return this.pageCount
        }

        /**
         * Ids equal positions, so after notifyDataSetChanged the adapter reuses the fragment it
         * already holds for a position rather than calling createFragment again.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong().also { itemIds.add(it) }
        }

        override fun containsItem(itemId: Long): Boolean {
            return itemIds.contains(itemId)
        }
    }
    
    /**
     * 初始化数据
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData4() {
        // Runs first, filling dtype and grant in the view model.
        handleIntent(intent)
        registerUserLoginListener { isLoginSucceed ->
            if (isLoginSucceed) {
                // After a successful login it refreshes the auth flag, rebuilds the pages, reloads
                // the lesson on the IO dispatcher and reloads the current fragment; reloadData
                // runs at once, without waiting for loadLesson.
                viewModel.hasAuthFlag = LessonHubProxy.checkAuth(null)
                runOnUiThread {
                    pagerAdapter.notifyDataSetChanged()
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadLesson { }
                }
                pagerAdapter.currentFragment?.reloadData()
            }
        }
    }
    
    /**
     * 刷新UI
     */
    fun refreshHeader() {
        // 加载封面图片
        WelderexAppUiApi.loadNetImage(binding.coverImage, viewModel.foreground, R.drawable.cover_module_default)
        
        // 加载背景图片
        if (viewModel.background.isNullOrEmpty()) {
            // Without a background image the banner shows the text titles, null read as empty;
            // with one, the titles are not set here.
            binding.bannerTitle.text = viewModel.titleUp ?: ""
            binding.bannerSubtitle.text = viewModel.titleDown ?: ""
            // With no subtitle the title alone moves down to a 94dp top margin.
            if (viewModel.titleDown.isNullOrEmpty()) {
                binding.bannerTitle.layoutParams = (binding.bannerTitle.layoutParams as FrameLayout.LayoutParams)
                    .apply { topMargin = WelderexAppUiApi.dip2px(94.0f) }
            }
        } else {
            WelderexAppUiApi.loadNetImage(binding.bannerBackground, viewModel.background, 0)
        }
    }
    
    /**
     * 处理Intent数据
     */
    private fun handleIntent(intent: Intent?) {
        // A null intent changes nothing; otherwise both extras overwrite the view model values,
        // becoming null when absent, and LessonUnitListInit runs again, which onNewIntent relies
        // on.
        if (intent == null) return
        viewModel.dtype = intent.getStringExtra("extra_key_dtype")
        viewModel.grant = intent.getStringExtra("extra_key_grant")
        WelderexLogApi.dLog("${logTag} intent() dtype=${viewModel.dtype} grant=${viewModel.grant}")
        launch { LessonUnitListInit(this@LessonUnitListActivity).run() }

    }

    /**
     * 设置编辑菜单栏
     */
    fun setEditMode(selectAll: Boolean, delete: Boolean) {
        // Either flag enters edit mode, swapping the toolbar to the edit actions and expanding the
        // bottom sheet; both false leaves it, clearing select-all in the views and in the
        // fragment.
        if(selectAll || delete){
            viewModel.statusLiveData.value = 55
            binding.tvOfflinePlayLimit.setVisible(false)
            // Always false while canDownload is false.
            binding.tvActionDownload.setVisible(canDownload && selectAll)
            binding.tvActionDelete.setVisible(delete)
            binding.tvActionSetting.setVisible(false) // 设置按钮
            binding.ivActionJoinStudy.setVisible(false) // 开通按钮
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }else{
            binding.tvActionSelectAll.isSelected = false
            pagerAdapter.currentFragment?.deselectAll()
            binding.ivActionSelectAll.isSelected = false
            binding.tvActionSetting.setVisible(true) // 设置按钮
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Published in both branches, so observers get (false, false) on leaving edit mode.
        viewModel.authLiveData.value = selectAll to delete
    }
    
    /**
     * 页面滚动监听
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // 计算透明度
        val alpha = when {
            // verticalOffset is 0 with the header expanded and grows negative while it collapses.
            // Alpha falls linearly while the offset stays within half of collapseDistance, then
            // drops to 0: with 600px, offset -150 gives 450/600 = 0.75, -300 gives 0.5 and -301
            // gives 0.
            abs(verticalOffset) > collapseDistance / 2 -> 0f
            else -> (collapseDistance + verticalOffset).toFloat() / collapseDistance
        }
        
        // 更新UI元素
        binding.run {
            // Every header part shares this alpha; below, the status bar switches to dark icons
            // once it is 0.9 or less, that is past the first tenth of collapseDistance.
            bannerBackground.alpha = alpha
            bannerTitle.alpha = bannerBackground.alpha
            bannerSubtitle.alpha = bannerBackground.alpha
            // The collapsed title fades in as the banner fades out.
            titleText.alpha = 1.0f - bannerBackground.alpha
            coverImage.alpha = bannerBackground.alpha
        }
        
        // 更新状态栏样式
        insetsController.isAppearanceLightStatusBars = binding.bannerBackground.alpha <= 0.9
        
        // 更新布局
        if (!WelderexAppUiApi.isTabletDevice()) {
            // Since titleText alpha is 1 minus banner alpha, the margin is banner alpha times
            // -25dp: -25dp expanded, -12.5dp at alpha 0.5, 0 once faded.
            val params = binding.contentLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = WelderexAppUiApi.dip2px((1f - binding.titleText.alpha) * -25)
            binding.contentLayout.layoutParams = params
        }
        // 宽屏
        if(resources.configuration.screenWidthDp >= 600) return
        // Screens 600dp wide or more and these environment and dtype pairs keep the back and
        // setting colours unchanged.
        if (WelderexAppEnvApi.atypeId == 8027 && (viewModel.dtype == "5116" || viewModel.dtype == "5243" || viewModel.dtype == "5215")){
            return
        }
        // 更新返回按钮颜色
        val defaultColor = ContextCompat.getColor(this, R.color.font_color_main)
        // White over a mostly opaque banner, the main font colour otherwise, using the same 0.9
        // threshold as the status bar.
        binding.ivActionBack.setTintColor(
            if (binding.bannerBackground.alpha > 0.9) Color.WHITE else defaultColor
        )
        binding.tvActionSetting.setTextColor(if (binding.bannerBackground.alpha > 0.9) Color.WHITE else defaultColor)
    }
    
    // 以下是生命周期方法
    override fun onResume() {
        super.onResume()
        // onResume runs on the main thread, so the block runs at once; the rebuild keeps fragments
        // by their position ids.
        runOnUiThread {
            pagerAdapter.notifyDataSetChanged()
        }
    }
    
    override fun onBackPressed() {
        // On the last page with the edit bar open, Back leaves edit mode instead of closing the
        // screen.
        if(binding.vpLesson.currentItem == binding.tabTop.tabCount-1
            && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED){
            setEditMode(false,false)
            return
        }
        super.onBackPressed()
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reloads the header images and titles for the new configuration.
        refreshHeader()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 0x03
        // Draws behind the system bars; the listener returns the insets unchanged in place of the
        // decor view's own handling.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.setOnApplyWindowInsetsListener { _, insets -> insets }
        // Light-coloured icons, matching what onOffsetChanged picks while banner alpha is above
        // 0.9.
        insetsController.isAppearanceLightStatusBars = false
    }
    
    
    override fun onDestroy() {
        // Double-checked creation makes sure an instance exists before its secondaryListener is
        // cleared.
        if (AppMediaClient.instance == null) {
            synchronized(AppMediaClient::class.java) {
                if (AppMediaClient.instance == null) {
                    AppMediaClient.instance = AppMediaClient()
                }
            }
        }
        AppMediaClient.instance!!.secondaryListener = null
        binding.appBarLayout.removeOnOffsetChangedListener(this)
        super.onDestroy()
    }
    override fun onNewIntent(intent: Intent) {
        // New extras replace dtype and grant and rerun LessonUnitListInit.
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
