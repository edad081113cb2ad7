/*
 * Waits 200 ms without blocking, then shows the keyboard for input.
 */
package welderex.hub

import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi
import kotlinx.coroutines.delay

internal suspend fun showKeyboardDelayed(input: EditText) {
    delay(200)
    WelderexAppKeyboardApi.showKeyboard(input)
}
