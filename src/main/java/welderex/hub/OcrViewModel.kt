package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.googlecode.tesseract.android.TessBaseAPI
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * 拍照/取词识别：Tesseract 识别引擎与识别模式（1 整行、2 中心单词、3 置信度最高的单词），
 * 以及识别结果里的关键词释义列表。
 */
class OcrViewModel : ViewModel() {
    /** 已缓存的语法点结果（一行一个），为空时重新请求 */
    var grammarPointCache: String? = null

    /** 已缓存的语法解析结果，为空时重新请求 */
    var grammaticalAnalysisCache: String? = null


    var tessApi: TessBaseAPI? = null

    var ocrMode: Int = 1

    // 整句翻译结果
    var translateResult: String? = null

    val keywords: MutableLiveData<List<TranslateWordDefInfo>?> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        tessApi?.let {
            it.stop()
            it.end()
        }
        tessApi = null
    }

    companion object {
        @JvmField
        val TAG: String = OcrViewModel::class.java.simpleName
    }
}
