package welderex.hub

import android.content.DialogInterface

/** 对话框的取消按钮：关闭对话框 */
class DialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
