// Views of layout activity_word_imagelist by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_word_imagelist

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout

val Activity.delete_input_btn: ImageView get() = findViewById(R.id.delete_input_btn)
val Activity.iv_toolbar_right1: ImageView get() = findViewById(R.id.iv_toolbar_right1)
val Activity.progress_toolbar: View get() = findViewById(R.id.progress_toolbar)
val Activity.search_input_layout: View get() = findViewById(R.id.search_input_layout)
val Activity.tab_layout: SlidingTabLayout get() = findViewById(R.id.tab_layout)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
val Activity.vp_imagelist: ViewPager get() = findViewById(R.id.vp_imagelist)
