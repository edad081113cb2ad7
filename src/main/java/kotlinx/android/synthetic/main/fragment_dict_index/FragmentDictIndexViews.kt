// Views of layout fragment_dict_index by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_dict_index

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.QuickIndexBar

val Fragment.fl_index: View get() = requireView().findViewById(R.id.fl_index)
val Fragment.loadingViewStub: ViewStub get() = requireView().findViewById(R.id.loadingViewStub)
val Fragment.qib_index_scroller: QuickIndexBar get() = requireView().findViewById(R.id.qib_index_scroller)
val Fragment.recycle_view: RecyclerView get() = requireView().findViewById(R.id.recycle_view)
