// Views of layout layout_dialog_font_setting by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_font_setting

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.radio_group: RadioGroup get() = requireView().findViewById(R.id.radio_group)
