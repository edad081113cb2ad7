// Views of layout fragment_word_page by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_word_page

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout

val Fragment.free_word_to_buy: TextView get() = requireView().findViewById(R.id.free_word_to_buy)
val Fragment.ll_activate: View get() = requireView().findViewById(R.id.ll_activate)
val Fragment.ll_loading: LinearLayout get() = requireView().findViewById(R.id.ll_loading)
val Fragment.rc_recommend_word: RecyclerView get() = requireView().findViewById(R.id.rc_recommend_word)
val Fragment.swip_content_view: SwipeToLoadLayout get() = requireView().findViewById(R.id.swip_content_view)
val Fragment.swipe_target: FrameLayout get() = requireView().findViewById(R.id.swipe_target)
val Fragment.tv_activate: TextView get() = requireView().findViewById(R.id.tv_activate)
val Fragment.tv_loading: TextView get() = requireView().findViewById(R.id.tv_loading)
val Fragment.tv_reload: TextView get() = requireView().findViewById(R.id.tv_reload)
