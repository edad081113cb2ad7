/*
 * Builds a two-pane collection screen with a grid fragment on the left and a detail fragment on
 * the right. A guideline splits the panes, and its position depends on whether the device is
 * foldable, in landscape or in portrait. Favourite clicks in the grid post a PairValue of type and
 * fid to positionLiveData, and CategorySelectionHandler handles each new value. refreshGrid
 * reloads the grid and then calls showDetailFragment for selectedTypeId, which either reloads the
 * current detail in place or replaces it. gridSpan comes from the grid's position callback and is
 * passed on as the tab.
 */
package com.welderex.collection.ui.collection.ui

import android.content.res.Configuration

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity

import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.ActivityTabletCollectionBinding
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.CategorySelectionHandler
import welderex.hub.PairValue

class TabletCollectionActivity : BaseViewBindingActivity<ActivityTabletCollectionBinding>() {

    private lateinit var viewModel: CollectionViewModel
    private val gridFragment by lazy { CollectionGridFragment() }

    internal var detailFragment: TabletCollectionDetailFragment? = null
    internal var selectedTypeId: Int? = null
    /**
     * Becomes 1 when the grid reports position 0 and 5 otherwise.
     */
    internal var gridSpan = 1

    private val mediaId = WelderexAppEnvApi.gtypeId

    override fun bindLayoutId(): Int {
        return R.layout.activity_tablet_collection
    }

    override fun initData4() {
        // Foldables split the screen in half; otherwise the left pane gets 30% in landscape and
        // 40% in portrait.
        if (WelderexAppUiApi.isFoldingScreenDevice()) {
            binding.guideline.setGuidelinePercent(0.5f)
        } else {
            if (WelderexAppUiApi.isScreenLandscape()) {
                binding.guideline.setGuidelinePercent(0.3f)
            } else {
                binding.guideline.setGuidelinePercent(0.4f)
            }
        }
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[CollectionViewModel::class.java]
        // 初始化 Toolbar
        binding.toolbar.tvTitle.text = getString(R.string.study_my_collecton)
        binding.toolbar.ivBack.setOnClickListener { finish() }

        gridFragment.onFavoriteClick = { typeId, fid ->
            viewModel.positionLiveData.value = PairValue(typeId,fid)
        }

        // 初始化左侧网格
        gridFragment.onPositionChange = { pos ->
            gridSpan = if (pos == 0) { 1 } else { 5 }
        }
        addFragmentToContainer(
            R.id.left_fragment_container,
            gridFragment
        )

        val handlePositionData = CategorySelectionHandler(this)
        viewModel.positionLiveData.observe(this) {
            handlePositionData.handleCategorySelection(it)
        }
    }

    override fun initObservers() {
        // 注册监听：回调时刷新网格和详情页
        registerFavoriteListener { _, _ ->
            refreshGrid(false)
        }
    }

    internal fun showDetailFragment(tab: Int, typeId: Int?, fresh: Boolean) {
        // Without a type id the right pane is left as it is.
        if (typeId == null) return

        val type = DBCollectionApi.getCollectionByFid(tab, typeId)
        val typeName = type?.name

        val currentDetail = detailFragment
        // For example, when typeId matches, tab is 1 (expected mode 0) and fresh is false, only
        // the word list reloads.
        if (currentDetail != null &&
            currentDetail.typeId == typeId &&
            currentDetail.mode == (if (tab == 1) 0 else 1) &&
            !fresh) {
            // 数据变更时：仅更新已有 fragment 内容，避免重建详情页
            if (currentDetail.mode == 0) {
                currentDetail.wordMainFragment?.loadWordData()
            } else {
                currentDetail.sentenceMainFragment?.loadData(currentDetail.sentenceSortType)
            }
            return
        }

        // A new fragment gets mode 1 only for tab 5, and an empty name when no collection matches
        // the id.
        val targetMode = if (tab == 5) 1 else 0

        val name = typeName ?: ""

        detailFragment = TabletCollectionDetailFragment().apply {
            arguments = bundleOf(
                "extra_mode" to targetMode,
                "extra_type_id" to typeId,
                "extra_type_name" to name
            )
        }

        // The replace still goes through after the activity state has been saved, but that change
        // can be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.right_fragment_container,
                detailFragment!!
            )
            .commitAllowingStateLoss()
    }

    internal fun refreshGrid(changedByBottom: Boolean) {
        // The grid is reloaded only while it is attached.
        if (gridFragment.isAdded) {
            gridFragment.onFirstViewShown()
        }
        val typeId = selectedTypeId
        // Without a selected type only the grid is refreshed.
        if (typeId != null) {
            showDetailFragment(gridSpan, typeId, changedByBottom)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the split from initData4 so that rotating or folding moves the guideline.
        if (WelderexAppUiApi.isFoldingScreenDevice()) {
            binding.guideline.setGuidelinePercent(0.5f)
        } else {
            if (WelderexAppUiApi.isScreenLandscape()) {
                binding.guideline.setGuidelinePercent(0.3f)
            } else {
                binding.guideline.setGuidelinePercent(0.4f)
            }
        }
    }
}
