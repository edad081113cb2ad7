/*
 * Base class for text-compare adapters built on BaseBindingAdapter. It fixes the item layout and
 * holds an optional item callback, which stays null until a caller sets it.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.lib.ocr.OcrTextCompareActivity

abstract class TextCompareBaseAdapter<M, B : ViewDataBinding>(context: OcrTextCompareActivity) :
    BaseBindingAdapter<M, B>(context) {
    val layoutRes = R.layout.layout_text_compare_item
    var callback: TextCompareItem.Callback? = null
}
