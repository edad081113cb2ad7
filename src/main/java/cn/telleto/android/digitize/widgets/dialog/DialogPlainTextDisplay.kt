/*
 * Dialog that shows a plain text passed in its arguments under "bundle_text" through data binding,
 * with a floating close button.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.databinding.FragmentDialogPlainTextDisplayBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import kotlin.Triple
import welderex.hub.setClickListener

class DialogPlainTextDisplay : BaseVmDbDialogFragment<BaseViewModel, FragmentDialogPlainTextDisplayBinding>() {

    override fun bindLayoutId(): Int {
        return R.layout.fragment_dialog_plain_text_display
    }

    /**
     * No window size triple is supplied for this dialog.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initView() {
    }

    override fun setupListeners() {
    }

    override fun initData() {
        // Without the text argument the dialog closes itself at once and the click listener below
        // is never set.
        val text = arguments?.getString("bundle_text")
            ?: run {
                this@DialogPlainTextDisplay.dismiss()
                return
            }

        binding.setText(text.toString())

        binding.fabClose.setClickListener {
            dismiss()
        }
    }
}
