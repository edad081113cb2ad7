// Views of layout activity_font_size_layout by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_font_size_layout

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.rc_font_size_setting: RecyclerView get() = findViewById(R.id.rc_font_size_setting)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
