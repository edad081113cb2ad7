package welderex.hub

import android.content.Context
import androidx.annotation.StringRes

/** 对话框入口（同 DialogHelper），另有新建收藏夹的输入框 */
object DialogUtil : DialogLauncher() {
    /** 新建收藏夹：输入名称后交给 callback；descRes 为名称为空时的提示 */
    @JvmStatic
    fun showAddCollectionDialog(context: Context?, @StringRes descRes: Int?, callback: (String) -> Unit) =
        showInputDialog(context, descRes, callback)
}
