package cn.telleto.android.digitize.widgets.dialog

import kotlinx.coroutines.launch

/**
 * 在弹框的协程作用域里读取辨析数据（BianxiPageLoader）并交给页面
 */
fun bianxiCoroutine(dialog: DialogBianxiShow) {
    dialog.launch { BianxiPageLoader(dialog).load() }
}
