// Views of layout fragment_word_search_history by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_word_search_history

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.history_recycleView: RecyclerView get() = requireView().findViewById(R.id.history_recycleView)
val Fragment.hotword_recycleView: RecyclerView get() = requireView().findViewById(R.id.hotword_recycleView)
val Fragment.nested_scrollview: NestedScrollView get() = requireView().findViewById(R.id.nested_scrollview)
val Fragment.floatingView: com.google.android.material.floatingactionbutton.FloatingActionButton? get() = view?.findViewById(R.id.floatingView)
