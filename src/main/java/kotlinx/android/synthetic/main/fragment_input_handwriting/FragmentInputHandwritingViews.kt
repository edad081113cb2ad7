// Views of layout fragment_input_handwriting by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_input_handwriting

import android.widget.ImageView
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.ocr.widget.AppHandWritingBoardView

val Fragment.hand_canvas: AppHandWritingBoardView get() = requireView().findViewById(R.id.hand_canvas)
val Fragment.iv_backspace: ImageView get() = requireView().findViewById(R.id.iv_backspace)
val Fragment.recycle_view: RecyclerView get() = requireView().findViewById(R.id.recycle_view)
val Fragment.rg_language: RadioGroup get() = requireView().findViewById(R.id.rg_language)
