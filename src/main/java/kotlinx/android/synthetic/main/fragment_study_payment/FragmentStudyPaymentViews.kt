// Views of layout fragment_study_payment by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_study_payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.cv_buy_bottom: View get() = requireView().findViewById(R.id.cv_buy_bottom)
val Fragment.img_detail_play: ImageView get() = requireView().findViewById(R.id.img_detail_play)
val Fragment.ll_book_detail_login: View get() = requireView().findViewById(R.id.ll_book_detail_login)
val Fragment.ll_detail_play: View get() = requireView().findViewById(R.id.ll_detail_play)
val Fragment.ll_price: View get() = requireView().findViewById(R.id.ll_price)
val Fragment.ll_vip_price: View get() = requireView().findViewById(R.id.ll_vip_price)
val Fragment.tv_detail_play: TextView get() = requireView().findViewById(R.id.tv_detail_play)
val Fragment.tv_login_tip: TextView get() = requireView().findViewById(R.id.tv_login_tip)
val Fragment.tv_price: TextView get() = requireView().findViewById(R.id.tv_price)
val Fragment.tv_vip_price: TextView get() = requireView().findViewById(R.id.tv_vip_price)
