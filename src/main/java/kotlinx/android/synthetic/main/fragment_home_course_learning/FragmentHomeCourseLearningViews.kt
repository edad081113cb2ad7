// Views of layout fragment_home_course_learning by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_home_course_learning

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.ll_course_learning_input: View get() = requireView().findViewById(R.id.ll_course_learning_input)
val Fragment.recycle_view: RecyclerView get() = requireView().findViewById(R.id.recycle_view)
val Fragment.search_btn: View get() = requireView().findViewById(R.id.search_btn)
