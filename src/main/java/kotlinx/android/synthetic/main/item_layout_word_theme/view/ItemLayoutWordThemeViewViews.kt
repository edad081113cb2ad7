// Views of layout item_layout_word_theme by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_layout_word_theme.view

import android.view.View
import android.widget.RadioButton
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val View.rb_select: RadioButton get() = findViewById(R.id.rb_select)
