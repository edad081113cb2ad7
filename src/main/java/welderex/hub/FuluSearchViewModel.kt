/*
 * Builds the grouped index list for a search screen on the IO dispatcher and posts it to LiveData.
 * Each sense of the first category yields a header entry with viewType 0, followed by child
 * entries with viewType 1, one for each uwid looked up by the sense key. Built child lists are
 * cached per key across calls. When a filter is set, the children are matched on their bianxi
 * word. The first ten children are then marked free. fuluWordsList and emptyDataObs are the same
 * objects as indexListLive and loadingState.
 */
package welderex.hub

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class FuluSearchViewModel : BaseViewModel() {
    val indexListLive = MutableLiveData<List<FuluIndexInfo>>()
    val titleListLive = MutableLiveData<List<String>>()
    val loadingState = ObservableBoolean(false)
    /**
     * Keyed by the sense key and kept across calls. Every read and write is synchronized because
     * loads run on the IO pool and can overlap.
     */
    val cachedUwidsByKey = LinkedHashMap<String, List<FuluIndexInfo>>()

    /** fragment_fulu_index 的绑定读取的名字：列表同 indexListLive，空数据标志同 loadingState（片段置为 nodes.isEmpty()） */
    @JvmField val fuluWordsList: androidx.lifecycle.LiveData<List<FuluIndexInfo>> = indexListLive
    @JvmField val emptyDataObs: ObservableBoolean = loadingState

    /**
     * Each call posts fresh lists. Overlapping calls post in whichever order they finish.
     */
    fun loadSuggestions(info: FuluContentInfo, filter: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val titles = ArrayList<String>()
            val indexList = ArrayList<FuluIndexInfo>()
            val categorys = info.categorys
            if (categorys != null) {
                // Only the first category is read, so the list must not be empty.
                val category = categorys[0]
                if (category != null) {
                    val sense = category.sense
                    if (sense != null) {
                        for (item in sense) {
                            val key = item.key
                            val name = item.name
                            // The position of the sense in the list decides which sections load
                            // bianxi data up front. Without a filter, that is positions 0, 3, 6
                            // and so on.
                            val index = sense.indexOf(item)
                            val section = ArrayList<FuluIndexInfo>()
                            val header = FuluIndexInfo()
                            header.indexParentKey = key
                            header.name = name
                            header.viewType = 0
                            // A cached list is reused as first built, unless a filter is set and
                            // some of its bianxi data was not loaded; then the section is rebuilt.
                            // The filter then matches against that data.
                            var children = synchronized(cachedUwidsByKey) { cachedUwidsByKey[key]?.toMutableList() }
                            // For example, a cached section at position 1 was built without bianxi
                            // data. Once a filter such as "go" is given, it is rebuilt with the
                            // data loaded.
                            if (children.isNullOrEmpty() || (filter.isNotEmpty() && children.any { it.bianxiWord == null })) {
                                // If no uwids are found, no header is added for this sense.
                                val uwids = getUwidListByKey("r_$key", ".sugg", "17204")
                                if (!uwids.isNullOrEmpty()) {
                                    // childCount is the full uwid count, even when the filter
                                    // later keeps fewer children.
                                    header.childCount = uwids.size
                                    section.add(header)
                                    val loaded = ArrayList<FuluIndexInfo>()
                                    for (uwid in uwids) {
                                        val parentKey = key.toString()
                                        // Bianxi data is loaded for every third section, or for all while filtering
                                        val loadBianxi = index % 3 == 0 || filter.isNotEmpty()
                                        val child = FuluIndexInfo()
                                        if (loadBianxi) {
                                            child.bianxiWord = getCikuDataByUwid(BianxiWordInfo::class.java, uwid, ".bianxi", 17204)
                                        }
                                        child.uwid = uwid
                                        child.indexParentKey = parentKey
                                        child.viewType = 1
                                        loaded.add(child)
                                    }
                                    // The cache stores its own list, but the child objects are
                                    // shared with the result.
                                    synchronized(cachedUwidsByKey) { cachedUwidsByKey[key.toString()] = loaded.toMutableList() }
                                    children = loaded.toMutableList()
                                }
                            } else {
                                header.childCount = children.size
                                section.add(header)
                            }
                            if (!children.isNullOrEmpty()) {
                                if (filter.isNotEmpty()) {
                                    val matched = children.filter { child ->
                                        val word = child.bianxiWord?.word
                                        // Middle dots are removed before matching. For example,
                                        // "take·off" matches the filter "keof" because it becomes
                                        // "takeoff".
                                        word != null && word.replace("\u00b7", "").lowercase(Locale.ROOT).contains(filter, true)
                                    }.toMutableList()
                                    // A section without matches is dropped together with its header
                                    if (matched.isEmpty()) {
                                        // This clears the header along with the section.
                                        section.clear()
                                    } else {
                                        section.addAll(matched)
                                    }
                                } else {
                                    section.addAll(children)
                                }
                            }
                            // A title is added for every named sense, including sections the
                            // filter dropped.
                            val title = item.name
                            if (title != null) {
                                titles.add(title)
                            }
                            indexList.addAll(section)
                        }
                    }
                }
            }
            // The first ten entries are marked as free
            var freeCount = 0
            for (entry in indexList) {
                // Headers are skipped, so freeCount values 0 through 9 mark ten children. With
                // sections of 4 and 8 children, all 4 and the first 6 are marked. Cached children
                // are the same objects, so the flag stays on them.
                if (entry.viewType == 1 && freeCount <= 9) {
                    entry.isFree = true
                    freeCount++
                }
            }
            // postValue is used because this runs off the main thread.
            titleListLive.postValue(titles)
            indexListLive.postValue(indexList)
        }
    }
}
