// Views of layout layout_list_empty by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_list_empty.view

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val View.tv_empty: TextView get() = findViewById(R.id.tv_empty)
