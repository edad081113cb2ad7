/*
 * Waits 200 ms, suspending without blocking, then asks the keyboard API to show the keyboard for
 * the given input.
 */
package welderex.hub

import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi
import kotlinx.coroutines.delay

/**
 * 延时 200 毫秒后显示虚拟键盘
 *
 * @param inputView 需要显示键盘的输入框视图
 */
suspend fun showKeyboardAfterDelay(inputView: EditText) {
    delay(200L)
    WelderexAppKeyboardApi.showKeyboard(inputView)
}
