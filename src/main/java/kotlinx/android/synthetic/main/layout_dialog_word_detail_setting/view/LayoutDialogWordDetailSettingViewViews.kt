// Views of layout layout_dialog_word_detail_setting by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_word_detail_setting.view

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

val View.fab_close: FloatingActionButton get() = findViewById(R.id.fab_close)
val View.ll_dict_sort: View get() = findViewById(R.id.ll_dict_sort)
val View.radio_group_font: RadioGroup get() = findViewById(R.id.radio_group_font)
val View.recycle_view: RecyclerView get() = findViewById(R.id.recycle_view)
val View.scrollView: ScrollView get() = findViewById(R.id.scrollView)
val View.switch_lingjian: CompoundButton get() = findViewById(R.id.switch_lingjian)
val View.switch_shiyi: CompoundButton get() = findViewById(R.id.switch_shiyi)
val View.tv_dict_sort: TextView get() = findViewById(R.id.tv_dict_sort)
val View.word_theme_type_tab: SegmentTabLayout get() = findViewById(R.id.word_theme_type_tab)
