/*
 * Holds the character entries whose stroke-order SVGs a screen shows, plus the current selection.
 * Loading fills pinyinList either from a uwid through PinyinSvgLoadCoroutine or character by
 * character from a key; selectSvg then posts the chosen entry's key and SVG text to svgResult.
 * loadSvg reads SVG text from a dictionary when either lexicon is installed, otherwise from the
 * network.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SvgViewModel: BaseViewModel() {
  val pinyinList = MutableLiveData<List<ChinesePinyinEntity>>()
  var selectedIndex = 0
  private val loadedSvgCache = MutableLiveData<MutableMap<String, String>>()
  val svgResult: MutableLiveData<Pair<String, String>> = MutableLiveData()
  private val loadingState = MutableLiveData<Any>()
  private val enabledState = MutableLiveData(true)
  private val selectedPosition = IntObservableField(-1)
  val isDebouncing = BooleanObservableField(false)

  /**
   * 根据索引获取拼音条目并选中
   */
  fun selectSvg(index: Int) {
    // Runs on the IO dispatcher, so results go out with postValue and selectedIndex is written
    // from a background thread.
    viewModelScope.launch(Dispatchers.IO) {
      WelderexLogApi.error(TAG, "SVG选择：$index")
      // An index outside the list throws from get; a null list leads to a pair of empty strings
      // being posted.
      val pinyinEntity = pinyinList.value?.get(index)
      WelderexLogApi.error(TAG, "SVG选中：$index ${pinyinEntity?.wordKey}")
      val svg = pinyinEntity?.wordKey ?: ""
      val svgFileString = pinyinEntity?.svgFileString ?: ""
      svgResult.postValue(
        Pair(
          svg, svgFileString
        )
      )

      pinyinEntity?.wordKey

      // 更新选中索引
      selectedIndex = index
    }
  }

  /** 词条（uwid）每个字的笔顺 */
  suspend fun loadPinyinByUwid(uwid: String) = PinyinSvgLoadCoroutine(this, uwid).loadPinyinSvgs()

  /** 词（key）每个字的笔顺，找不到 svg 的字加标记 */
  fun loadPinyinByKey(key: String) {
    // Each Char of the key becomes one entry, so "ab" yields two; noSvgFlag marks characters whose
    // SVG came back null or empty.
    pinyinList.postValue(key.map {
      ChinesePinyinEntity(it.toString(), "").apply {
        svgFileString = loadSvg(it.toString())
        noSvgFlag = svgFileString.isNullOrEmpty()
      }
    })
  }

  companion object {
    // 从本地词库加载SVG，词库未安装时从网络获取
    fun loadSvg(wordKey: String): String? {
      // An empty key skips every lookup and returns null, as does a null dictionary.
      if (wordKey.isNotEmpty()) {
        val dictionary: LexiconDict? =
          if (WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict_17204.svg")) {
            FontManager.getInstance()
          .getDictionaryForDevice("17204", ".svg", false)
            } else if (WelderexAppLexiconApi.isLexiconHasInstall("oxford_learnerdict.svg")){
            FontManager.getInstance()
          .getDictionaryForDevice("17204", ".svg", false)
            } else {
              return NetworkApiRepo.networkRequests.getSvg(wordKey, true)
            }
        dictionary?.let {
          return it.searchByKey2(wordKey)
        }
      }
      return null
    }
  }

}
