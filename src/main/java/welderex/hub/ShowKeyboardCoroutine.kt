/*
 * Waits 200 ms before showing the keyboard; if cancelled during the wait, it never shows.
 */
package welderex.hub

import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi
import kotlinx.coroutines.delay

class ShowKeyboardCoroutine(
    private val editText: EditText
) {
    suspend operator fun invoke(): Unit {
        delay(200)
        WelderexAppKeyboardApi.showKeyboard(editText)
    }
}
