/*
 * Runs a card review session for the book id passed in the launching intent, showing one word card
 * at a time in a horizontal, snapping RecyclerView. initViews wires the layout manager, adapter,
 * touch listener and autoplay toggle, and initData4 loads the word list on the IO dispatcher and
 * observes it to refresh the cards, page counter and pronunciation. The know, don't-know and
 * continue buttons all funnel into continueInCoroutine, which advances viewModel.position and
 * keeps the adapter's own position in step, or opens ExamResultShareActivity after the last card.
 * The companion's startFlipAnimation turns a card's item view about its centre and stores the
 * running animation on the activity so that a second flip cannot start over one still in progress.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.transition.Explode
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingConfig
import welderex.hub.DialogHelper
import welderex.hub.FlipAnimation
import welderex.hub.ItemChildClickHandler
import welderex.hub.LearningViewModel
import welderex.hub.ReviewCardAnimationListener
import welderex.hub.ReviewTouchListener
import welderex.hub.throttleFirstClick
import kotlinx.android.synthetic.main.activity_review_study.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ReviewStudyActivity : BaseBindingActivity() {

    val viewModel: LearningViewModel by lazy {
        ViewModelProvider(this).get(LearningViewModel::class.java)
    }
    /**
     * Pivot of the flip, recomputed from the item view's size on every startFlipAnimation call.
     */
    internal var centerX: Int = 0
    internal var centerY: Int = 0
    private var layoutManager: ReviewLayoutManager? = null
    internal var cardAdapter: ReviewStudyCardAdapter? = null

    private var flipAnimation: FlipAnimation? = null
    internal val flipDuration = 600

    internal var autoPlayJob: Job? = null
    internal var exitJob: Job? = null
    /**
     * Latest advance started by continueInCoroutine; it is checked so that a second advance cannot
     * overlap one still running.
     */
    private var continueJob: Job? = null


    /**
     * 自定义触摸监听器
     */
    private val touchListener = ReviewTouchListener()

    override fun getLayoutId(): Int = 0

    override fun initViews() {
        // The same Explode transition is used for both entering and re-entering this window.
        val fade = Explode()
        val window = window
        window.enterTransition = fade
        window.reenterTransition = fade

        layoutManager = ReviewLayoutManager(this@ReviewStudyActivity)
        cardAdapter = ReviewStudyCardAdapter(this@ReviewStudyActivity, ArrayList(), viewModel)
        rv_review_show_list.layoutManager = layoutManager
        // The snap helper settles a fling on a single card rather than between two.
        LinearSnapHelper().attachToRecyclerView(rv_review_show_list)
        cardAdapter?.also {
            it.bindToRecyclerView(rv_review_show_list)
            //默认展示 单词卡
            it.setCardType(ReviewStudyCardAdapter.CardType.TYPE_WORD)
        }
        //添加一个触摸监听
        rv_review_show_list.setOnTouchListener(touchListener)

        iv_review_autoplay.setOnClickListener {
            viewModel.toggleAutoPlay()
            // The icon follows the state after toggling: mute when autoplay is off, voice when it
            // is on.
            iv_review_autoplay.setImageResource(
                if (!viewModel.isAutoPlay()) R.drawable.trumpet_mute
                else R.drawable.trumpet_voice
            )
            cardAdapter?.setAutoPlay(viewModel.isAutoPlay())
            // Refreshes every bound card so that each one rebinds with the new autoplay flag.
            cardAdapter?.notifyDataSetChanged()

            //如果没有静音, 那么就播放正确的单词声音
            if (viewModel.isAutoPlay()) {
                CardUtils.playPronunciationList(
                    this@ReviewStudyActivity,
                    cardAdapter?.getItem(viewModel.position)?.pron ?: arrayListOf()
                )
            }
        }

        cardAdapter?.listener = object : ReviewStudyCardAdapter.PronounceListener {
            override fun onPronounceSelected(uwid: String, pronounceList: ArrayList<cn.telleto.android.digitize.pojo.DictWord.DictPronounce>) {
                // Callbacks from a card other than the current one, or while autoplay is off, are
                // ignored, so only the visible word is spoken.
                if (cardAdapter?.getItem(viewModel.position)?.uwid == uwid && viewModel.isAutoPlay()) {
                    viewModel.playSoundByList(this@ReviewStudyActivity, pronounceList, uwid)
                }
            }
        }

    }

    override fun initData4() {
        // A missing extra yields an empty book id, which is still stored and passed to
        // loadWordList.
        val bookId = intent.getStringExtra("extra_book_id") ?: ""
        viewModel.sourceKey = bookId
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            //加载 单词列表
            viewModel.loadWordList(bookId)
        }.start()

        // Each new list replaces the adapter data, refreshes the counter as correctCount over
        // wordsCount, and plays the pronunciation of the card at the current position.
        viewModel.wordList.observe(this) {
            cardAdapter?.setNewData(it)
            tv_review_show_page.text = getString(
                R.string.card_page,
                viewModel.correctCount,
                viewModel.wordsCount
            )
            //播放当前单词发音
            cardAdapter?.let {
                val wd = it.getItem(viewModel.position)
                it.playPronounce(0, wd?.uwid.toString())
            }
        }
        iv_review_autoplay.setImageResource(
            if (!viewModel.isAutoPlay()) R.drawable.trumpet_mute
            else R.drawable.trumpet_voice
        )
        cardAdapter?.setOnItemChildClickListener(ItemChildClickHandler(this))

        iv_review_close.setOnClickListener {
            showExitDialog()
        }

        // Shows the loading dialog first, then saves the current list on the IO dispatcher with
        // the master sort type.
        btn_review_result_master.setOnClickListener {
            showLoadingDialogById(R.string.title_loading)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                //保存正确列表
                viewModel.saveCurrentList(
                    this@ReviewStudyActivity,
                    HubConsts.SortType.SORT_MASTER_OPERATION
                )
            }
        }

        // These three buttons use throttleFirstClick, whereas the close and master buttons use
        // plain click listeners.
        btn_review_result_continue.throttleFirstClick {
            continueInCoroutine()
        }

        btn_review_result_sure.throttleFirstClick {
            markAndContinue(true)
        }

        btn_review_result_nay.throttleFirstClick {
            markAndContinue(false)
        }
    }

    /** “认识 / 不认识”：记下当前卡片的学习记录（熟悉度随之变化），再翻到下一张 */
    private fun markAndContinue(known: Boolean) {
        // withContext suspends until the record is written, so the card only advances after the
        // record is stored. If an earlier advance is still active, the record is saved but
        // continueInCoroutine returns without moving on.
        launch {
            withContext(Dispatchers.IO) { viewModel.addLearningRecord2(known) }
            continueInCoroutine()
        }
    }

    /**
     * 继续按钮点击, 防止重复点击
     * 上一个任务尚未处理结束则不再处理
     */
    fun continueInCoroutine() {
        // Guards against overlapping advances: while the previous job is active, the click is
        // dropped rather than queued.
        if (continueJob != null && continueJob!!.isActive) {
            return
        }
        continueJob = launch {
            WelderexLogApi.info(
                TAG, "btn_review_result_continue:Click correctCount = ${viewModel.correctCount} " +
                        "wordsCount = ${viewModel.wordsCount}"
            )
            // With totalWords 10, position 8 becomes 9 and that card is shown, while position 9 is
            // the last card and takes the finish branch.
            if (viewModel.position < viewModel.totalWords - 1) {
                viewModel.position += 1
                layoutManager?.scrollToPosition(viewModel.position)
                tv_review_show_page.text =
                    getString(R.string.card_page, viewModel.correctCount, viewModel.wordsCount)

                // The card type is reset to the word side, so the next card starts face up.
                cardAdapter?.let {
                    it.setCardType(ReviewStudyCardAdapter.CardType.TYPE_WORD)
                    val newPosition = it.viewModel.position
                    val oldPosition = it.position
                    // When the adapter still holds the old index, for example 3 while the view
                    // model is at 4, both items are notified so that the old card and the new card
                    // both rebind with the new position.
                    if (oldPosition != newPosition) {
                        it.position = newPosition
                        it.notifyItemChanged(oldPosition)
                        it.notifyItemChanged(newPosition)
                    }
                    val wd = it.getItem(it.viewModel.position)
                    it.playPronounce(0, wd?.uwid.toString())
                }

            } else {
                // On the last card the list is hidden, "all" is posted, and the result screen
                // opens with the same book id before this activity finishes.
                appDependencies?.messageData?.postValue("all")
                rv_review_show_list.visibility = View.GONE
                val intent = Intent()
                intent.setClass(this@ReviewStudyActivity, ExamResultShareActivity::class.java)
                intent.putExtra("extra_book_id", viewModel.sourceKey)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * 显示退出对话框
     *
     */
    fun showExitDialog() {
        // Only the positive button finishes the activity, but any button dismisses the dialog.
        DialogHelper.showConfirmDialog(
            this,
            getString(R.string.title_prompt),
            getString(R.string.review_exit_tip),
            getString(R.string.title_confirm),
            DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish()
                }
                dialog?.dismiss()
            })
    }

    override fun getBindingConfig(): BindingConfig =
        BindingConfig(R.layout.activity_review_study, viewModel)

    /**
     * Back presses go through the same confirmation as the close icon instead of leaving at once.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    /**
     * 自定义LinearLayoutManager，用于控制是否允许水平滚动
     *
     * @param context 当前上下文
     */
    private inner class ReviewLayoutManager(context: Context) :
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

        /**
         * RecyclerView是否可以水平滚动
         */
        private val horizontalScrollEnabled = true

        /**
         * The field is fixed at true, so horizontal scrolling is always allowed.
         */
        override fun canScrollHorizontally(): Boolean {
            return horizontalScrollEnabled
        }
    }

    /**
     * 复习 单词卡翻转动画
     */
    companion object {

        /**
         * Does nothing when no view is laid out for the position. For a 300×400 item the pivot is
         * (150, 200), and the card turns from 0 to 90 degrees about it.
         */
        @JvmStatic
        fun startFlipAnimation(
            activity: ReviewStudyActivity,
            position: Int,
            isMaster: Boolean,
            mn: () -> Unit
        ) {
            val firstViewPosition = activity.layoutManager?.findViewByPosition(position)
            firstViewPosition?.let { itemView ->
                activity.centerX = itemView.width / 2
                activity.centerY = itemView.height / 2

                val wordFrontView =
                    activity.cardAdapter?.getViewByPosition(position,
                        R.id.ll_review_card_word_content)
                val translationBackView =
                    activity.cardAdapter?.getViewByPosition(position,
                        R.id.ll_review_card_define_content)
                val wordAcquaintView =
                    activity.cardAdapter?.getViewByPosition(position, R.id.tv_review_card_detail)
                // This lookup's result is not kept and is not passed to the listener.
                activity.cardAdapter?.getViewByPosition(position, R.id.ll_study_mark_content)
                //处理动画监听器
                val cardAnimationListener = ReviewCardAnimationListener(
                    activity,
                    wordFrontView,
                    translationBackView,
                    wordAcquaintView,
                    itemView,
                    isMaster,
                    mn
                )

                // Returns before a new animation is created when a flip has started and not ended,
                // so a running flip is never replaced mid-turn.
                val previousFlip = activity.flipAnimation
                if (previousFlip?.hasStarted() == true && previousFlip.hasEnded() == false) {
                    return
                }

                activity.flipAnimation = FlipAnimation(
                    0.0f,
                    90.0f,
                    activity.centerX,
                    activity.centerY,
                    activity.flipDuration,
                    true
                ).apply {
                    //设置动画执行的时间
                    duration = 300

                }

                // Fill-after holds the card at its end angle once the animation finishes, instead
                // of letting it snap back to 0 degrees.
                activity.flipAnimation?.setFillAfter(true)

                // The accelerate interpolator makes the turn start slowly and speed up toward 90
                // degrees.
                activity.flipAnimation?.interpolator = AccelerateInterpolator()
                // The listener gets the front, back and detail views along with isMaster, so it
                // receives the animation's start and end callbacks with all of the card's views.
                activity.flipAnimation?.setAnimationListener(cardAnimationListener)
                //动画正在执行时不重复启动
                if (!(activity.flipAnimation?.hasStarted() == true &&
                            activity.flipAnimation?.hasEnded() == false)
                ) {
                    itemView.startAnimation(activity.flipAnimation)
                }

            }
        }
    }
}
