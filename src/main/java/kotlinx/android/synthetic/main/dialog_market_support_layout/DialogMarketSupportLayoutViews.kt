// Views of layout dialog_market_support_layout by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_market_support_layout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
val Fragment.market_support_cancel_btn: TextView get() = requireView().findViewById(R.id.market_support_cancel_btn)
val Fragment.market_support_sure_btn: TextView get() = requireView().findViewById(R.id.market_support_sure_btn)
val Fragment.market_support_title: TextView get() = requireView().findViewById(R.id.market_support_title)
