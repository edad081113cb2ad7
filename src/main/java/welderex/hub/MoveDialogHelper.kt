package welderex.hub

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.welderex.collection.ui.dialog.DialogMoveCollectionSubstance

/**
 * 打开“移动/复制到收藏夹”弹窗（收藏模块的移动页使用）。
 */
object MoveDialogHelper {
    /**
     * copyMode 为 true 时复制，否则移动；activity 为空时不显示并返回 null。
     */
    fun create(
        activity: FragmentActivity?,
        type: Int,
        fid: Int,
        copyMode: Boolean,
        move: ArrayList<String>
    ): DialogMoveCollectionSubstance? {
        if (activity == null) return null
        // 复制一份列表，调用方之后的改动不影响弹窗参数
        val moveCopy = ArrayList<String>(move)
        val dialog = DialogMoveCollectionSubstance()
        dialog.arguments = Bundle().apply {
            putInt("type", type)
            putInt("fid", fid)
            putBoolean("mode", copyMode)
            putStringArrayList("move", moveCopy)
        }
        dialog.show(activity.supportFragmentManager, "DialogMoveCollectionSubstance")
        return dialog
    }
}
