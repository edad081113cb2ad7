package welderex.hub

import android.widget.EditText
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppKeyboardApi

/** 剪贴板编辑模式淡入后：输入框取得焦点，光标移到末尾并弹出软键盘 */
class DelayedShowRunnable(private val activity: ClipBoardWebActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val input = activity.findViewById<EditText>(R.id.et_paste_board_inputarea) ?: return
        input.requestFocus()
        input.setSelection(input.text?.length ?: 0)
        WelderexAppKeyboardApi.showKeyboard(input)
    }
}
