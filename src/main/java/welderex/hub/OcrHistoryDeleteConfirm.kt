/*
 * Serves as a dialog click callback, taking the dialog as Any? and casting it to DialogInterface.
 * The checked adapter items are collected on the calling thread before the IO coroutine starts.
 */
package welderex.hub

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 确认删除：关闭对话框，在 IO 线程删除选中的记录，并结束加载状态
 */
class OcrHistoryDeleteConfirm(private val activity: OcrHistoryActivity) : (Any?) -> Unit {

    override fun invoke(dialog: Any?) {
        (dialog as DialogInterface?)?.dismiss()

        val model: OcrHistoryViewModel = activity.viewModel
        // A null item list becomes an empty list, so the coroutine still launches, with an empty
        // selection.
        val checkedItems = activity.adapter.items?.filter { it.checked } ?: emptyList()
        model.viewModelScope.launch(Dispatchers.IO) { with(ClearHistoryCoroutine(model, checkedItems)) { run() } }
        // Loading is cleared right after the launch, without waiting for the deletion to finish.
        activity.viewModel.isLoading.postValue(false)
    }
}
