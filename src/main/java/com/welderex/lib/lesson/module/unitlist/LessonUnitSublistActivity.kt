/*
 * Hosts a lesson unit list fragment and drives its select, download, delete, trial and purchase
 * actions from a top bar and a bottom sheet. The launching intent fills the shared
 * LessonHubViewModel with dtype and grant values. A coroutine then loads the lesson and asks the
 * fragment to refresh its units. setSelectState switches between normal mode and select mode: it
 * toggles bar buttons, expands or hides the bottom sheet and publishes the mode pair through
 * authLiveData. showPurchaseDialog prices the unowned grants, and the launcher registered in
 * onCreate reopens that dialog when the trial player returns RESULT_OK with data.
 */
package com.welderex.lib.lesson.module.unitlist

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.lesson.R
import com.welderex.lib.lesson.databinding.ActivityLessonUnitSublistBinding
import com.welderex.lib.lesson.databinding.LayoutLessonMamageMenuBinding
import com.welderex.lib.lesson.pojo.LessonPriceInfo
import com.welderex.lib.lesson.repo.media.LessonPurchaseContentDialog
import com.welderex.log.api.WelderexLogApi
import welderex.hub.LessonHubViewModel
import welderex.hub.MembershipManager
import welderex.hub.AppResourceStore
import welderex.hub.ModuleHub
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LessonUnitSublistActivity : AppBaseViewBindingActivity<ActivityLessonUnitSublistBinding>() {

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Assigned in onCreate before the activity starts, as registerForActivityResult requires; only
     * startShowTrialPlayer launches through it.
     */
    internal lateinit var activityLauncher: ActivityResultLauncher<Intent>
    internal val viewModel: LessonHubViewModel by viewModels()

    /**
     * Read once on first access, so later changes to isBatchDownloadEnabled do not reach the
     * download button, while the menu handler below reads the live flag.
     */
    private val downloadEnabled by lazy { viewModel.isBatchDownloadEnabled }

    /**
     * One fragment instance per activity, added to fl_content in initData4; handlers check isAdded
     * before relying on it.
     */
    private val listFragment by lazy { LessonUnitListFragment() }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun initData4() {
        // handleIntent starts the asynchronous load before the fragment is added, which is why
        // loadLessonSequence checks isAdded before refreshing.
        handleIntent(intent)
        addFragmentToContainer(R.id.fl_content, listFragment)

    }

    override fun initViews() {

        binding.ivActionBack.setOnDebouncedClickListener(300) { finish() }
        binding.includePay.tvGoLogin.setOnDebouncedClickListener(300) { MembershipManager.checker?.navigateToLogin(this) }
        binding.includePay.tvVipBuy.setOnDebouncedClickListener(300) { MembershipManager.checker.showVipDialog(viewModel.dtype, true) }
        // The settings menu is offered only to admins.
        if (viewModel.isAdmin) {
            binding.tvActionSetting.visibility = View.VISIBLE
        } else {
            binding.tvActionSetting.visibility = View.GONE
        }
        binding.ivActionJoinStudy.setPadding(0,0,WelderexAppUiApi.dip2px(20f),0)
        //设置按钮
        binding.tvActionSetting.setOnDebouncedClickListener(300){
            val fm = listFragment ?: return@setOnDebouncedClickListener
            // The menu is not opened until the fragment is attached, since both menu items call
            // into it.
            if (!fm.isAdded) return@setOnDebouncedClickListener
            val bind = LayoutLessonMamageMenuBinding.inflate(LayoutInflater.from(this@LessonUnitSublistActivity),null,false)
            // Passing true makes the popup focusable, so it takes touches and is dismissed by
            // back; it is 80dp wide.
            val popView = PopupWindow(bind.llMenu, WelderexAppUiApi.dip2px(80f), ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popView.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popView.isOutsideTouchable = true
            // The popup is anchored to the end edge of the tapped view and moved 21dp toward the
            // start.
            popView.showAsDropDown(it, -WelderexAppUiApi.dip2px(21f), 0,Gravity.END)

            bind.tvMenuBatchDownload.setOnDebouncedClickListener(300){
                popView.dismiss()
                fm.reEnterSelectState()
            }
            bind.tvMenuBatchDelete.setOnDebouncedClickListener(300){
                popView.dismiss()
                // When batch download is enabled, this enters delete-only selection; otherwise the
                // fragment shows its authorization dialog.
                if (viewModel.isBatchDownloadEnabled){
                    navigateToUserDownloads()
                } else {
                    fm.showBatchDownloadAuthDialog()
                }
            }
        }

        binding.tvActionCancel.setOnDebouncedClickListener(300) {
            // Passing false for both flags takes the normal-mode branch, which also clears every
            // selection.
            setSelectState(false, false)
        }
        binding.ivActionSelectAll.setOnDebouncedClickListener(200) {
            // The icon forwards to the text view, so both controls share one toggle.
            binding.tvActionSelectAll.callOnClick()
        }
        binding.tvActionSelectAll.setOnDebouncedClickListener(200) {
            // The text view's selected flag holds the toggle state, and the icon only mirrors it.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                binding.ivActionSelectAll.isSelected = true
                listFragment.selectAll()
            } else {
                binding.ivActionSelectAll.isSelected = false
                listFragment.deselectAll()
            }
        }
        // Hidden for good when batch download was off on first read, because setSelectState also
        // requires downloadEnabled.
        binding.tvActionDownload.setVisible(downloadEnabled)
        binding.tvActionDownload.setOnDebouncedClickListener(300) {
            // Select mode is left only when something was actually downloaded; with nothing to
            // download the fragment shows a toast and does not call back.
            listFragment.downloadSelected {
                setSelectState(false, false)
            }
        }
        binding.tvActionDelete.setOnDebouncedClickListener(300) {
            // Select mode ends only after the fragment calls back from its delete confirmation.
            listFragment.confirmDeleteSelected {
                setSelectState(false, false)
            }
        }

        // 初始化BottomSheetBehavior
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // The sheet stays hidden until setSelectState expands it for select mode.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN


        // 激活学习
        binding.includeActivate.btnActive.setOnDebouncedClickListener(300) {
            viewModel.startActivateLesson(this)
        }
        binding.ivActionJoinStudy.setOnDebouncedClickListener(300) {
            MembershipManager.checker?.showVipDialog(viewModel.dtype, false)
        }

        binding.includePay.tvBuyNow.setOnDebouncedClickListener(300) {
            showPurchaseDialog()
        }
        binding.includePay.tvFreeTrialStudy.setOnDebouncedClickListener(300) {
            listFragment?.let {
                // The trial starts only for students; for anyone else the tap does nothing.
                if (MembershipManager.checker?.isStudent == true) {
                    startShowTrialPlayer(this@LessonUnitSublistActivity, viewModel.dtype)
                }
            }
        }
    }


    private fun handleIntent(intent: Intent?) {
        // A null intent leaves the view model unchanged and starts no load.
        if (intent == null) return

        viewModel.dtype = intent.getStringExtra("extra_key_dtype")
        viewModel.grant = intent.getStringExtra("extra_key_grant")

        viewModel.titleExtra = intent.getStringExtra("extra_menu_dtype")
        // menuGrant later chooses which price the purchase dialog shows first.
        viewModel.menuGrant = intent.getStringExtra("extra_menu_grant")

        WelderexLogApi.dLog("$logTag intent() dtype=${viewModel.dtype} grant=${viewModel.grant}")

        // Because onNewIntent also calls this method, each new intent overwrites these fields and
        // starts another load.
        launch {
            loadLessonSequence()
        }
    }


    fun showPurchaseDialog() {
        val hasPerpetualMembership = MembershipManager.checker.hasPerpetualMembership()
        val priceGrantList = ArrayList<String>()
        // Perpetual members are offered only the current grant; other users also get each loaded
        // unit grant that WelderexAppAuthApi does not yet authorize.
        if (!hasPerpetualMembership) {
            // Before the unit content has loaded, no dialog is shown.
            val data = viewModel.contentLiveData.value ?: return
            val sequenceFlats = ArrayList<String>()
            data.mapNotNullTo(sequenceFlats) { it.grant }
            priceGrantList.addAll(sequenceFlats)
            priceGrantList.removeAll { grant ->
                WelderexAppAuthApi.isAuthorize(grant)
            }
        }
        // The current grant is appended last even if it is already authorized or already in the
        // list.
        viewModel.grant?.let { priceGrantList.add(it) }
        val priceDatas = ArrayList<LessonPriceInfo>()
        val pricedGrants = ArrayList<String>()
        priceGrantList.forEach { grant ->
            // Looks up the price info of a grant in the cached price json, loading it first if needed
            val priceData: LessonPriceInfo? = run lookup@{
                runCatching {
                    // The price JSON is loaded once into ModuleHub, from the domain resource first
                    // and the bundled asset as a fallback.
                    if (ModuleHub.priceDetailJson == null || ModuleHub.purchasableItemsJson == null) {
                        val domain = ModuleHub.domain()
                        val bytes = AppResourceStore.Companion.loadResource(domain, "price_detail")
                        var priceText = bytes?.let { WelderexAppStringApi.getSafeString(it) }
                        if (priceText.isNullOrEmpty()) {
                            priceText = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
                        }
                        // If both sources are empty, both cached fields stay null and the next
                        // lookup tries loading again.
                        val priceJson = if (priceText.isNullOrEmpty()) null else JSONObject(priceText)
                        ModuleHub.priceDetailJson = priceJson
                        ModuleHub.purchasableItemsJson = priceJson?.optJSONObject("purchasable_items")
                    }
                    // optString returns an empty string for a missing grant, which ends in the
                    // null log below.
                    val modulePriceData = ModuleHub.purchasableItemsJson?.optString(grant)
                    if (!modulePriceData.isNullOrEmpty()) {
                        WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$grant modulePriceData=$modulePriceData")
                        return@lookup Gson().fromJson(modulePriceData, LessonPriceInfo::class.java)
                    }
                }.onFailure {
                    WelderexLogApi.exception(ModuleHub.logTag(), it)
                }
                WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$grant priceData is null")
                null
            }
            priceData?.let {
                // pricedGrants stays index-aligned with priceDatas: for grants [A, B, C] where
                // only A and C have prices, it holds [A, C].
                priceDatas.add(it)
                pricedGrants.add(grant)
            }
        }
        // With pricedGrants [A, C], a menuGrant of C selects 1, while B or null gives -1 and falls
        // back to 0.
        val selectedPosition = pricedGrants.indexOf(viewModel.menuGrant).takeIf { it >= 0 } ?: DEFAULT_INDEX
        val dialog = LessonPurchaseContentDialog(priceDatas, selectedPosition, hasPerpetualMembership, viewModel.background)
        dialog.onPriceConfirmed = { selectedPriceInfo ->
            MembershipManager.checker?.navigateToWxOrder(this@LessonUnitSublistActivity, selectedPriceInfo)
        }
        dialog.show(supportFragmentManager, "LessonPurchaseContentDialog")
    }


    /** 加载课程单元（先缓存后网络），完成后刷新列表的授权状态 */
    private suspend fun loadLessonSequence() {
        // The permission flag is set before the load begins.
        viewModel.hasAuthFlag = MembershipManager.checkPermission(viewModel.grant)
        // The load runs on the IO dispatcher with an empty callback, and this function resumes
        // only after withContext returns.
        withContext(Dispatchers.IO) {
            viewModel.loadLesson { }
        }
        // If the fragment is not yet attached, this refresh is skipped.
        if (listFragment.isAdded) listFragment.refreshUnits()
    }

    /**
     * 管理已下载内容：本应用没有单独的下载管理页，直接在列表中进入“选择删除”状态
     * （底部只显示删除按钮）。
     */
    private fun navigateToUserDownloads() {
        // Earlier selections are cleared first, then the screen enters delete-only select mode,
        // where the delete button shows and the download button is hidden.
        listFragment.deselectAll()
        setSelectState(false, true)
    }

    /** 试听：从本课程第一个媒体开始，以免费模式打开播放页 */
    private fun startShowTrialPlayer(activity: Activity, dtype: String?) {
        // Takes the first media id in the map's iteration order; if the map is empty or that id is
        // empty, nothing opens.
        val mediaId = viewModel.lessonMediaMap.values.firstOrNull()
        if (mediaId.isNullOrEmpty()) {
            WelderexLogApi.eLog("$logTag startShowTrialPlayer() no media for dtype=$dtype")
            return
        }
        val intent = Intent()
        // The implicit action is limited to this app's own package.
        intent.`package` = activity.packageName
        intent.action = "action.dict.lesson.media.play"
        intent.putExtra("extra_key_dtype", dtype)
        intent.putExtra("extra_key_grant", viewModel.grant)
        intent.putExtra("extra_key_media_id", mediaId)
        intent.putExtra("extra_key_media_is_free", true)
        // Launched through activityLauncher so that a RESULT_OK result with data reopens the
        // purchase dialog.
        activityLauncher.launch(intent)
    }

    /**
     * 显示全选/删除按钮
     */
    fun setSelectState(all: Boolean, selected: Boolean) {
        // Either flag enters select mode: all shows download when it is enabled, and selected
        // shows delete.
        if (all || selected) {
            viewModel.statusLiveData.value = 55
            // The offline play limit notice appears only for admins.
            binding.tvOfflinePlayLimit.setVisible(viewModel.isAdmin)
            binding.tvActionDownload.setVisible(downloadEnabled && all)
            binding.tvActionDelete.setVisible(selected)
            binding.tvActionSetting.setVisible(false)
            binding.ivActionJoinStudy.setVisible(false)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Observers receive the (all, selected) pair that was passed in.
            viewModel.authLiveData.value = Pair(all, selected)
        } else {
            // Leaving select mode resets both select-all toggles and the fragment's selection.
            binding.tvActionSelectAll.isSelected = false
            listFragment.deselectAll()
            binding.ivActionSelectAll.isSelected = false
            binding.tvActionSetting.setVisible(true)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            viewModel.authLiveData.value = Pair(false, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because launchers must be registered before the activity reaches
        // STARTED.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                showPurchaseDialog()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent goes through handleIntent, which overwrites the view model fields and
        // reloads the lesson.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from the login, VIP and player screens
        // opened here.
        runOnUiThread {
            listFragment.refreshMembershipState()
        }
    }

}
