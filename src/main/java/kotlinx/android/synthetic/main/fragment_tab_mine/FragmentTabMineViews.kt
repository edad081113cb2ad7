// Views of layout fragment_tab_mine by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_tab_mine

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.buy_hint_image: ImageView get() = requireView().findViewById(R.id.buy_hint_image)
val Fragment.copyright: LinearLayout get() = requireView().findViewById(R.id.copyright)
val Fragment.divider_line_share: View get() = requireView().findViewById(R.id.divider_line_share)
val Fragment.iv_app_promotion_container: FrameLayout get() = requireView().findViewById(R.id.iv_app_promotion_container)
val Fragment.iv_banner_promotion_container: FrameLayout get() = requireView().findViewById(R.id.iv_banner_promotion_container)
val Fragment.iv_copyright: ImageView get() = requireView().findViewById(R.id.iv_copyright)
val Fragment.member_centre_ll: RelativeLayout get() = requireView().findViewById(R.id.member_centre_ll)
val Fragment.tv_about: TextView get() = requireView().findViewById(R.id.tv_about)
val Fragment.tv_feedback: TextView get() = requireView().findViewById(R.id.tv_feedback)
val Fragment.tv_grade: TextView get() = requireView().findViewById(R.id.tv_grade)
val Fragment.tv_member_centre: TextView get() = requireView().findViewById(R.id.tv_member_centre)
val Fragment.tv_member_centre_hint: TextView get() = requireView().findViewById(R.id.tv_member_centre_hint)
val Fragment.tv_setting: TextView get() = requireView().findViewById(R.id.tv_setting)
val Fragment.tv_share_to_other: TextView get() = requireView().findViewById(R.id.tv_share_to_other)
