// Views of layout layout_create_review_plan by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_create_review_plan.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

val View.btn_review_edit_cancle: MaterialButton get() = findViewById(R.id.btn_review_edit_cancle)
val View.btn_review_edit_confirm: MaterialButton get() = findViewById(R.id.btn_review_edit_confirm)
val View.btn_review_edit_delete: MaterialButton get() = findViewById(R.id.btn_review_edit_delete)
val View.cg_create_plan_order: ChipGroup get() = findViewById(R.id.cg_create_plan_order)
val View.chip_plan_order_asc: Chip get() = findViewById(R.id.chip_plan_order_asc)
val View.chip_plan_order_book: Chip get() = findViewById(R.id.chip_plan_order_book)
val View.chip_plan_order_desc: Chip get() = findViewById(R.id.chip_plan_order_desc)
val View.chip_plan_order_random: Chip get() = findViewById(R.id.chip_plan_order_random)
val View.et_review_edit_source_remain: EditText get() = findViewById(R.id.et_review_edit_source_remain)
val View.iv_close: ImageView get() = findViewById(R.id.iv_close)
val View.scroll_edit_plan: ScrollView get() = findViewById(R.id.scroll_edit_plan)
val View.tv_dialog_title: TextView get() = findViewById(R.id.tv_dialog_title)
val View.tv_review_edit_source_limit: EditText get() = findViewById(R.id.tv_review_edit_source_limit)
val View.tv_review_edit_source_remain: TextView get() = findViewById(R.id.tv_review_edit_source_remain)
val View.tv_review_edit_title: TextView get() = findViewById(R.id.tv_review_edit_title)
