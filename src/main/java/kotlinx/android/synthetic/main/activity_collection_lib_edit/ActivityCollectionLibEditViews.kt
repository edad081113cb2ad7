// Views of layout activity_collection_lib_edit by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_collection_lib_edit

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.substance_rv: RecyclerView get() = findViewById(R.id.substance_rv)
val Activity.tv_toolbar_left1: TextView get() = findViewById(R.id.tv_toolbar_left1)
val Activity.tv_toolbar_right1: TextView get() = findViewById(R.id.tv_toolbar_right1)
val Activity.tv_toolbar_right2: TextView get() = findViewById(R.id.tv_toolbar_right2)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
