package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.exam.activity.WordExamActivity

/** 测验设置弹窗关闭后重新读取设置，题目页按新设置显示 */
class ExamSettingDismissListener(private val activity: WordExamActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.viewModel.examSetting.postValue(activity.viewModel.loadExamSetting())
    }
}
