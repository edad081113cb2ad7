/*
 * Clears the voice history, then passes the current loading value to postValueCoroutine on an IO
 * coroutine in the view model's scope.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TranslationHistoryClearJob(
    private val viewModel: TtsPlayViewModel
) {
    fun run() {
        viewModel.voiceHistoryDao.clear()
        // Read before the launch; an unset value counts as false.
        val isLoading: Boolean = viewModel.loading.value ?: false
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            postValueCoroutine(viewModel, isLoading)
        }
    }
}
