// Views of layout layout_dialog_word_book_sort by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_word_book_sort

import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
