// Views of layout fragment_suggestion_slice by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_suggestion_slice

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.ll_loading: LinearLayout get() = requireView().findViewById(R.id.ll_loading)
val Fragment.recycle_view: RecyclerView get() = requireView().findViewById(R.id.recycle_view)
val Fragment.tv_reload: TextView get() = requireView().findViewById(R.id.tv_reload)
val Fragment.history_recycleView: RecyclerView get() = requireView().findViewById(R.id.history_recycleView)
