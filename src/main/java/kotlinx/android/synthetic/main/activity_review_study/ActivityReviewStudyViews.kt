// Views of layout activity_review_study by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_review_study

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.btn_review_result_continue: View get() = findViewById(R.id.btn_review_result_continue)
val Activity.btn_review_result_master: View get() = findViewById(R.id.btn_review_result_master)
val Activity.btn_review_result_nay: View get() = findViewById(R.id.btn_review_result_nay)
val Activity.btn_review_result_sure: View get() = findViewById(R.id.btn_review_result_sure)
val Activity.iv_review_autoplay: ImageView get() = findViewById(R.id.iv_review_autoplay)
val Activity.iv_review_close: View get() = findViewById(R.id.iv_review_close)
val Activity.rv_review_show_list: RecyclerView get() = findViewById(R.id.rv_review_show_list)
val Activity.tv_review_show_page: TextView get() = findViewById(R.id.tv_review_show_page)
