/*
 * Shows a lesson's units and their sections in nested lists and keeps download, playback and
 * selection marks on each row up to date. Data arrives from the activity-scoped LessonHubViewModel
 * through LiveData observers. Media callbacks update the shared info objects and put outer-list
 * positions on a queue. A timer drains that queue one position at a time on the main thread, and
 * only while the list is not scrolling fast. Selection mode is driven by the view model's auth
 * pair, and the select, delete and download actions read the selection flags stored on the items
 * themselves.
 */
package com.welderex.lib.lesson.module.unitlist

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.aliyun.player.bean.ErrorInfo
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.MediaManager
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.lib.lesson.databinding.FragmentLessonUnitListBinding
import com.welderex.lib.lesson.databinding.LayoutLessonSequenceItemBinding
import com.welderex.lib.lesson.databinding.LayoutLessonUnitItemBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo.BaseInfo
import com.welderex.lib.lesson.pojo.LessonChapterInfo.LessonSequenceInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.LessonHubViewModel
import welderex.hub.LogHelper
import welderex.hub.MembershipManager
import welderex.hub.ShowLessonPayBannerAction
import welderex.hub.UnitDownloadTask
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered as a download listener of viewModel.mediaRepo in onFirstViewShown and removed in
 * onDestroy, so media callbacks reach this fragment only between those two calls.
 */
class LessonUnitListFragment : AppBaseViewBindingFragment<FragmentLessonUnitListBinding>(), MediaManager.DownloadListener {

    /**
     * Built on first use from the membership checker's font path and shared by the outer and inner
     * rows.
     */
    private val typefaceLazy = lazy {
        WelderexAppResApi.getTypefaceByName(MembershipManager.checker.fontPath)
    }

    /**
     * Returns null once the view binding is gone; each use below unwraps it with !!, so those
     * paths assume a live view.
     */
    private val viewBinding: FragmentLessonUnitListBinding? get() = _binding

    private val viewModelLazy = activityViewModels<LessonHubViewModel>()
    val viewModel: LessonHubViewModel
        get() = viewModelLazy.value

    private val unitAdapterLazy = lazy {
        UnitAdapter()
    }
    val unitAdapter: UnitAdapter
        get() = unitAdapterLazy.value

    var layoutManager: LinearLayoutManager? = null
    var isPageResumed = false
    var currentKcId = ""
    /**
     * Nullable because findFirstVisibleItemPosition's result is stored directly. The list observer
     * resets this range to 0..size, so before the first scroll every position counts as visible.
     */
    var firstVisiblePosition: Int? = 0
    var lastVisiblePosition: Int? = 0
    /**
     * Set in onScrolled when one step moves 10 px or more, and cleared only when scrolling goes
     * idle.
     */
    var isScrollingFast = false
    @Volatile
    var pendingPositions = ConcurrentLinkedQueue<Int>()

    /**
     * Created lazily; onDestroy cancels it through this lazy value.
     */
    private val pollTimerLazy = lazy { Timer() }
    private val pollTask = PendingItemPollTask()

    // 媒体授权事件回调
    private val mediaAuthCallback = MediaAuthCallback()

    // 播放状态回调，用于刷新列表中的播放状态
    private val playbackListener = PlaybackStateListener()

    /**
     * 定时从待刷新队列中取出一个位置并局部刷新对应项。
     */
    inner class PendingItemPollTask : TimerTask() {
        // Runs on the timer thread. Emptiness and scroll speed are checked again inside the
        // main-thread coroutine, because the queue may have been drained or a fast scroll may have
        // started in between. Each tick refreshes at most one position, so with a 400 ms period
        // ten queued rows take about four seconds. The 1000 payload makes onBindViewHolder refresh
        // only the inner section list.
        override fun run() {
            if (!isScrollingFast && !pendingPositions.isEmpty()) {
                lifecycleScope.launch {
                    if (!pendingPositions.isEmpty() && !isScrollingFast) {
                        val position = pendingPositions.poll()
                        if (position != null) {
                            unitAdapter.notifyItemChanged(position, 1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the observers, the media listener and the poll timer. A TimerTask can be scheduled
     * only once, so this must run once per fragment instance.
     */
    override fun onFirstViewShown() {

        viewModel.listLiveData.observe(this) {
            it ?: return@observe
            // Extra top and bottom padding is applied only when the first item's beanType is 100.
            // Nothing here removes that padding again.
            if (it.firstOrNull()?.beanType == 100) {
                val top = WelderexAppUiApi.dip2px(20f)
                val bottom = WelderexAppUiApi.dip2px(12f)
                viewBinding!!.c.setPadding(0, top, 0, bottom)
            }
            // With a keyword set, only rows whose id contains it are shown; rows with a null id
            // are dropped.
            if (viewModel.keyword.isNullOrEmpty()) {
                unitAdapter.setNewData(it)
            } else {
                unitAdapter.setNewData(it.filter { item ->
                    item.id?.contains(viewModel.keyword ?: "") == true
                })
            }
            firstVisiblePosition = 0
            // The range is set to the full list size, not to the filtered size.
            lastVisiblePosition = it.size
        }

        // The emitted value is in dp and becomes the list's bottom margin; the cast is optional,
        // so other layout params are left unchanged.
        viewModel.statusLiveData.observe(this) { marginBottom ->
            val layoutParam = (viewBinding!!.c.layoutParams as? ViewGroup.MarginLayoutParams)
            layoutParam?.bottomMargin = WelderexAppUiApi.dip2px(marginBottom.toFloat())
            viewBinding!!.c.layoutParams = layoutParam
        }
        // The pair's first value drives selectionEnabled and the second drives allSelected. When
        // both are false, selection mode is switched off and the bottom margin set by
        // statusLiveData is reset to 0.
        viewModel.authLiveData.observe(this) {
            if (it.first || it.second) {
                unitAdapter.selectionEnabled = it.first
                unitAdapter.allSelected = it.second
                unitAdapter.notifyDataSetChanged()
            } else {
                val layoutParam = (viewBinding!!.c.layoutParams as? ViewGroup.MarginLayoutParams)
                layoutParam?.bottomMargin = 0
                viewBinding!!.c.layoutParams = layoutParam
                unitAdapter.selectionEnabled = false
                unitAdapter.allSelected = false
                unitAdapter.notifyDataSetChanged()
            }
        }
        viewModel.mediaRepo.listeners.add(this)
        // The first tick comes after 500 ms, then one every 400 ms until onDestroy cancels the
        // timer.
        pollTimerLazy.value.schedule(pollTask, 500, 400)
    }

    /**
     * The LinearLayoutManager cast throws if the list was given another layout manager.
     */
    override fun onLayoutReady() {
        viewBinding!!.c.adapter = unitAdapter
        layoutManager = viewBinding!!.c.layoutManager as LinearLayoutManager
        viewBinding!!.c.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The speed is judged on the last step only. For example, dy = 12 or dy = -10
                // counts as fast, while dy = 9 does not.
                isScrollingFast = !(dy > -10 && dy < 10)
                firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
                lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollingFast = false
                }
            }
        })
    }

    /**
     * Media client listeners are cleared only if they still point at this fragment's objects, so a
     * listener set by another page stays in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollTimerLazy.value.cancel()
        viewModel.mediaRepo.listeners.remove(this)
        val client = AppMediaClient.getInstance()
        if (client.secondaryListener === playbackListener) {
            client.secondaryListener = null
        }
        if (client.eventListener === mediaAuthCallback) {
            client.eventListener = null
        }
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
    }

    /**
     * Claims the shared media client's listeners on every resume, replacing whatever was set
     * before.
     */
    override fun onResume() {
        super.onResume()
        isPageResumed = true
        AppMediaClient.getInstance().secondaryListener = playbackListener
        AppMediaClient.getInstance().eventListener = mediaAuthCallback
        // When the client reports it is not paused, this calls the listener's onPause, which runs
        // syncPlayingState(false, false) because isPageResumed is already true.
        if (!AppMediaClient.getInstance().isPaused) {
            playbackListener.onPause()
        }
    }

    /**
     * The pay-banner check runs on the IO dispatcher in the view model's scope. The list is
     * redrawn at once, without waiting for that check.
     */
    fun reloadData() {
        if (!isAdded) return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.showLessonPayBanner()
        }
        unitAdapter.notifyDataSetChanged()
    }

    /** 付费内容解锁后刷新单元列表的锁定状态 */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshUnits() {
        unitAdapter.notifyDataSetChanged()
    }

    /** 会员/授权状态可能在其它页面改变，重新计算并刷新列表 */
    fun refreshMembershipState() {
        if (!isAdded) return
        // Computes the permission again from the view model's grant before redrawing, so a change
        // made on another page shows here.
        viewModel.hasAuthFlag = MembershipManager.checkPermission(viewModel.grant)
        reloadData()
    }

    /** 从菜单重新进入批量下载的选择状态（清掉旧的选择） */
    fun reEnterSelectState() {
        if (!isAdded) return
        // Clears the old flags before the host switches into selection mode. Each host type gets
        // its own call, and other hosts get neither.
        deselectAll()
        when (val host = activity) {
            is LessonUnitSublistActivity -> host.setSelectState(true, false)
            is LessonUnitListActivity -> host.setEditMode(true, false)
        }
    }

    /** 未开通批量下载权限时，提示并引导开通会员 */
    fun showBatchDownloadAuthDialog() {
        val host = activity ?: return
        WelderexAppUiApi.showWelderexCommonDialog(
            host,
            null,
            "批量下载为会员功能，开通会员后即可使用",
            getString(R.string.buy_as_vip),
            { dialog: DialogInterface? ->
                dialog?.dismiss()
                MembershipManager.checker.showVipDialog(viewModel.dtype, false)
            },
            getString(R.string.action_cancel)
        )
    }

    /**
     * Selection lives on the data objects: items of beanType 200 hold it themselves, items of 300
     * hold it on each child, and other items hold it on parentLessonBean. Every item is flagged
     * here, downloadable or not; downloadSelected filters them later.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        unitAdapter.data?.forEach { item ->
            when (item.beanType) {
                200 -> item.isSelected = true
                300 -> item.children?.forEach { child -> child.isSelected = true }
                else -> item.parentLessonBean?.isSelected = true
            }
        }
        unitAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deselectAll() {
        unitAdapter.data?.forEach { item ->
            when (item.beanType) {
                200 -> item.isSelected = false
                300 -> item.children?.forEach { child -> child.isSelected = false }
                else -> item.parentLessonBean?.isSelected = false
            }
        }
        unitAdapter.notifyDataSetChanged()
    }

    /**
     * 删除已选中的已下载内容，确认后执行 [onDone]。
     */
    fun confirmDeleteSelected(onDone: () -> Unit) {
        // Finds whether anything is selected at all, in any of the three storage forms; the item
        // found is used only for that null check. Here only beanType 100 reads parentLessonBean,
        // and other unknown types count as unselected.
        val selectedItem = unitAdapter.data?.firstOrNull { item ->
            when (item.beanType) {
                300 -> item.children?.firstOrNull { it.isSelected } != null
                200 -> item.isSelected
                100 -> item.parentLessonBean?.isSelected ?: false
                else -> false
            }
        }
        if (selectedItem == null) {
            WelderexAppUiApi.showToast(R.string.prompt_delete_option_empty)
            return
        }
        WelderexAppUiApi.showWelderexCommonDialog(
            requireActivity(),
            null,
            getString(R.string.prompt_delete_downloaded_confirm),
            getString(R.string.action_confirm),
            { dialog: DialogInterface? ->
                dialog?.dismiss()
                // The clear job runs only after the user confirms; onDone is handed to the job and
                // is not called here.
                launch { ClearDownloadsJob(onDone, this@LessonUnitListFragment).start() }
            },
            getString(R.string.action_cancel)
        )
    }

    /**
     * Binds one outer row per LessonSequenceInfo, with a new inner SequenceAdapter each time. The
     * two selection flags are copied into that adapter on every bind, so a change to them needs a
     * full notify to take effect.
     */
    inner class UnitAdapter : BaseBindingAdapter3<LessonSequenceInfo>(LayoutLessonUnitItemBinding::inflate, null) {

        var selectionEnabled = false
        var allSelected = false

        @SuppressLint("NotifyDataSetChanged")
        override fun convert(
            holder: BindingViewHolder,
            item: LessonSequenceInfo
        ) {
            // True only for a single-row list whose title is empty; in that case the group name
            // and arrow are hidden.
            val isAllDropDown = itemCount == 1 && item.title.isNullOrEmpty()
            val itemBinding = holder.binding as LayoutLessonUnitItemBinding
            itemBinding.tvUnitName.text =
                WelderexAppStringApi.text2Html(item.sequenceName)

            itemBinding.tvUnitName.setVisible(
                item.beanType != 100 &&
                        item.sequenceIndex == 0 &&
                        item.isChangeTypeTwo2TypeThree.not())


            itemBinding.tvUnitName.typeface = typefaceLazy.value

            itemBinding.tvSequenceName.text = item.title

            itemBinding.tvSequenceName.setVisible(item.beanType == 300 && isAllDropDown.not())

            itemBinding.tvSubTitle.setVisible(item.isChangeTypeTwo2TypeThree && item.sequenceIndex == 0 && item.beanType == 300)

            // Works out the sections shown in the inner list: the parentLessonBean alone (or
            // nothing) for beanType 100, the item itself for 200 and unknown types, and the
            // children for 300, which may be null.
            val itemData: List<BaseInfo>? = when (item.beanType) {
                100 -> {
                    item.parentLessonBean?.let { listOf(it) } ?: ArrayList<BaseInfo>()
                }
                200 -> {
                    listOf(item)
                }
                300 -> {
                    item.children
                }
                else -> {
                    listOf(item)
                }
            }

            // Takes the outer position at bind time, so the inner adapter can refer back to its
            // parent row.
            val adapter = SequenceAdapter(itemData, holder.bindingAdapterPosition)
            adapter.isSelectionEnabled = selectionEnabled
            adapter.isAllSelected = allSelected
            adapter.notifyDataSetChanged()

            itemBinding.rvSequence.adapter = adapter
            // Only rows of beanType 300 can collapse. The arrow is at 0 degrees when expanded and
            // at 180 degrees when collapsed.
            itemBinding.rvSequence.setVisible(item.isExpand || item.beanType != 300)
            val arrowDegree = if (item.isExpand) 0f else 180f
            itemBinding.ivSequenceArrow.rotation = arrowDegree
            itemBinding.ivSequenceArrow.setVisible(item.beanType == 300 && isAllDropDown.not())

            if (item.beanType == 300) {
                itemBinding.tvSequenceName.setOnDebouncedClickListener(300L, UnitExpandClick(item, this@LessonUnitListFragment, holder as welderex.hub.BindingViewHolder<LessonSequenceInfo, LayoutLessonUnitItemBinding>, this))
                // Counts the children that pass the filter, not the selected ones.
                val selectedSize = item.children?.count {
                    isVisibleForFilter(selectionEnabled, allSelected, it)
                } ?: 0
                val unSelectedSize = item.children?.count {
                    it.isSelected.not() && isVisibleForFilter(selectionEnabled, allSelected, it)
                } ?: 0
                WelderexLogApi.error(logTag, "position=${holder.bindingAdapterPosition}  unSelectedSize=$unSelectedSize")
                // 大单元全选的状态
                val hasUnDownLoadItem = item.children?.firstOrNull {
                    it.isSelected.not() && isVisibleForFilter(selectionEnabled, allSelected, it)
                }
                // A group counts as selected only when at least one child passes the filter and
                // every such child is selected. For example, with three children of which two pass
                // and both are selected, the group is selected. If none pass, the group is
                // unselected and its icon shows as disabled.
                item.isSelected = (selectedSize > 0 && (hasUnDownLoadItem == null))

                // The group checkbox is judged by the first child only.
                val isEffectiveChild = itemData?.firstOrNull()?.let { isDownloadable(it) } ?: false
                itemBinding.ivUnitSelectedStatus.setVisible(isEffectiveChild && (selectionEnabled || allSelected))
                itemBinding.ivUnitSelectedStatus.setImageResource(
                    if (item.isSelected) R.drawable.ic_rb_selected
                    else if (hasUnDownLoadItem != null) R.drawable.ic_rb_unselected
                    else R.drawable.ic_rb_disable
                )

                itemBinding.ivUnitSelectedStatus.setOnDebouncedClickListener(300L, UnitGroupSelectClick(item, this, holder))
            }
        }

        /**
         * A payload list without 1000 skips the row entirely, with no rebind. With 1000, only the
         * inner adapter is notified, so the outer row's own views keep their old state.
         */
        override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                val isNotifySequenceItemAdapter = payloads.any { it == 1000 }
                if (isNotifySequenceItemAdapter.not()) {
                    return
                }
                (holder.binding as LayoutLessonUnitItemBinding).rvSequence.adapter?.notifyDataSetChanged()
                return
            }
            // An empty payload list falls through to the base adapter's full bind.
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    /**
     * Binds one section row. Its look depends on the item's download and playback fields, plus the
     * two selection flags set by UnitAdapter.
     */
    inner class SequenceAdapter(
        list: List<BaseInfo>?,
        internal val parentPosition: Int
    ) : BaseBindingAdapter3<BaseInfo>(
        LayoutLessonSequenceItemBinding::inflate,
        list
    ) {
        var isSelectionEnabled = false
        var isAllSelected = false
        private val downloadEnabledLazy = lazy {
            viewModel
            false
        }

        override fun convert(holder: BindingViewHolder, item: BaseInfo) {
            val isDownloadable = isDownloadable(item)
            val isDownLoadEnable = isDownloadable && (isSelectionEnabled || isAllSelected)
            // The downloaded flag is worked out again on every bind from the media repository,
            // using the section id mapped through lessonMediaMap.
            item.isDownloaded = viewModel.mediaRepo.isDownloaded(viewModel.lessonMediaMap[item.id])
            (holder.binding as LayoutLessonSequenceItemBinding).run {
                tvUnitName.text = item.title
                tvUnitName.typeface = typefaceLazy.value
                context?.let {
                    tvUnitName.setTextColor(ContextCompat.getColor(it, if (item.isStartBtnStatedNormal) R.color.font_color_main else R.color.theme_color))
                }

                // Hides the divider under the last inner row.
                divider.setVisible(holder.bindingAdapterPosition < data!!.size - 1)

                ivSequenceDownloadProgress.setVisible(false)
                flMediaPlay.setVisible(item.isStartBtnStatedNormal.not())
                tvFreeTrialLesson.setVisible(false)
                // With downloadEnabledLazy false, the download-status icon starts hidden, and only
                // the FIRST_STATE branch below changes its visibility again.
                ivSequenceStartPlay.setVisible(isDownloadable && item.isStartBtnStatedNormal)
                ivSequenceDownloadStatus.setVisible(downloadEnabledLazy.value && isDownloadable)
                ivMediaPlay.run {
                    val isPlaying: Boolean = item.isStartBtnStatedNormal
                    val isPlayed: Boolean = item.isPlaying
                    val drawable: Drawable? = background
                    // The animation runs only when isStartBtnStatedNormal is false and
                    // item.isPlaying is true; otherwise a running animation is stopped.
                    if (drawable is AnimationDrawable) {
                        if (!(!isPlaying && isPlayed) && drawable.isRunning) {
                            drawable.stop()
                        } else if ((!isPlaying && isPlayed) && !drawable.isRunning) {
                            drawable.start()
                        }
                    }
                }
                // Status 0 and SECOND_STATE only change the icon. FIRST_STATE swaps the icon for a
                // progress bar that shows downloadProgress.
                when (item.downloadStatus) {
                    0 -> {
                        val isUnlocked = viewModel.isUnlocked
                        ivSequenceDownloadStatus.setImageResource(R.drawable.ic_unit_download_undone)
                    }
                    MediaManager.FIRST_STATE -> {
                        ivSequenceDownloadStatus.setVisible(false)
                        ivSequenceDownloadProgress.setVisible(true)
                        ivSequenceDownloadProgress.progress = item.downloadProgress
                    }
                    MediaManager.SECOND_STATE -> {
                        ivSequenceDownloadStatus.setImageResource(R.drawable.ic_unit_download_done)
                    }
                }
                // A downloaded item shows the done icon whatever its downloadStatus is.
                if (item.isDownloaded) {
                    ivSequenceDownloadStatus.setImageResource(R.drawable.ic_unit_download_done)
                }
                llItemView.setOnDebouncedClickListener(300L, LessonSequenceItemClickAction(holder as welderex.hub.BindingViewHolder<BaseInfo, LayoutLessonSequenceItemBinding>))
                ivSequenceStartPlay.setOnDebouncedClickListener(300L, UnitDetailClick(isDownLoadEnable, this@LessonUnitListFragment, item, this@SequenceAdapter))
                ivSequenceDownloadStatus.setOnDebouncedClickListener(300L, UnitDownloadClick(this@LessonUnitListFragment, item))

                ivStatusDownloaded.setVisible(isDownLoadEnable && item.isDownloaded)

                // In selection mode, only the checkbox and the downloaded mark are left among the
                // status views.
                if (isDownLoadEnable) {
                    ivSequenceDownloadProgress.setVisible(false)
                    ivSequenceStartPlay.setVisible(false)
                    ivSequenceDownloadStatus.setVisible(false)
                    flMediaPlay.setVisible(false)

                }
                // An item that fails the filter shows the disabled icon even when its isSelected
                // is true.
                val isVisibleForFilter = isVisibleForFilter(isSelectionEnabled, isAllSelected, item)
                ivSelectedStatus.setOnDebouncedClickListener(300L, UnitSelectClick(item, this@LessonUnitListFragment, this@SequenceAdapter))
                ivSelectedStatus.setVisible(isDownLoadEnable)
                ivSelectedStatus.setImageResource(
                        if (isVisibleForFilter.not()) R.drawable.ic_rb_disable
                        else if (item.isSelected) R.drawable.ic_rb_selected
                        else R.drawable.ic_rb_unselected
                )
            }

        }

    }

    /**
     * [downloadSelected] 将选中且未下载的内容加入下载队列。
     */
    fun downloadSelected(onDone: () -> Unit) {
        // 下载前检查权限。
        if (!MembershipManager.checkPermission(null)) return
        // Collects items that are selected, not yet downloaded and of a downloadable type, reading
        // the selection from the same three places that selectAll writes to. Items whose
        // parentLessonBean is null are skipped.
        val downloadList = ArrayList<BaseInfo>()
        unitAdapter.data?.forEach { item ->
            when (item.beanType) {
                300 -> {
                    item.children?.forEach { child ->
                        val isDownloaded = viewModel.mediaRepo.isDownloaded(viewModel.lessonMediaMap[child.id])
                        if (child.isSelected && !isDownloaded && isDownloadable(child)) downloadList.add(child)
                    }
                }
                200 -> {
                    val isDownloaded = viewModel.mediaRepo.isDownloaded(viewModel.lessonMediaMap[item.id])
                    if (item.isSelected && !isDownloaded && isDownloadable(item)) downloadList.add(item)
                }
                else -> {
                    val lessonItem = item.parentLessonBean ?: return@forEach
                    val isSelected = lessonItem.isSelected
                    val isDownloaded = viewModel.mediaRepo.isDownloaded(viewModel.lessonMediaMap[item.parentLessonBean!!.id])
                    if (isSelected && !isDownloaded && isDownloadable(item.parentLessonBean!!)) downloadList.add(item.parentLessonBean!!)
                }
            }
        }
        // onDone runs only when at least one task was queued; an empty list shows a toast and
        // stops there.
        if (downloadList.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.prompt_select_media_download_empty)
            return
        }
        downloadList.forEach { item ->
            viewModel.addDownloadTask(item)
        }
        onDone()
    }

    override fun onMediaProcessing(mediaId: String?) {
    }

    /**
     * Marks the media as SECOND_STATE and queues its row. Unlike the error and prepared callbacks,
     * it does not check the visible range. Exceptions, such as an index beyond the adapter data,
     * are only logged.
     */
    override fun onMediaStarted(currentLessonId: String?) {
        WelderexAppThreadApi.executeTask {
            runCatching {
                val index =
                    viewModel.mediaIndexMap[currentLessonId]
                        ?: -1
                if (index >= 0) {
                    val mediaBaseInfo =
                        viewModel.mediaBaseInfoMap[currentLessonId]
                    mediaBaseInfo?.downloadStatus =
                        MediaManager.SECOND_STATE
                    // A collapsed row of beanType 300 is not queued, because its inner list is
                    // hidden; the changed status shows on its next full bind.
                    val itemAtPosition = unitAdapter.data?.get(index)
                    if (
                        itemAtPosition != null &&
                        itemAtPosition.beanType == 300 &&
                        !itemAtPosition.isExpand
                    ) {
                        return@executeTask
                    }
                    enqueuePosition(index)
                }
            }.exceptionOrNull()?.let { e ->
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    override fun onMediaError(mediaId: String?, errorInfo: ErrorInfo) {
        WelderexAppThreadApi.executeTask {
            runCatching {
                // Resets the status to 0 and queues the row only if it lies within the last known
                // visible range.
                val index = viewModel.mediaIndexMap.get(mediaId) ?: -1
                if (index >= 0) {
                    viewModel.mediaBaseInfoMap.get(mediaId)?.downloadStatus = 0
                    val itemAtPosition = unitAdapter.data?.get(index)
                    if (
                        itemAtPosition != null &&
                        itemAtPosition.beanType == 300 &&
                        !itemAtPosition.isExpand
                    ) {
                        return@executeTask
                    }
                    val first = firstVisiblePosition
                    val last = lastVisiblePosition
                    if (first != null && last != null && index >= first && index <= last) {
                        enqueuePosition(index)
                    }
                }
            }.exceptionOrNull()?.let { e ->
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    override fun onMediaDownloading(progress: Int, mediaId: String?) {
        // A null mediaId returns from this method before any task is queued.
        WelderexAppThreadApi.executeTask(UnitDownloadTask(this, mediaId ?: return, progress))
    }

    override fun onMediaPrepared(mediaId: String?) {
        WelderexAppThreadApi.executeTask {
            if (mediaId.isNullOrEmpty()) {
                return@executeTask
            }
            runCatching {
                val lessonPosition =
                    viewModel.mediaIndexMap[mediaId] ?: -1
                if (lessonPosition >= 0) {
                    val mediaBaseInfo =
                        viewModel.mediaBaseInfoMap[mediaId]
                    mediaBaseInfo?.downloadStatus =
                        MediaManager.FIRST_STATE
                    // Starts the progress at 0 with FIRST_STATE, so the bound row shows an empty
                    // progress bar.
                    mediaBaseInfo?.downloadProgress = 0
                    val itemAtPosition = unitAdapter.data?.get(lessonPosition)
                    if (
                        itemAtPosition != null &&
                        itemAtPosition.beanType == 300 &&
                        !itemAtPosition.isExpand
                    ) {
                        return@executeTask
                    }

                    val first = firstVisiblePosition
                    val last = lastVisiblePosition
                    // Rows outside the visible range are not queued; they pick up the new status
                    // the next time they are bound.
                    if (first != null && last != null && lessonPosition >= first && lessonPosition <= last) {
                        enqueuePosition(lessonPosition)
                    }
                }
            }.exceptionOrNull()?.let { e ->
                WelderexLogApi.exception(logTag, e)
            }
        }
    }

    /**
     * 筛选条件：开启第一个条件时只保留未下载项，开启第二个条件时只保留已下载项。
     */
    private fun isVisibleForFilter(onlyNotDownloaded: Boolean, onlyDownloaded: Boolean, item: BaseInfo): Boolean {
        // selectionEnabled is passed as the first flag and allSelected as the second. With
        // selection on, a downloaded item fails the filter; with allSelected on, an item not yet
        // downloaded fails. If both are on, every item fails, and if neither is on, every item
        // passes.
        val isDownloaded = viewModel.mediaRepo.isDownloaded(viewModel.lessonMediaMap[item.id])
        return (!onlyNotDownloaded || !isDownloaded) && (!onlyDownloaded || isDownloaded)
    }

    /**
     * 将位置加入待刷新队列，快速滑动时跳过；已在队列中的位置移到队尾。
     */
    internal fun enqueuePosition(position: Int) {
        // Updates that arrive during a fast scroll are dropped, not deferred.
        if (isScrollingFast) {
            return
        }
        if (pendingPositions.contains(position)) {
            pendingPositions.remove(position)
        }
        pendingPositions.add(position)
    }

    /**
     * 同步当前播放状态，课程切换时先重置上一个课程的显示。
     */
    private fun syncPlayingState(isStartBtnStated: Boolean, isPlaying: Boolean) {
        // Makes sure a shared AppMediaClient exists, using a double-checked lock on its class,
        // before its media info is read.
        if (AppMediaClient.instance == null) {
            synchronized(AppMediaClient::class.java) {
                if (AppMediaClient.instance == null) {
                    AppMediaClient.instance = AppMediaClient()
                }
            }
        }
        val currentKcId = AppMediaClient.instance!!.mediaInfo?.kcId
        // When the playing lesson changes, the earlier one is first reset to (true, false). For
        // example, if "a" was playing and the client now reports "b", "a" is reset and then "b"
        // gets the new state.
        if (this.currentKcId.isNotEmpty() && this.currentKcId != currentKcId) {
            updatePlayState(this.currentKcId, true, false)
        }
        // A null kcId leaves currentKcId unchanged.
        if (currentKcId != null) {
            updatePlayState(currentKcId, isStartBtnStated, isPlaying)
            this.currentKcId = currentKcId
        }
    }

    /**
     * 根据课程 ID 更新对应节的播放状态显示。
     */
    private fun updatePlayState(kcId: String, isStartBtnStated: Boolean, isPlaying: Boolean) {
        // Maps the lesson id to its media id and then to an outer position; a missing mapping or
        // an out-of-range position ends the call quietly.
        val mediaId = viewModel.lessonMediaMap[kcId] ?: return
        val position = viewModel.mediaIndexMap[mediaId] ?: -1
        if (position >= 0) {
            val lessonBean = unitAdapter.data?.getOrNull(position) ?: return
            val sequenceInfo: BaseInfo? = when (lessonBean.beanType) {
                200 -> {
                    lessonBean
                }
                300 -> {
                    // For a group row, the section is looked up among the children by id; if none
                    // matches, nothing is changed.
                    lessonBean.children?.firstOrNull { it.id == kcId } ?: return
                }
                else -> {
                    lessonBean.parentLessonBean
                }
            }
            if (sequenceInfo != null) {
                // Skips the notify when nothing changed, because the progress callback calls this
                // on every tick.
                if (sequenceInfo.isStartBtnStatedNormal == isStartBtnStated && sequenceInfo.isPlaying == isPlaying) {
                    return
                }
                sequenceInfo.isStartBtnStatedNormal = isStartBtnStated
                sequenceInfo.isPlaying = isPlaying
                // A notify with no payload rebinds the whole outer row, inner adapter included.
                unitAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 媒体授权受限时的处理。
     */
    inner class MediaAuthCallback : AppMediaClient.MediaEventListener {
        override fun onSourceChanged(info: AppMediaInfo?) {
        }

        override fun onCourseChanged(sessionId: String?, trackId: String?) {
        }

        /**
         * For this app type and grant, the host activity shows its purchase dialog. Otherwise, a
         * grant list that contains the view model's authKey shows the pay banner on
         * LessonUnitListActivity hosts, and any other list is passed to MembershipManager.
         */
        override fun onAuthDenied(grant: Array<String>?) {
            LogHelper.appendAndLog(
                StringBuilder().append(logTag).append(" onAuthLimited() grant="),
                grant?.joinToString(","),
                WelderexLogApi
            )
            if (WelderexAppEnvApi.atypeId == 8027 && viewModel.grant == "5116") {
                if (activity is LessonUnitListActivity) {
                    (activity as? LessonUnitListActivity)?.showPurchaseDialog(grant?.firstOrNull())
                } else if (activity is LessonUnitSublistActivity) {
                    (activity as? LessonUnitSublistActivity)?.showPurchaseDialog()
                }
            } else if (grant != null) {
                if (grant.contains(viewModel.authKey)) {
                    val unitListActivity = activity as? LessonUnitListActivity
                    if (unitListActivity != null) {
                        MembershipManager.checkPermission(null, ShowLessonPayBannerAction(unitListActivity))
                    }
                } else {
                    MembershipManager.handleGrant(grant)
                }
            }
        }

        override fun onInfoLoaded(info: AppMediaInfo?) {
        }

    }

    /**
     * 页面可见时根据播放事件刷新列表中的播放状态。
     */
    inner class PlaybackStateListener : AppMediaClient.PlayerListener {
        /**
         * Each event maps to a fixed pair: start and progress give (false, true), pause and error
         * give (false, false), stop gives (true, false). Events are ignored while the page is not
         * resumed, and onResume syncs the state again.
         */
        override fun onStart() {
            if (isPageResumed) {
                syncPlayingState(false, true)
            }
        }
        override fun onCompletion() {
        }
        override fun onPause() {
            if (isPageResumed) {
                syncPlayingState(false, false)
            }
        }
        override fun onStop() {
            if (isPageResumed) {
                syncPlayingState(true, false)
            }
        }
        override fun onProgress(current: Long?, max: Long?) {
            if (isPageResumed) {
                syncPlayingState(false, true)
            }
        }
        override fun onBuffering() {
        }
        override fun onMediaChanged(mediaInfo: AppMediaInfo) {
        }
        override fun onError3(errorCode: Int?, errorMsg: CharSequence?) {
            if (isPageResumed) {
                syncPlayingState(false, false)
            }
        }
    }

    /**
     * Used by both adapters and by downloadSelected to decide which sections get download and
     * selection controls.
     */
    companion object {
        // 类型 0、1 的内容可下载
        @JvmStatic
        fun isDownloadable(item: BaseInfo): Boolean {
            // Any other type, including unknown ones, counts as not downloadable.
            return item.type == 0 || item.type == 1
        }
    }
}
