/*
 * Runs a word exam as ViewPager2 pages. It reads the mode and book id from the intent, loads
 * quizzes into the view model on the IO dispatcher, and renders them through the pager adapter.
 * Observers on view-model LiveData keep the adapter list, the adapter's touch-listener state, the
 * pager position and the status bar colour in step. Page selection writes back to currentIndex and
 * currentQuiz, which closes the loop. A phase above 5, or an index past the list, opens the
 * result-share screen and closes this one.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.exam.popup.ExamSettingBottomDialog
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.databinding.ActivityWordExamBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DialogHelper
import welderex.hub.ExamQuizPagerAdapter
import welderex.hub.ExamSettingDismissListener
import welderex.hub.ExamViewModel
import welderex.hub.SaveLearningRecord
import welderex.hub.LoadExamQuizCoroutine
import welderex.hub.HideOnClickListener2
import welderex.hub.StatusBarHelper
import welderex.hub.StoredProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class WordExamActivity : BaseVmDbActivity<ExamViewModel, ActivityWordExamBinding>() {
    /**
     * Replaced in initData4 by the intent extra and may become null there; it is forwarded
     * unchanged to the result screen.
     */
    var studyMode: String? = "new"
    /**
     * Built once, on first use. A refresh from the touch listener sends "" through a conflated
     * channel to ScrollHintFunction, with the activity as scope, and then recalculates the
     * navigation flag.
     */
    val quizAdapter: ExamQuizPagerAdapter by lazy {
        ExamQuizPagerAdapter(this).apply {
            val hintAction = createChannelPipe(
                this@WordExamActivity,
                ScrollHintFunction(this@WordExamActivity)
            )
            this.touchListener.refreshAction = ExamPageRefresher(hintAction, this@WordExamActivity)
        }
    }
    /**
     * Second name for the same lazily built adapter, assigned to the layout binding in initViews.
     */
    val adapter: ExamQuizPagerAdapter
        get() = quizAdapter

    override fun initData4() {
        studyMode = intent.getStringExtra("extra_study_new")
        val uwid = intent.getStringExtra("extra_book_id")
        // Only the exact string "new" selects new-word mode; a missing extra gives null, so review
        // quizzes are loaded.
        val new = studyMode == "new"
        viewModel.apply {
            currentUwid = uwid.orEmpty()
            studyNew.postValue(new)
            viewModelScope.launch(Dispatchers.IO) {
                // 新学模式出新词题，否则出复习题
                LoadExamQuizCoroutine(uwid.orEmpty(), new, this@apply)(this)
            }
        }
    }

    override fun initViews() {
        binding.apply {
            vm = viewModel
            click = ClickHandler()
            adapter = this@WordExamActivity.adapter
            vpExamPages.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val quizInfo = viewModel.quizList.value?.get(position)
                    quizInfo?.also {
                        // Phase 6 or higher marks the end and opens the result screen instead of
                        // updating page state.
                        if (it.phase > 5) {
                            openResultShare()
                        } else {
                            viewModel.pageMode.set(it.phase)
                            viewModel.currentIndex.postValue(position)
                            viewModel.currentQuiz.postValue(it)
                            updateNavigationState(it)
                            // The uwid is used as a string key. While it stays absent from
                            // questionCache, each selection of a phase-1 page loads the question
                            // and, if one is returned, saves a learning record on IO.
                            if (it.phase == 1 && !viewModel.questionCache.containsKey("${it.uwid}")) {
                                val q = viewModel.loadQuestion(it.phase, "${it.uwid}")
                                q?.also {
                                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                                        SaveLearningRecord(q, true, viewModel)()
                                    }
                                }
                            }
                        }
                        // This runs after either branch, but a phase above 5 never matches here.
                        if (it.phase == 1 || it.phase == 2) {
                            val phase = it.phase
                            // Counter delegated to StoredProperty under a key built from the
                            // phase, starting at 0.
                            var showCount: Int by StoredProperty("137_$phase", 0)
                            // the guide is shown at most twice per phase
                            if (showCount < 2 && guideShownPhases.indexOfKey(phase) < 0) {
                                binding.flExamGuideContent.visibility = View.VISIBLE
                                binding.ivExamGuide.setImageResource(
                                    if (phase == 1) R.drawable.ic_guide_course else R.drawable.ic_guide_course2
                                )
                                guideShownPhases.put(phase, showCount)
                                showCount += 1
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    WelderexLogApi.info(
                        logTag,
                        "onPageScrollStateChanged:${state}"
                    )
                    // Swiping is blocked only while the pager settles. The refreshing observer
                    // also writes this flag, and whichever runs last decides it.
                    binding.vpExamPages.isUserInputEnabled =
                        state != ViewPager2.SCROLL_STATE_SETTLING
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // When the pager is idle, the flag is recomputed from the stored index,
                        // using 0 if none has been posted.
                        val position = viewModel.currentIndex.value ?: 0
                        val quizInfo = viewModel.quizList.value?.get(position)
                        quizInfo?.also {
                            updateNavigationState(it)
                        }
                    }
                }
            })
            flExamGuideContent.setOnClickListener(HideOnClickListener2())
        }
    }

    /**
     * Maps a phase to the count it had when its guide was shown; it lives only as long as this
     * activity instance.
     */
    val guideShownPhases = SparseIntArray()

    override fun bindLayoutId() = R.layout.activity_word_exam

    override fun initView() {
        viewModel.apply {
            quizList.observe(this@WordExamActivity) { list ->
                if (adapter.quizInfos.isNullOrEmpty()) {
                    list.firstOrNull()?.let { pageMode.set(it.phase) }
                }
                adapter.quizInfos = list
                adapter.notifyDataSetChanged()
            }
            flagState.observe(this@WordExamActivity) {
                // true maps to state 1 and false to state 2; updateNavigationState feeds this
                // through flagState.
                adapter.touchListener.state = if (it) 1 else 2
            }
            submitting.observe(this@WordExamActivity) {
                if (it) {
                    adapter.touchListener.state = 4
                } else {
                    // When submitting ends, the flagState mapping is restored, and an unset flag
                    // counts as true, giving state 1.
                    val enabled = flagState.value ?: true
                    adapter.touchListener.state = if (enabled) 1 else 2
                }
            }
            currentIndex.observe(this@WordExamActivity) { index ->
                if (adapter.quizInfos.isNullOrEmpty() == false) {
                    if (index < adapter.quizInfos?.size ?: 0) {
                        val oldIndex = binding.vpExamPages.currentItem
                        // The pager is moved only when the index differs, so an index posted by
                        // onPageSelected does not scroll again.
                        if (index != oldIndex) {
                            binding.vpExamPages.setCurrentItem(index)
                        }
                    } else {
                        openResultShare()
                    }
                }
            }
            examSetting.observe(this@WordExamActivity) {
                // A null setting or nightMode that is not true gets the exam background colour.
                StatusBarHelper.setStatusBarColor(this@WordExamActivity,
                    if (it?.nightMode == true) ContextCompat.getColor(this@WordExamActivity, R.color.base_gray)
                    else ContextCompat.getColor(this@WordExamActivity, R.color.bg_color_exam))
            }
            refreshing.observe(this@WordExamActivity) {
                binding.vpExamPages.isUserInputEnabled = !it
            }
        }
    }

    fun updateNavigationState(quizInfo: ExamQuizInfo) {
        // The flag is true for any phase-1 quiz, or when pendingQuizzes holds an entry with the
        // same uwid and phase. For example, uwid 7 in phase 2 is true if (7, 2) is pending and
        // false if only (7, 3) is.
        if (quizInfo.phase == 1
            || viewModel.pendingQuizzes.any { it.uwid == quizInfo.uwid && it.phase == quizInfo.phase }
        ) {
            viewModel.flagState.postValue(true)
        } else {
            viewModel.flagState.postValue(false)
        }
    }

    fun openResultShare() {
        // The result screen receives the same extra keys that initData4 reads, and this activity
        // closes right after starting it.
        appDependencies?.messageData?.postValue(viewModel.currentUwid)
        startActivity(Intent().apply {
            setClass(this@WordExamActivity, ExamResultShareActivity::class.java)
            putExtra("extra_book_id", viewModel.currentUwid)
            putExtra("extra_study_new", studyMode)
        })
        closeActivity()
    }

    /**
     * Created on first access; its dismissal is handled by ExamSettingDismissListener.
     */
    val settingDialog: Dialog by lazy {
        val dialog = ExamSettingBottomDialog(this)
        dialog.apply {
            setOnDismissListener(ExamSettingDismissListener(this@WordExamActivity))
        }
    }

    /**
     * Bound to the layout as click, exposing this activity to binding expressions.
     */
    inner class ClickHandler {
        val activity: WordExamActivity get() = this@WordExamActivity
    }

    fun confirmExit() {
        DialogHelper.showMessageDialog(this,
            getString(R.string.title_prompt),
            getString(R.string.review_exit_tip),
            getString(R.string.title_confirm),
            callback = { dialog: DialogInterface?, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    closeActivity()
                }
                dialog?.dismiss()
            })
    }

    override fun onBackPressed() {
        // Back hides the guide if it is showing and always asks before exiting; super is not
        // called, so back never closes the screen directly.
        if (binding.flExamGuideContent.visibility == View.VISIBLE) {
            binding.flExamGuideContent.visibility = View.GONE
        }
        confirmExit()
    }

    /**
     * Same view-id cache as in ExamStartSplitActivity; missing views are not stored.
     */
    val viewCache = mutableMapOf<Int, View>()
    override fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }
}

/**
 * 经 Channel 在 scope 中依次执行 action；连续触发时只保留最新一次，避免提示重复弹出
 */
private fun createChannelPipe(scope: CoroutineScope, action: (String) -> Unit): (String) -> Unit {
    val channel = Channel<String>(Channel.CONFLATED)
    // The channel is never closed here, so the loop ends only when the scope is cancelled.
    scope.launch {
        for (value in channel) {
            action(value)
        }
    }
    // trySend does not suspend; a value that has not been consumed yet is overwritten, and the
    // send result is ignored.
    return { value -> channel.trySend(value) }
}
