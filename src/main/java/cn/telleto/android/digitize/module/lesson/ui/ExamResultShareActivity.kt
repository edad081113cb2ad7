/*
 * Shows the result page after a study or review session, with a share button that opens the
 * channel dialog. initViews sets up the calendar, the close and share buttons and the dialog;
 * initData4 then reads the intent extras and picks one of two modes. Without an image path it
 * loads data through the ViewModel and, on each reviewResults emission, fills the counts,
 * percentage, calendar marks, title and month label. With an image path it hides the summary views
 * and shows that image file instead.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.ColorfulMonthView
import cn.telleto.android.digitize.widgets.EnglishWeekBar
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.CalendarDate
import welderex.hub.ReviewViewModel
import welderex.hub.ShareQrCallback
import welderex.hub.ViewClickHandler
import welderex.hub.ViewClickRouter
import welderex.hub.setVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_review_result.*
import kotlinx.coroutines.launch

/**
 *
 * 考试结果分享
 */
class ExamResultShareActivity : BaseActivity() {
    /**
     * Created in initViews, so reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var shareDialog: ShareChannelBottomDialog
    @JvmField internal var thumbnailBitmap: Bitmap? = null
    @JvmField internal var shareBitmap: Bitmap? = null
    @JvmField internal var watermarkBitmap: Bitmap? = null
    // 分享图是否已生成（分享按钮只生成一次）
    @JvmField internal var shareImageGenerated = false
    /**
     * Set from the intent; empty or null selects the data-loading mode in initData4.
     */
    @JvmField internal var imagePath: String? = null
    /**
     * Both hold color resource ids, not color ints; ContextCompat.getColor resolves them where a
     * real color is needed.
     */
    private val themeColor = R.color.theme_color
    private val normalColor = R.color.color_review_normal
    /**
     * Fetched on first use from a provider scoped to this activity, so later reads return the same
     * instance.
     */
    internal val viewModel: ReviewViewModel by lazy {
        ViewModelProvider(this).get(ReviewViewModel::class.java)
    }
    @JvmField internal val defaultId = "0"

    internal lateinit var bookId: String
    override fun getLayoutId(): Int {
        return R.layout.activity_review_result
    }

    override fun initViews() {
        calendarView.setMonthView(ColorfulMonthView::class.java)
        calendarView.setWeekBar(EnglishWeekBar::class.java)
        calendarView.setOnMonthChangeListener { year, month ->
            // 翻月时更新年月标题
            tv_review_local_time.text = String.format(Locale.getDefault(), "%d年%02d月", year, month)
        }
        iv_review_close.setOnClickListener(ViewClickRouter(this, 1))
        // The share button appears only when isWechatInstalled or isQQInstalled returns true.
        btn_result_share.setVisible(
            WelderexAppShareApi.isWechatInstalled()
                    || WelderexAppShareApi.isQQInstalled()
        )
        btn_result_share.setOnClickListener(ViewClickHandler(this, 1))
        shareDialog = ShareChannelBottomDialog(this)
        shareDialog.listener = ShareQrCallback(this)
    }

    override fun initData4() {
        // A missing extra gives an empty book id rather than null.
        bookId = intent.getStringExtra("extra_book_id") ?: ""
        // Only the exact value "new" selects the new-study texts; anything else, including a
        // missing extra, means review.
        val newStudy = intent.getStringExtra("extra_study_new") == "new"
        imagePath = intent.getStringExtra("extra_image_path")

        // For books that pass the quiz-mode check, the heading and subtitle switch between the
        // new-study and review strings.
        if (viewModel.isCETVocabularyQuizModeSupported(bookId)) {
            tv_review_today_name.text =
                if (newStudy) getString(R.string.review_result_today_new)
                else getString(R.string.review_result_today_review)
            tv_result_subtitle.text =
                if (newStudy) getString(R.string.review_result_title_new)
                else getString(R.string.review_result_title_review)
        }

        if (TextUtils.isEmpty(imagePath)) {
            iv_review_share_image.visibility = View.GONE
            // The observer registered next fills the page each time reviewResults emits.
            viewModel.loadData(bookId, { launch { } }, newStudy)

            viewModel.reviewResults.observe(this, Observer {
                val bookType = viewModel.bookEntity.bookType
                val dtype = viewModel.bookEntity.dtype
                // Both question rows start hidden here; only a non-empty dtype passing the
                // quiz-mode check below shows them again.
                if (bookType == 2) {
                    ll_review_question_result.visibility = View.GONE
                    ll_review_percent_conetnt.visibility = View.GONE
                } else {
                    ll_review_question_result.visibility = View.GONE
                    ll_review_percent_conetnt.visibility = View.GONE
                }
                if (!dtype.isNullOrEmpty() && viewModel.isCETVocabularyQuizModeSupported(dtype)) {
                    ll_review_question_result.visibility = View.VISIBLE
                    ll_review_percent_conetnt.visibility = View.VISIBLE
                }
                // Correct count over question count as a percentage, e.g. 3 of 12 gives 25.0, shown
                // as 25. With zero questions the result is NaN or Infinity, which toInt turns into
                // 0 or Int.MAX_VALUE.
                val review_percent =
                    viewModel.todayCorrectCount.toFloat() / viewModel.todayQuestionCount.toFloat() * 100
                val year = calendarView.curYear
                val month = calendarView.curMonth
                val day = calendarView.curDay
                val map = HashMap<String, CalendarDate>()
                // Each learned day becomes a map entry whose value carries the resolved theme
                // color in count, built by createSchemeDate from the day's timestamp string.
                viewModel.learnedDays.apply {
                    for (date in this) {
                        map[createSchemeDate(
                            normalColor,
                            this@ExamResultShareActivity,
                            date
                        ).toString()] =
                            createSchemeDate(
                                ContextCompat.getColor(
                                    this@ExamResultShareActivity,
                                    themeColor
                                ), this@ExamResultShareActivity, date
                            )
                    }
                }

                // Adds an entry for the calendar's current day, so today is in the map whether or
                // not it appears in learnedDays.
                map[CalendarDate().apply {
                    this.year = year
                    this.month = month
                    this.day = day
                    this.count = themeColor
                }.toString()] =
                    CalendarDate().apply {
                        this.year = year
                        this.month = month
                        this.day = day
                        this.count = ContextCompat.getColor(this@ExamResultShareActivity, themeColor)
                    }
                val questionCount = viewModel.questionCount
                val rightCount = viewModel.todayCorrectCount
                val newWordCount = viewModel.newWordCount
                val dayCount = viewModel.dayCount
                tv_review_today_count.text = questionCount.toString()
                tv_review_right_count.text = rightCount.toString()
                // toInt truncates, so 2 correct of 3 gives 66.67 and is shown as 66.
                tv_review_percent_count.text = review_percent.toInt().toString()

                // reviewFinished is checked first; when both flags are set the finished subtitle
                // wins. Either case hides today's stats.
                if (viewModel.isCETVocabularyQuizModeSupported(bookId)) {
                    if (viewModel.reviewFinished) {
                        ll_result_today.visibility = View.GONE
                        ll_review_question_result.visibility = View.GONE
                        ll_review_percent_conetnt.visibility = View.GONE
                        tv_result_subtitle.text = getString(R.string.home_book_all_master)
                    } else if (viewModel.noRemainingWords) {
                        ll_result_today.visibility = View.GONE
                        ll_review_question_result.visibility = View.GONE
                        ll_review_percent_conetnt.visibility = View.GONE
                        tv_result_subtitle.text = getString(R.string.home_book_all_new)
                    }
                }


                tv_review_words_count.text = newWordCount.toString()
                tv_review_days_count.text = dayCount.toString()
                calendarView.setSchemeDate(map)

                //日期
                val date_dd = System.currentTimeMillis()
                val date = SimpleDateFormat(
                    "yyyy年MM月",
                    Locale.getDefault()
                ).format(
                    Date(
                        date_dd
                    )
                )
                val studyBook = viewModel.bookEntity
                // Falls back to the category title when the book has none.
                val title = (studyBook.title ?: viewModel.categoryChildBean.title).toString()
                tv_result_title.text = title
                tv_review_local_time.text = date
                // The bottom buttons are hidden when isEducationalDevicesFreeApp returns true.
                ll_bottom_btns.visibility =
                    if (!WelderexAppEnvApi.isEducationalDevicesFreeApp()) View.VISIBLE else View.GONE
            })
        } else {
            // In image mode the summary views are hidden and only the given file is shown, with
            // the default cover as placeholder.
            tv_result_title.visibility = View.GONE
            imageView.visibility = View.GONE
            tv_result_subtitle.visibility = View.GONE
            linearLayout.visibility = View.GONE
            cardView2.visibility = View.GONE

            iv_review_share_image.visibility = View.VISIBLE
            WelderexAppUiApi.loadFileImage(
                iv_review_share_image,
                imagePath,
                R.drawable.cover_module_default
            )
            ll_bottom_btns.visibility =
                if (!WelderexAppEnvApi.isEducationalDevicesFreeApp()) View.VISIBLE else View.GONE
        }
    }

    override fun getStatisticLabel(): String? =
        "app_41_${getString(R.string.home_memorize_title)}"


    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * date is a count of seconds since the epoch as text, scaled to milliseconds; a
         * non-numeric string makes toLong throw NumberFormatException. Calendar.MONTH counts from
         * 0, so January is stored as 1.
         */
        private fun createSchemeDate(color: Int, activity: ExamResultShareActivity, date: String): CalendarDate = CalendarDate().apply {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date.toLong() * 1000
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH) + 1
                day = calendar.get(Calendar.DAY_OF_MONTH)
                this.count = color
            }
    }

}
