// Views of layout activity_home_main_layout by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_home_main_layout

import android.app.Activity
import android.widget.FrameLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.fl_home_content: FrameLayout get() = findViewById(R.id.fl_home_content)
