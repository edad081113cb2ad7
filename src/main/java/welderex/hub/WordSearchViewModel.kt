/*
 * Holds the caches and LiveData for a word-search screen, covering content, toolbar, detail,
 * results and text. It records learning content under the module's dtype. It serves fulu content
 * from an in-memory cache or else a dictionary lookup. Suggestion JSON is built by a new
 * WordSearchViewModel2 on each call.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.log.api.WelderexLogApi

class WordSearchViewModel : BaseViewModel() {

    companion object {
        val TAG: String by lazy { WordSearchViewModel::class.java.simpleName }

        fun getCodeValue(code: String): Int {

            val goodCode: String

            // Only the part before the first underscore is matched. For example, "fla02_x" becomes
            // "fla02" and yields 813, and an unknown prefix yields 0.
            goodCode = if (code.contains("_"))
                code.substring(0, code.indexOf("_", 0))
            else
                code

            when (goodCode) {
                "fla01" -> return 817
                "fla02" -> return 813
                "fla03" -> return 812
                "fla04" -> return 811
            }
            return 0
        }
    }

    var moduleIntroInfo: HomeModuleInfo.HomeModuleIntroInfo? = null
    var moduleDtype: String? = null
    val fuluCache = LinkedHashMap<String, Any>()
    val dataCache = LinkedHashMap<String, Any>()
    val contentLiveData = MutableLiveData<FuluContentInfo>()
    val toolbarConfigLiveData: MutableLiveData<BaseToolbarConfig> = MutableLiveData(BaseToolbarConfig())
    val detailLiveData: MutableLiveData<FuluContentInfo> = MutableLiveData()

    /**
     * Starts as (false, "") so observers get a value before any real result arrives.
     */
    val resultLiveData: MutableLiveData<PairValue<Boolean, String>> = MutableLiveData(PairValue(false, ""))

    var state = 114
    var enabled = true
    // 是否显示中文释义（附录辨析）
    var showChinese = true

    val textLiveData = MutableLiveData<String>()
    val flagLiveData = MutableLiveData(false)

    val listLiveData = MutableLiveData<List<String>>()

    fun reportContent(content: String?) {
        if (content == null)
            return

        // The intro info's dtype takes priority over moduleDtype, and if both are null nothing is
        // saved.
        val dtype = moduleIntroInfo?.dtype ?: moduleDtype
        dtype?.let { LearningRecordDb.saveLearningInfo(it, content) }
    }

    fun getFuluContent(key: String): FuluContentInfo? {
        // A cached value is cast back to FuluContentInfo. On a miss, the content is loaded with
        // the ".fulu" suffix and returned without being put into fuluCache.
        return if (fuluCache[key] != null)
            fuluCache[key] as FuluContentInfo?
        else {
            getCikuDataByKey(
                FuluContentInfo::class.java,
                key,
                ".fulu",
                17204
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(TAG, "WordSearchViewModel cache onCleared()")
    }


    /** 建议页本地请求 getsuggdict.php 的返回：本地词库中各 uwid 的词条数据（WordSearchViewModel2.assembleSuggDetailJson） */
    fun getSuggestDictJson(qs: List<String>): String = WordSearchViewModel2().assembleSuggDetailJson(ArrayList(qs))
}
