// Views of layout fragment_init_loading by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_init_loading

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.iv_publish_logo: ImageView get() = requireView().findViewById(R.id.iv_publish_logo)
val Fragment.tv_loading: TextView get() = requireView().findViewById(R.id.tv_loading)
