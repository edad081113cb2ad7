// Views of layout activity_setting_network by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_setting_network

import android.app.Activity
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.tv_toolbar_right1: TextView get() = findViewById(R.id.tv_toolbar_right1)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
