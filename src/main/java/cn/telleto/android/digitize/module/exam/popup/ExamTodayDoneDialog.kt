package cn.telleto.android.digitize.module.exam.popup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.databinding.LayoutExamAllDoneDialogBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.DialogActionListener
import welderex.hub.DialogDismissListener2
import welderex.hub.HashMixer
import welderex.hub.StatsViewModel
import kotlin.Triple
import kotlinx.coroutines.delay

/**
 * Dialog that shows the star count passed in arguments, using window params -1, -1 and 0.7. The
 * next button gets DialogDismissListener2 and the share button gets DialogActionListener, each
 * created with this dialog and 0. initData stores the HashMixer instance in oDBUtil.
 */
@StabilityInferred(parameters = 0)
class ExamTodayDoneDialog : BaseVmDbDialogFragment<StatsViewModel, LayoutExamAllDoneDialogBinding>() {

    var oDBUtil: HashMixer? = null

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(-1, -1, 0.7f)
    }

    override fun bindLayoutId(): Int = R.layout.layout_exam_all_done_dialog

    override fun initView() {
    }

    override fun initData() {
        oDBUtil = HashMixer.get()
    }

    override fun bindViews() {
        // requireArguments throws if the dialog has no arguments; a missing "extra_stars_count"
        // shows 0 stars.
        val stars: Int = requireArguments().getInt("extra_stars_count", 0)
        binding.apply {
            this.stars = stars
            btnResultNext.setOnClickListener(DialogDismissListener2(this@ExamTodayDoneDialog, 0))
            btnResultShare.setOnClickListener(DialogActionListener(this@ExamTodayDoneDialog, 0))
        }

        lifecycleScope.launchWhenCreated {
            delay(600L)
        }
    }
}
