/*
 * Full-screen dialog for editing the recognized text as one block. It uses the host activity's
 * RecognitionViewModel, so it sees the same contentList the compare page shows. Dismissing and
 * saving are handled by the listeners wired in initViews.
 */
package com.welderex.lib.ocr

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentTranslateEditBinding
import welderex.hub.DialogDismissListener2
import welderex.hub.RecognitionViewModel
import welderex.hub.SaveClickListener
import welderex.hub.ToastUtil
import kotlin.Triple

class TranslationTextEditDialogFragment : AppBaseViewBindingDialogFragment<FragmentTranslateEditBinding>() {

    internal val viewModel by activityViewModels<RecognitionViewModel>()

    override fun initData() {
        viewModel.contentList.observe(viewLifecycleOwner) {
            // Items are joined one per line, and a null content becomes an empty line: "a", null,
            // "b" gives "a\n\nb". If the joined text is blank or only whitespace, the dialog shows
            // a toast and finishes the host activity rather than showing an empty editor.
            val content = it.joinToString(separator = "\n") { i -> i.content.orEmpty() }
            if (content.trim().isNotEmpty()) {
                binding.etText.setText(content)
            } else {
                ToastUtil.showFragmentToast(this, getString(R.string.ocr_compare_empty))
                activity?.finish()
            }
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        //全屏
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener(DialogDismissListener2(this, 3))
        binding.tvEditFinish.setOnClickListener(SaveClickListener(binding, this))
    }

}
