package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.database.OcrDatabaseRepository
import com.huawei.hms.mlsdk.text.MLText
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
public class PhotoEditViewModel : TaggedViewModel() {
    val tag: String = "PhotoEditViewModel"
    @JvmField val loading = MutableLiveData<Boolean>()
    /**
     * saving starts true, while saved and editing start false.
     */
    val saving  = MutableLiveData(true)
    val saved   = MutableLiveData(false)
    val editing = MutableLiveData(false)
    /** 相机已打开过（DialogClickListener3：再次点击时关闭页面） */
    @JvmField
    val cameraShown = MutableLiveData(false)
    var mlText: MLText? = null
    var firstLoad = true
    var recognizedText: String? = null
    /**
     * The DAO is opened on first access, not when the view model is created.
     */
    val historyDao by lazy { OcrDatabaseRepository.roomDatabase.ocrHistoryDao() }
    /**
     * Stored under key "00002", with true as the default.
     */
    var autoSave by OcrSharedPreferenceApi("00002", true)

    fun startAutoSave() {
        // Back to the capture state the view model starts in (saving true, saved false); the
        // original coroutine body (AutoSaveCoroutine) is lost, this is the reconstruction.
        viewModelScope.launch {
            saving.postValue(true)
            saved.postValue(false)
        }
    }

    /**
     * Translates the recognized blocks in one batch (BatchTranslator: the text of a block is
     * its wordIndex looked up in [wordLabels]) and hands the blocks, with `translated` filled,
     * to [callback] on the main thread.
     */
    fun mergeDicTranslations_suspend(
        blocks: List<OcrTextBlock>,
        callback: (List<OcrTextBlock>) -> Unit,
        wordLabels: List<String>,
    ) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            runCatching {
                BatchTranslator(blocks, callback, java.util.Vector(wordLabels)).translate()
            }.onFailure {
                com.welderex.log.api.WelderexLogApi.exception(tag, it)
                callback(blocks)
            }
        }
    }
}
