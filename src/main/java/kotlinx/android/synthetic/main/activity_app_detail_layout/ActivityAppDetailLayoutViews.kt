// Views of layout activity_app_detail_layout by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_app_detail_layout

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.fl_fragment_container: FrameLayout get() = findViewById(R.id.fl_fragment_container)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.ll_switch: View get() = findViewById(R.id.ll_switch)
val Activity.tv_price: TextView get() = findViewById(R.id.tv_price)
val Activity.tv_switch_into_v6: View get() = findViewById(R.id.tv_switch_into_v6)
