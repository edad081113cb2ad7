// Views of layout activity_font_size_item_layout by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_font_size_item_layout.view

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val View.iv_font_size_check: View get() = findViewById(R.id.iv_font_size_check)
val View.tv_font_size: TextView get() = findViewById(R.id.tv_font_size)
