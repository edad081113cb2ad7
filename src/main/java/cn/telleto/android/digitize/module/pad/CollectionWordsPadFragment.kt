/*
 * Shows collected words or sentences in the content_fl container, switching between word list,
 * sentence list, edit and move child fragments by contentType and the category that
 * HomeViewModel.sizeEvent delivers. initView observes sizeEvent, which sets categoryId and
 * contentType and then calls showMainFragment. onFirstViewShown starts FavoriteCategoryLookup
 * while no category has arrived yet. ClickHandler, bound in onLayoutReady, opens sort and display
 * popups whose choices live in preferences keyed by contentType. reviewViewModel carries the
 * shared state, including errorMessage, which is posted true on entering edit or move and false
 * when showMainFragment returns to a list.
 */
package cn.telleto.android.digitize.module.pad

import android.widget.ImageView
import android.widget.PopupWindow
import welderex.hub.ObservableState
import welderex.hub.AccountSignInHelper
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.FavoriteRepository
import welderex.hub.CollectionWordsCallback
import welderex.hub.FavoriteCategoryLookup
import welderex.hub.PrefDelegate
import welderex.hub.ReviewViewModel2
import welderex.hub.ShowSettingPopup
import welderex.hub.SortPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionWordsPadFragment : BaseVmDbFragment<BaseViewModel, FragmentCollectionWordsPadBinding>() {
    val reviewViewModel by lazy { getActivityViewModel(ReviewViewModel2::class.java) }
    // 宿主页面共享的 HomeViewModel
    private val parentViewModel: welderex.hub.HomeViewModel get() = homeViewModel
    internal var pendingCallback: SortPopupWindow? = null
    private var sortCallback: ShowSettingPopup? = null
    /**
     * Read from preference "095" with default 17204 and passed as a string to every child
     * fragment's newInstance.
     */
    private val gtype by PrefDelegate("095", 17204)
    private var categoryId: Int? = null
    /**
     * Starts at 1, so until sizeEvent delivers a type the word branches are taken; any value other
     * than 1 takes the sentence branches.
     */
    private var contentType = 1

    // 页面类型，同 contentType（5 为句子）
    internal val pageType: Int get() = contentType

    // 生词显示设置所在的 ViewModel
    internal val collectionViewModel: ReviewViewModel2 get() = reviewViewModel

    /**
     * Children are created on first use and then kept, so later switches reuse the same instance
     * and only update its itemId.
     */
    private var wordMainFragment: CollectionWordMainFragment? = null
    private var substanceEditFragment: CollectionSubstanceEditFragment? = null
    private var substanceMoveFragment: CollectionSubstanceMoveFragment? = null
    private var sentenceMainFragment: CollectionSentenceMainFragment? = null

    fun refreshSortedContent() {
        // A local delegated property: the preference is read only where sortType is used, which
        // here is the sentence branch alone.
        val sortType: Int by PrefDelegate(if (contentType == 1) "048_2" else "050_2", 10012)
        if (contentType == 1) {
            wordMainFragment?.setupAdapter()
        } else {
            sentenceMainFragment?.loadPage(sortType)
        }
    }

    fun showMainFragment(refresh: Boolean) {
        WelderexLogApi.error(logTag, "showMainFragment:$contentType,$categoryId")
        val sortType: Int by PrefDelegate(if (contentType == 1) "048_2" else "050_2", 10012)
        if (contentType == 1) {
            // The first visit creates the word child from categoryId (0 when null); later visits
            // retarget the existing child and rebuild its adapter.
            if (wordMainFragment == null) {
                wordMainFragment = CollectionWordMainFragment.newInstance(categoryId ?: 0, "null", gtype.toString())
            } else {
                wordMainFragment?.apply {
                    itemId = categoryId
                    itemName = null
                }?.setupAdapter()
            }
            wordMainFragment?.let {
                AppBaseFragment.switchChildFragment(this, R.id.content_fl, it, false)
            }
        } else {
            if (sentenceMainFragment == null) {
                sentenceMainFragment = CollectionSentenceMainFragment.newInstance(categoryId ?: 0, "null", gtype.toString())
            } else {
                sentenceMainFragment?.apply {
                    itemId = categoryId
                    itemName = null
                }?.loadPage(sortType)
            }
            sentenceMainFragment?.let {
                AppBaseFragment.switchChildFragment(this, R.id.content_fl, it, false)
            }
        }
        // Posting false marks the page as out of edit or move mode, which onEditClick and
        // onMoveClick set to true.
        reviewViewModel.errorMessage.postValue(false)
        if (refresh) {
            refreshSortedContent()
        }
    }

    override fun onFirstViewShown() {
        reviewViewModel.wordLoader.set(contentType)
        val homeViewModel = parentViewModel
        val type = contentType
        // request the home category only while nothing has been delivered yet
        if (homeViewModel.sizeEvent.value?.content == null) {
            // Runs on the IO dispatcher in HomeViewModel's viewModelScope, so the lookup is tied
            // to that ViewModel rather than to this fragment; type is captured before launch.
            homeViewModel.viewModelScope.launch(Dispatchers.IO) {
                FavoriteCategoryLookup(type, homeViewModel).lookup()
            }
        }
        (activity as? BaseActivity)?.apply {
            // Registered only when the host activity is a BaseActivity; otherwise no
            // favourite-data callback is installed.
            registerFavoriteDataListener(CollectionWordsCallback(this@CollectionWordsPadFragment))
        }
        reviewViewModel.loadingFinished.postValue(WelderexAppAccountApi.isLogin())
    }

    override fun onLayoutReady() {
        binding.click = ClickHandler()
        binding.vm = reviewViewModel

        // The empty state follows the stored collection ids at layout time; a later sizeEvent
        // resets showEmpty to false.
        if (FavoriteRepository.getCollectionWordUwids().isEmpty()) { // 没有收藏内容
            reviewViewModel.showEmpty.postValue(true)
        } else {
            reviewViewModel.showEmpty.postValue(false)
        }
    }

    override fun onResume() {
        super.onResume()
        reviewViewModel.loadingFinished.postValue(WelderexAppAccountApi.isLogin())
    }

    companion object {
        /**
         * Pushes the chosen display options into the current child's adapter and redraws it; if
         * that child or its adapter is still null, the call does nothing.
         */
        fun applyShowType(fragment: CollectionWordsPadFragment, showType: Set<Int>) {
            if (fragment.contentType == 1) {
                fragment.wordMainFragment?.apply {
                    contentAdapter?.selectedIds = showType
                }?.contentAdapter?.notifyDataSetChanged()
            } else {
                fragment.sentenceMainFragment?.apply {
                    newWordsAdapter?.displaySettings = showType
                }?.newWordsAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun bindLayoutId(): Int = R.layout.fragment_collection_words_pad

    override fun initView() {
        // When dismissEvent carries true, the list child is shown again without the extra refresh.
        parentViewModel.dismissEvent.observe(this, {
            if (it?.content == true) {
                showMainFragment(false)
            }
        })
        parentViewModel.sizeEvent.observe(this, {
            // Only a non-null result of getContentIfNotHandled is applied: its first value becomes
            // categoryId and its second, through toInt, becomes contentType, e.g. 12 and 5 open
            // category 12 in the sentence child.
            it.getContentIfNotHandled()?.also {
                WelderexLogApi.error(logTag, "parentViewModel.homeCollectObs.observe:$it")
                reviewViewModel.showEmpty.postValue(false)
                categoryId = it.first
                contentType = it.second.toInt()

                reviewViewModel.wordLoader.set(contentType)
                showMainFragment(true)
            }
        })
    }

    inner class ClickHandler {
        val fragment: CollectionWordsPadFragment get() = this@CollectionWordsPadFragment

        /** 1: 排序弹窗（排序方式存于 "048_2"，句子页 "050_2"） */
        fun onSortClick() {
            // The preference key follows contentType and the default is 10012; sortOption is read
            // from this state when the popup is built.
            val sortState = ObservableState(if (contentType == 1) "048_2" else "050_2", 10012)
            val sortOption: Int by sortState
            val anchor = binding.imScbSort
            anchor.setColorFilter(resolveColor(R.color.font_color_main))
            // The popup is kept in pendingCallback; the sort icon takes the main font colour while
            // it is open and the hint colour again on dismiss.
            pendingCallback = SortPopupWindow(requireContext(), anchor, contentType, sortOption,
                SortOptionListener(this@CollectionWordsPadFragment, sortState)).apply {
                setOnDismissListener { anchor.setColorFilter(resolveColor(R.color.font_color_hint)) }
            }
            pendingCallback?.let { showBelow(it, anchor) }
        }

        /** 2: 显示设置弹窗（选中的 10018/10019/10020 存于 "049_2"，句子页 "085_2"） */
        fun onSettingClick() {
            val optionsState = ObservableState<Set<Int>>(if (contentType == 1) "049_2" else "085_2", setOf(10018, 10019, 10020))
            val stored: Set<Int> by optionsState
            // stored ids may come back as strings from the preference file
            val options = (stored as Set<*>).mapNotNull { it?.toString()?.toIntOrNull() }.toMutableSet()
            reviewViewModel.showPronunciation = options.contains(10018)
            reviewViewModel.showBriefDefinition = options.contains(10019)
            reviewViewModel.showVariant = options.contains(10020)
            val anchor = binding.imScbSetting
            anchor.setColorFilter(resolveColor(R.color.font_color_main))
            // Brief definition is passed before pronunciation here, the reverse of the assignment
            // order above.
            sortCallback = ShowSettingPopup(requireContext(), anchor, contentType, reviewViewModel.showBriefDefinition,
                reviewViewModel.showPronunciation, reviewViewModel.showVariant,
                DisplayToggleListener(this@CollectionWordsPadFragment, options, optionsState)).apply {
                setOnDismissListener { anchor.setColorFilter(resolveColor(R.color.font_color_hint)) }
            }
            sortCallback?.let { showBelow(it, anchor) }
        }

        /** 3: 进入编辑页（需要分类 id）；编辑状态记在 reviewViewModel.errorMessage */
        fun onEditClick() {
            // The edit child is built only when categoryId is set; if both are null on the first
            // tap nothing is swapped in, yet errorMessage is still posted true.
            if (substanceEditFragment == null) {
                categoryId?.let { id ->
                    substanceEditFragment = CollectionSubstanceEditFragment.newInstance(contentType, id, "", gtype.toString())
                }
            }
            substanceEditFragment?.let {
                it.itemType = contentType
                it.itemAdapter?.contentType = contentType
                it.itemId = categoryId
                replaceChildFragment(R.id.content_fl, it)
            }
            reviewViewModel.errorMessage.postValue(true)
            substanceEditFragment?.submitItems()
        }

        /** 4: 进入移动页（分类 id 为空时按 0） */
        fun onMoveClick() {
            // Unlike the edit page, the move child is built even without a category, falling back
            // to 0.
            if (substanceMoveFragment == null) {
                substanceMoveFragment = CollectionSubstanceMoveFragment.newInstance(contentType, categoryId ?: 0, "", gtype.toString())
            }
            substanceMoveFragment?.let {
                it.itemType = contentType
                it.adapter?.contentType = contentType
                it.itemId = categoryId
                replaceChildFragment(R.id.content_fl, it)
            }
            reviewViewModel.errorMessage.postValue(true)
            substanceMoveFragment?.refreshAdapterData()
        }

        /** 5: 未登录时的登录入口 */
        fun onLoginClick() {
            AccountSignInHelper.openLoginPage(activity, null, null, null)
        }

        // 弹窗水平居中显示在 anchor 下方
        private fun showBelow(popup: PopupWindow, anchor: ImageView) {
            // A popup already on screen is dismissed first so that it can be shown again at the
            // new offset.
            if (popup.isShowing) popup.dismiss()
            popup.contentView.measure(-2, -2)
            // The x offset centres the popup under the anchor: an anchor 48 px wide and content
            // 200 px wide give 24 - 100 = -76.
            popup.showAsDropDown(anchor, anchor.measuredWidth / 2 - popup.contentView.measuredWidth / 2, 0)
        }
    }
}
