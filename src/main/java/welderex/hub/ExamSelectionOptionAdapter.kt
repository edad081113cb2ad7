package welderex.hub

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutExamSelectionChipBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ExamOptionEntity

/**
 * 测验选择题的选项列表。选中后按对错着色：正确为绿底，错误为红底，未选中为白底灰边。
 * defLang 为释义语言（7 显示中文释义，其他显示英文释义）。
 */
class ExamSelectionOptionAdapter(context: Context) :
    BaseBindingAdapter4<LayoutExamSelectionChipBinding, ExamOptionEntity>(context, R.layout.layout_exam_selection_chip) {

    var defLang: Int = 0

    /** 同 items */
    val data: List<ExamOptionEntity>? get() = items

    override fun onBindItem(binding: LayoutExamSelectionChipBinding, item: ExamOptionEntity, holder: RecyclerView.ViewHolder) {
        binding.setData(item)
        binding.setLanguageType(defLang)
        binding.setSelection(item.checked)
        val right = item.answer == 1
        when {
            !item.checked -> {
                binding.setBgColor(Color.WHITE)
                binding.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_stroke_not_select))
            }
            right -> {
                binding.setBgColor(ContextCompat.getColor(mContext, R.color.lesson_quiz_image_option_bg_right))
                binding.setStrokeColor(ContextCompat.getColor(mContext, R.color.lesson_quiz_right))
            }
            else -> {
                binding.setBgColor(ContextCompat.getColor(mContext, R.color.lesson_quiz_image_option_bg_wrong))
                binding.setStrokeColor(ContextCompat.getColor(mContext, R.color.lesson_color_red))
            }
        }
        binding.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_main))
        binding.executePendingBindings()
    }
}
