package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow

/**
 * 弹框里“没有找到相关结果”的点击：用完整的 key 打开查词页，然后关闭弹框
 */
class NoResultClickListener(private val dialog: DialogWordShow, private val key: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(dialog.requireContext(), WordSearchV5Activity::class.java)
        intent.putExtra("extra_data", WordExtraInfo(key))
        dialog.startActivity(intent)
        dialog.dismiss()
    }
}
