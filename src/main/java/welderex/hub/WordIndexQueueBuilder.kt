/*
 * Builds the queue of word ids behind the index list and opens the clicked word. It collects the
 * uwid of every word under each header and stores that queue. It then finds the id to open and its
 * queue position from the clicked word's fenlei entry for the current key. On a pad inside
 * MainPadActivity the result is posted to the activity; otherwise openWordPage is called. The
 * passed list is filled and changed in place.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi

internal class WordIndexQueueBuilder(
    private val fragment: WordsIndexListFragment,
    private val list: ArrayList<String>,
    private val entity: MultiItemEntity
) {
    fun build() {
        // Only header entries add ids. Their null sub items are skipped, and every word must have
        // a non-null uwid because of the !!.
        fragment.adapter.data.forEach {
            if (it is WordIndexHeaderInfo) {
                (it as WordIndexHeaderInfo).subItems?.forEach { word ->
                    word?.let { word ->
                        list.add(word.uwid!!)
                    }
                }
            }
        }

        val clickedWord = entity as WordIndexInfo
        val uwid = clickedWord.dictWord?.uwid
        // index is -1 when the clicked word's uwid is null or is not among the header words.
        var index = list.indexOf(uwid)
        // The queue is stored before any change below, and it is stored again if an entry is
        // replaced or appended.
        WelderexAppResApi.setUwidQueue(list)

        val scrollKey = fragment.viewModel.currentKey()

        // 只取 key 中第一个 "-" 之前的部分
        val scrollKeyFormat = if (scrollKey.contains("-")) {
            scrollKey.substring(0, scrollKey.indexOf("-"))
        } else {
            scrollKey
        }
        // A key of "b-2" looks up "b" in fenlei. A null dictWord or a missing entry leaves
        // wordHead null and takes the fallback branch.
        val wordHead = clickedWord.dictWord?.fenlei?.get(scrollKeyFormat)
        val defaultUwidStr = clickedWord.dictWord?.uwid

        if (wordHead != null) {
            // For a child word (parentUwid set), aimuwid falls back to the word's own uwid. For a
            // top-level word it is whatever the entry holds, possibly null.
            val aimuwid = if (clickedWord.dictWord?.parentUwid != null) {
                wordHead.aimuwid ?: clickedWord.dictWord?.uwid
            } else {
                wordHead.aimuwid
            }
            // A child word opens its parent, so the parent's id is the one that must be in the
            // queue.
            var openUwid = if (clickedWord.dictWord?.parentUwid != null) {
                clickedWord.dictWord?.parentUwid
            } else {
                clickedWord.dictWord?.uwid
            }
            // 队列中没有要打开的词条时，用它覆盖当前 index 处的值（index 为 -1 时追加到末尾）
            if (!list.contains(openUwid)) {
                openUwid?.let {
                    if (index >= 0) {
                        list[index] = it
                    } else {
                        list.add(it)
                        index = list.size - 1
                    }
                    WelderexAppResApi.setUwidQueue(list)
                }

            } else {
                // When the id is already queued, index moves to that id's position, which can
                // differ from the clicked word's.
                index = list.indexOf(openUwid)
            }

            // The pad path posts without senseIndex. The other path also passes the entry's
            // senseindex, or an empty string when it is null.
            if (DeviceUtils.isPad(BaseApplication) && fragment.activity is MainPadActivity) {
                val wordExtraInfo = WordExtraInfo(openUwid)
                wordExtraInfo.auto_uwid = aimuwid
                wordExtraInfo.uwidIndex = index
                (fragment.activity as? MainPadActivity)?.postWordExtraInfo(wordExtraInfo)
            } else {
                val wordExtraInfo = WordExtraInfo(openUwid)
                wordExtraInfo.auto_uwid = aimuwid
                wordExtraInfo.uwidIndex = index
                wordExtraInfo.senseIndex = wordHead.senseindex ?: ""
                fragment.openWordPage(wordExtraInfo)
            }
        } else {
            // This branch runs when the clicked word has no entry for the key: an event is logged
            // and no auto id is set.
            UserPrefsHelper.getPrefs().logEvent("_索引", "app_013")

            if (DeviceUtils.isPad(BaseApplication) && fragment.activity is MainPadActivity) {
                val wordExtraInfo = WordExtraInfo(defaultUwidStr)
                wordExtraInfo.auto_uwid = null
                wordExtraInfo.uwidIndex = index

                (fragment.activity as? MainPadActivity)?.postWordExtraInfo(wordExtraInfo)
            } else {
                val wordExtraInfo = WordExtraInfo(null)
                // No uwid is passed here, and a missing index is clamped, so -1 opens queue
                // position 0.
                wordExtraInfo.uwidIndex = if (index < 0) 0 else index
                fragment.openWordPage(wordExtraInfo)
            }
        }
    }

}
