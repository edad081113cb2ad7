/*
 * Loads list data for a home scene screen on the IO dispatcher and publishes it through LiveData
 * as items, ordered section keys and a (checked, total) count pair. For wordType 1021 it groups
 * words by letter, A to Z, into header entries that hold child entries. Any other type produces
 * flat entries read from a bundled JSON asset. The current uwid is kept through a delegate, not in
 * a plain field.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SceneImageInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeSceneViewModel : BaseViewModel() {
    val itemsLive = MutableLiveData<MutableList<MultiItemEntity>?>()
    val keysLive = MutableLiveData<MutableList<String>?>()
    val selectedInfoLive = MutableLiveData<WordDiscriminationInfo>()
    /**
     * Read and written through ValueStoreDelegate under key "073", with an empty string as the
     * default.
     */
    private var curUwid: String by ValueStoreDelegate("073", "")
    val countsLive = MutableLiveData<Pair<Int, Int>>()
    private var totalWordCount = 0
    /**
     * The definition prefers the image's def, then the word's def, then "". For example, a word
     * with no image and def "x" gives "x".
     */
    fun buildDiscriminationInfo(uwid: String): WordDiscriminationInfo {

        return WordDiscriminationInfo(uwid).also {
            val dictWord = getDictWordByUwid(uwid)
            it.img = dictWord?.img
            it.word = dictWord?.word
            it.defSpannable = dictWord?.img?.def ?: dictWord?.def ?: ""
        }
    }

    /**
     * The lists and counters are created before the coroutine starts and are filled on the IO
     * thread, so the results go out with postValue.
     */
    fun loadSections(wordType: Int) {
        val orderKeys = mutableListOf<String>()
        totalWordCount = 0
        val items = mutableListOf<MultiItemEntity>()
        var sectionCheckedCount = 0
        viewModelScope.launch(Dispatchers.IO) {
            if (wordType == 1021) {
                val map = linkedMapOf<String, List<String>>()
                val applicationContext = BaseApplication.getInstance()
                for (i in 'A'.code..'Z'.code) {
                    val prefix =
                        applicationContext.getString(R.string.daily_source_prefix,
                            applicationContext.getString(R.string.image_source_type, i.toChar()))
                    // A letter whose lookup returns null gets no section. toSortedSet removes
                    // duplicate uwids and sorts them.
                    val list = getUwidListByKey(prefix, ".sugg")
                    if (null != list) {
                        map[i.toChar().toString()] = list.toSortedSet().toList()
                    }
                }
                for (index in map) {
                    val sectionItems = mutableListOf<WordDiscriminationInfo>()
                    index.value.forEach {
                        val item =
                            buildDiscriminationInfo(it).apply {
                                studyState = LearningRecordDb.hasLearningInfo("103", it)
                            }
                        // Entries without an image are dropped and do not count toward the totals.
                        if (null != item.img) {
                            sectionItems.add(item)
                        }
                    }
                    totalWordCount += sectionItems.size
                    sectionCheckedCount += sectionItems.count { it.studyState }
                    items.add(WordDiscriminationHeaderInfo(index.key).apply {
                        subItems = sectionItems
                    })
                    orderKeys.add(index.key)
                }
            } else {
                // In this branch orderKeys stays empty and totalWordCount stays 0, so the posted
                // total is 0.
                loadSceneImages().forEach {
                    items.add(WordDiscriminationInfo(it.compPic).apply {
                        this.img = DictWord.DictImageInfo().apply {
                            this.compPic = it.compPic
                            thumbNail = it.thumbNail
                        }
                        this.word = it.title
                        this.def = it.title_cn
                    })
                }
            }
            // Adds the letter-section count to the studied flat entries. In the letter branch the
            // top-level items are headers, so the second term adds nothing there. For example,
            // sections with 3 and 2 studied give 5.
            val checkedCount =
                sectionCheckedCount + items.count { it is WordDiscriminationInfo && it.studyState }
            countsLive.postValue(Pair(checkedCount, totalWordCount))
            itemsLive.postValue(items)
            keysLive.postValue(orderKeys)
        }
    }

    /**
     * A missing or empty asset gives an empty list without parsing, and the TypeToken carries the
     * generic element type to Gson.
     */
    internal fun loadSceneImages(): MutableList<SceneImageInfo> {
        return FileHelpers.FileUtil.readAssetText(BaseApplication.getInstance(), "json/scenejson.json")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                GsonProvider.provideGson()
                    .fromJson<MutableList<SceneImageInfo>>(it, object : TypeToken<MutableList<SceneImageInfo>>() {}.type)
            } ?: mutableListOf()
    }

    fun getCurUwid2(): String {
        return curUwid
    }

    fun updateCurUwid(uwid: String) {
        // Logs at error level, then stores the value through the delegate.
        WelderexLogApi.error(tag, "updateHomeSenceImage uwid=$uwid")
        curUwid = uwid

    }

    companion object {
        private val tag: String by lazy {
            HomeSceneViewModel::class.java.simpleName
        }
    }
}
