/*
 * Deletes the given OCR translation history entries for the current logged-in user, then reloads
 * the history list. The delete runs in the caller's coroutine. The reload with
 * LoadOcrHistoryCoroutine is launched on the view model's own scope on the IO dispatcher, so it
 * does not depend on the caller's scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearHistoryCoroutine(
    private val viewModel: OcrHistoryViewModel,
    private val infos: List<OcrTranslationInfo>
) {
    suspend fun CoroutineScope.run() {
        val historyDao: TranslationHistoryDao = viewModel.historyDao
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        WelderexOcrPpModule.getPhotoTextSearchListener()
        // Entries are matched by path, and the reload below is launched only after this call
        // returns.
        historyDao.deleteInfos(uid, "", infos.map { info -> info.path }.toMutableList())
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            with(LoadOcrHistoryCoroutine(viewModel)) { run() }
        }
    }
}
