// Views of layout layout_dialog_move_collection_lib_substance by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_move_collection_lib_substance

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.add_collection_btn: TextView get() = requireView().findViewById(R.id.add_collection_btn)
val Fragment.add_icon: ImageView get() = requireView().findViewById(R.id.add_icon)
val Fragment.cancel_btn: TextView get() = requireView().findViewById(R.id.cancel_btn)
val Fragment.collection_list: RecyclerView get() = requireView().findViewById(R.id.collection_list)
val Fragment.none_of_collection: TextView get() = requireView().findViewById(R.id.none_of_collection)
val Fragment.sure_btn: TextView get() = requireView().findViewById(R.id.sure_btn)
