package welderex.hub

import android.view.View
import com.welderex.lib.ocr.TranslationTextEditDialogFragment
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentTranslateEditBinding

/**
 * 编辑完成：编辑框按行拆回对照列表（第 i 行对应第 i 项，保留原有译文），然后关闭编辑框
 */
class SaveClickListener(
    private val binding: FragmentTranslateEditBinding,
    private val fragment: TranslationTextEditDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val old = fragment.viewModel.contentList.value.orEmpty()
        val lines = binding.etText.text?.toString().orEmpty().split("\n").filter { it.isNotBlank() }
        if (lines.isNotEmpty()) {
            fragment.viewModel.convertedResult.value = lines.mapIndexed { index, line ->
                TranslationChatContentInfo().apply {
                    content = line
                    translation = old.getOrNull(index)?.translation ?: ""
                }
            }
        }
        fragment.dismiss()
    }
}
