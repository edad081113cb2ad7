/*
 * Shows a word as a row of chips, where the candidate's letters become blank underlined chips to
 * be filled in. splitTextToChips rebuilds the list. onBindItem fills each item binding and
 * attaches a ClickHandler. findFirstUnderlinedIndex finds the next blank that is still unfilled.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutInputUnderlineItemBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.InputChipInfo
import java.util.ArrayList

class InputChipAdapter(context: Context) : BaseBindingAdapter4<ViewDataBinding, InputChipInfo>(context, R.layout.layout_input_underline_item) {

    /**
     * While this is null, taps on chips do nothing.
     */
    var itemClickListener: ((String, Int) -> Unit)? = null

    override fun onBindItem(
        binding: ViewDataBinding,
        item: InputChipInfo,
        holder: RecyclerView.ViewHolder
    ) {
       val withBinding = binding as LayoutInputUnderlineItemBinding
        val isLast = holder.adapterPosition == getItemCount() - 1
        withBinding.click = ClickHandler()
        withBinding.isLast = isLast

        withBinding.word = item.text
        withBinding.pos = holder.adapterPosition
        // 动态控制下划线的可见性
        var needShowUnderline = item.needLine
        // A filled chip whose text KeyEncoder cannot encode never shows an underline, even when
        // needLine is set.
        if (item.text.isNotEmpty() && !KeyEncoder.isEncodable(item.text)) {
            needShowUnderline = false
        }
        withBinding.underLine = needShowUnderline
    }

    /**
     * 获取第一个下划线Chip的索引
     * @return 如果找到返回索引，否则返回-1
     */
    fun findFirstUnderlinedIndex(): Int {
        val list = items
        val size = list?.size ?: 0
        for (i in 0 until size) {
            val item = list?.get(i)
            if (item?.text.isNullOrEmpty() && item?.needLine == true) {
                return i
            }
        }
        return -1 // 未找到
    }

    fun splitTextToChips(text: String?, originalText: String?) {
        if (text.isNullOrEmpty()) return

        // Clears and refreshes the list before rebuilding it. A null or empty text returns earlier
        // and keeps the current chips.
        items = ArrayList()
        notifyDataSetChanged()

        // 1. 首先找到候选词在原始字符串中的位置
        val candidateStartIndex = originalText?.indexOf(text, 0, true)

        // Without originalText, the start is taken as 0 and the text itself is split, so all of
        // its ASCII letters become blanks.
        val originalChars = (originalText ?: text)

        // 2. 遍历原始字符串，生成 Chips
        for (i in originalChars.indices) {
            val currentChar = originalChars[i]

            // 3. 判断当前位置是否是候选词的一部分
            val isCurrentlyCandidate = i >= (candidateStartIndex ?: 0) &&
                    i < text.length + (candidateStartIndex ?: 0)

            // 4. 候选词中符合条件的字符，添加一个带下划线的空白 chip
            if (isCurrentlyCandidate && KeyEncoder.isAsciiLetter(currentChar)) {
                // The blank keeps the hidden letter as its fourth field. Non-letters inside the
                // candidate stay visible.
                addData(InputChipInfo("", true, -1, currentChar.toString()))
            }
            // 5. 否则添加字符 chip
            else {
                addData(InputChipInfo(currentChar.toString(), false, -1))
            }
        }
    }

    /** 布局绑定的点击：点字母块把该字母与位置交给 itemClickListener；退格键传 "-0-" */
    inner class ClickHandler {
        fun onItemSelected(pos: Int?, word: String?) {
            itemClickListener?.invoke(word ?: "", pos ?: -1)
        }

        fun onBackClick() {
            itemClickListener?.invoke("-0-", -1)
        }
    }
}
