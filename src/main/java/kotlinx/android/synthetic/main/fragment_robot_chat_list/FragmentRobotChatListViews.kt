// Views of layout fragment_robot_chat_list by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_robot_chat_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.rv_robot_chat_list: RecyclerView get() = requireView().findViewById(R.id.rv_robot_chat_list)
val Fragment.srl_robot_chat_loadmore: View get() = requireView().findViewById(R.id.srl_robot_chat_loadmore)
