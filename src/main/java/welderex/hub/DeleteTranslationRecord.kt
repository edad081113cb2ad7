/*
 * Deletes one translation history entry, matched by the current user's uid, the environment's
 * atypeId as text and the entry's content. The delete is called on the calling thread, and only
 * the reload is launched on the IO dispatcher.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.bean.AiTranslationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteTranslationRecord(
    private val viewModel: AiHomeViewModel,
    private val info: AiTranslationInfo
) {
    fun run() {
        viewModel.historyDao.deleteInfo(
            WelderexAppAccountApi.getCurrentLoginUserUid(),
            WelderexAppEnvApi.atypeId.toString(),
            info.content
        )
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadData()
        }
    }
}
