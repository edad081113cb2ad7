package welderex.hub

import cn.telleto.android.digitize.module.exam.popup.ExamSettingBottomDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.chip.ChipGroup

/** 练习设置的释义语言：中文 chip 为 7，英文 chip 为 8；关闭对话框时随设置一起保存 */
class LanguageCheckedListener(private val dialog: ExamSettingBottomDialog) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val info = dialog.binding.info ?: return
        when (checkedId) {
            R.id.chip_exam_lang_cn -> info.defLang = 7
            R.id.chip_exam_lang_en -> info.defLang = 8
        }
    }
}
