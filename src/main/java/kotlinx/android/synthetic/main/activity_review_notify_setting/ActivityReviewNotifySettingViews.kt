// Views of layout activity_review_notify_setting by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_review_notify_setting

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.ll_notify_time: View get() = findViewById(R.id.ll_notify_time)
val Activity.slip_btn: CompoundButton get() = findViewById(R.id.slip_btn)
val Activity.tv_notify_time: TextView get() = findViewById(R.id.tv_notify_time)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
