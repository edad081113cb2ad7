/*
 * Back action: navigates up when a previous back-stack entry exists and the input text is
 * non-empty; otherwise, even with a null navController, it finishes the activity if there is one.
 */
package welderex.hub

import android.app.Activity
import androidx.navigation.NavHostController

class BackClickHandler(
    private val navController: NavHostController?,
    private val viewModel: AiReadingViewModel,
    private val activity: Activity?
) : () -> Unit {
    override fun invoke() {
        if (navController?.previousBackStackEntry != null && !viewModel.inputText.value.isNullOrEmpty()) {
            navController.navigateUp()
        } else {
            // 没有返回栈或者输入框内容为空时，关闭当前页面
            (activity)?.finish()
        }
    }
}
