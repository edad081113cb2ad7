// Views of layout activity_review_index by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_review_index

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.iv_toolbar_right1: ImageView get() = findViewById(R.id.iv_toolbar_right1)
val Activity.tv_toolbar_left1: TextView get() = findViewById(R.id.tv_toolbar_left1)
val Activity.vp_review_index: ViewPager2 get() = findViewById(R.id.vp_review_index)
