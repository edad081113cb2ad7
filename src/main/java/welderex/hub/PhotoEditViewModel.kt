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
    val loading = MutableLiveData<Boolean>()
    /**
     * saving starts true, while saved and editing start false.
     */
    val saving  = MutableLiveData(true)
    val saved   = MutableLiveData(false)
    val editing = MutableLiveData(false)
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
        // Cancelled along with viewModelScope when the view model is cleared.
        viewModelScope.launch(block = AutoSaveCoroutine(this))
    }
}
