// Views of layout fragment_text_recognition by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_text_recognition

import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.cameraLeftView: View get() = requireView().findViewById(R.id.cameraLeftView)
val Fragment.img_english_press: CardView get() = requireView().findViewById(R.id.img_english_press)
val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.iv_english_flash: View get() = requireView().findViewById(R.id.iv_english_flash)
val Fragment.iv_english_switch: View get() = requireView().findViewById(R.id.iv_english_switch)
val Fragment.iv_flash: ImageView get() = requireView().findViewById(R.id.iv_flash)
val Fragment.iv_target: ImageView get() = requireView().findViewById(R.id.iv_target)
val Fragment.layout_bottom: View get() = requireView().findViewById(R.id.layout_bottom)
val Fragment.layout_english_bottom: View get() = requireView().findViewById(R.id.layout_english_bottom)
val Fragment.mySurfaceView: SurfaceView get() = requireView().findViewById(R.id.mySurfaceView)
val Fragment.selectView: ImageView get() = requireView().findViewById(R.id.selectView)
val Fragment.tv_english_press: TextView get() = requireView().findViewById(R.id.tv_english_press)
val Fragment.tv_tip: TextView get() = requireView().findViewById(R.id.tv_tip)
val Fragment.content: FrameLayout get() = requireView().findViewById(R.id.content)
