/*
 * Dialog callback that dismisses the dialog when one is given, then clears the voice history on
 * the IO dispatcher and calls postValueCoroutine with the current loading flag.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.VoiceTranslationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 启动清除任务的点击事件处理器
 * 1. 关闭当前对话框
 * 2. 在 IO 线程中执行清除操作
 */
class VoiceDialogDismissAction(
    private val activity: VoiceTranslationActivity
) : Function1<DialogInterface?, Unit> {
    override fun invoke(model: DialogInterface?) {
        // 1. 关闭确认对话框
        if (model != null) {
            model.dismiss()
        }

        // 2. 在 IO 线程中执行清除操作
        val viewModel = activity.viewModel
        // The job runs in viewModelScope, so it outlives the dialog and stops only when the view
        // model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.voiceHistoryDao.clear()
            postValueCoroutine(viewModel, viewModel.loading.value ?: false)
        }
    }
}
