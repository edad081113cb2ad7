/*
 * Runs background work for subclasses: launchTask checks connectivity, raises isLoading, runs the
 * suspend action and passes its result to onResult, logging results and failures under a tag taken
 * from the runtime class name.
 */
package welderex.hub

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseLaunchViewModel : TaggedViewModel() {

    /**
     * Lazy, so the subclass name is read once, on first use.
     */
    private val tagLazy = lazy { javaClass.simpleName }

    val TAG: String by tagLazy

    val isLoading = mutableStateOf(false) // 加载状态，默认为false

    /**
     * 封装了colroutine的简单补充
     * @param onStart 开始任务回调
     * @param onResult 结果回调
     * @param action 定义任务逻辑
     */
    fun <T> launchTask(
        onStart: (() -> Unit)? = null,
        onResult: ((T) -> Unit)? = null,
        action: suspend CoroutineScope.() -> T,
    ): Job {
        
        // This whole block, onStart and onResult included, runs on the IO dispatcher, and the job
        // is cancelled when the view model is cleared.
        return viewModelScope.launch(Dispatchers.IO) {
            // 检查网络是否可用
            if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {

                WelderexAppUiApi.showToast(AppBaseApplication.getInstance().getString(R.string.pay_module_no_network))
                // With no network, onStart is skipped and isLoading keeps its prior value.
                return@launch
            }
            onStart?.invoke() // 开始loading等等
            isLoading.value = true
            runCatching {
                action().also {
                    WelderexLogApi.error(TAG, "$it")
                }
            }.onSuccess {
                isLoading.value = false
                onResult?.invoke(it)
            }.onFailure {
                // A failure clears the flag and is logged; onResult is not called.
                isLoading.value = false
                WelderexLogApi.error(TAG, "$it")
            }


        }
    }


}
