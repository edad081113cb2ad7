// Views of layout fragment_course_knowledge_point by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_course_knowledge_point

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.recycle_view: RecyclerView get() = requireView().findViewById(R.id.recycle_view)
