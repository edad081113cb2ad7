// Views of layout layout_dialog_daily_english_word_setting by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_daily_english_word_setting.view

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val View.cb_daily_source_academic: CompoundButton get() = findViewById(R.id.cb_daily_source_academic)
val View.cb_daily_source_all: AppCompatCheckBox get() = findViewById(R.id.cb_daily_source_all)
val View.cb_daily_source_cet4: CompoundButton get() = findViewById(R.id.cb_daily_source_cet4)
val View.cb_daily_source_cet6: CompoundButton get() = findViewById(R.id.cb_daily_source_cet6)
val View.cb_daily_source_different_regions: CompoundButton get() = findViewById(R.id.cb_daily_source_different_regions)
val View.cb_daily_source_different_register: CompoundButton get() = findViewById(R.id.cb_daily_source_different_register)
val View.cb_daily_source_language_study: CompoundButton get() = findViewById(R.id.cb_daily_source_language_study)
val View.cb_daily_source_oxford: CompoundButton get() = findViewById(R.id.cb_daily_source_oxford)
val View.cb_daily_source_postgraduate: CompoundButton get() = findViewById(R.id.cb_daily_source_postgraduate)
val View.cb_daily_source_scb: AppCompatCheckBox get() = findViewById(R.id.cb_daily_source_scb)
val View.cb_daily_source_subject: CompoundButton get() = findViewById(R.id.cb_daily_source_subject)
val View.fab_close: FloatingActionButton get() = findViewById(R.id.fab_close)
val View.rg_daily_word_sort: RadioGroup get() = findViewById(R.id.rg_daily_word_sort)
