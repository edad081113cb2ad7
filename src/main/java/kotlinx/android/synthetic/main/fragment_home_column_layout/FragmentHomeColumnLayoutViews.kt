// Views of layout fragment_home_column_layout by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_home_column_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.rv_home_column: RecyclerView get() = requireView().findViewById(R.id.rv_home_column)
