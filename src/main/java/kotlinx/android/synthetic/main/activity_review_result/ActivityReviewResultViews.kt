// Views of layout activity_review_result by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_review_result

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.haibin.calendarview.CalendarView

val Activity.btn_result_share: View get() = findViewById(R.id.btn_result_share)
val Activity.calendarView: CalendarView get() = findViewById(R.id.calendarView)
val Activity.cardView2: View get() = findViewById(R.id.cardView2)
val Activity.imageView: ImageView get() = findViewById(R.id.imageView)
val Activity.iv_review_close: View get() = findViewById(R.id.iv_review_close)
val Activity.iv_review_share_image: ImageView get() = findViewById(R.id.iv_review_share_image)
val Activity.linearLayout: LinearLayout get() = findViewById(R.id.linearLayout)
val Activity.ll_bottom_btns: View get() = findViewById(R.id.ll_bottom_btns)
val Activity.ll_result_today: View get() = findViewById(R.id.ll_result_today)
val Activity.ll_review_percent_conetnt: View get() = findViewById(R.id.ll_review_percent_conetnt)
val Activity.ll_review_question_result: View get() = findViewById(R.id.ll_review_question_result)
val Activity.tv_result_subtitle: TextView get() = findViewById(R.id.tv_result_subtitle)
val Activity.tv_result_title: TextView get() = findViewById(R.id.tv_result_title)
val Activity.tv_review_days_count: TextView get() = findViewById(R.id.tv_review_days_count)
val Activity.tv_review_local_time: TextView get() = findViewById(R.id.tv_review_local_time)
val Activity.tv_review_percent_count: TextView get() = findViewById(R.id.tv_review_percent_count)
val Activity.tv_review_right_count: TextView get() = findViewById(R.id.tv_review_right_count)
val Activity.tv_review_today_count: TextView get() = findViewById(R.id.tv_review_today_count)
val Activity.tv_review_today_name: TextView get() = findViewById(R.id.tv_review_today_name)
val Activity.tv_review_words_count: TextView get() = findViewById(R.id.tv_review_words_count)
