// Views of layout layout_dialog_word_book_sort by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_word_book_sort.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val View.fab_close: FloatingActionButton get() = findViewById(R.id.fab_close)
val View.ll_loading: LinearLayout get() = findViewById(R.id.ll_loading)
val View.recycle_view_edit: RecyclerView get() = findViewById(R.id.recycle_view_edit)
val View.tv_title: TextView get() = findViewById(R.id.tv_title)
