package welderex.hub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.huawei.hms.mlsdk.text.MLText
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 原文/译文对照页：把识别结果（MLText json）与译文（按块下标的 json）转为逐块的对照列表
 */
class RecognitionViewModel : ViewModel() {
    /** 当前页（语言类型） */
    var pageIndex = 0

    val convertedResult = MutableLiveData<List<TranslationChatContentInfo>>()
    val contentList: LiveData<List<TranslationChatContentInfo>>
        get() = convertedResult

    internal val gsonLazy = lazy {
        GsonBuilder()
            .registerTypeAdapter(MLText::class.java, OcrHistoryViewModel.MLTextJsonAdapter())
            .create()
    }

    /** 在 IO 线程转换，结果通过 contentList 发布 */
    fun convertTranslationResult(pageIndex: Int, mlTextJson: String?, translationJson: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            welderex.hub.convertTranslationResult(this@RecognitionViewModel, pageIndex, mlTextJson, translationJson)
        }
    }
}
