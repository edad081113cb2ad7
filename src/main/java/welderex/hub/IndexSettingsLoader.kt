/*
 * Loads a word index for a view model by parsing one of its stored setting JSON strings, resolving
 * the configured book and building header items plus a parallel list of subject names. A book with
 * no `yh` course list but a non-empty sub-book list goes down a merge path, where headers with the
 * same name are combined. Any other book is walked course by course. Both paths do their database
 * work in a coroutine on `Dispatchers.IO` and publish through `subjectNamesLiveData` and
 * `itemsLiveData`, so `load` returns before any results arrive.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndexSettingsLoader(val viewModel: WordSetViewModel, val settingType: Int, val filterMode: Int?) {

    suspend fun load() {
        viewModel.run {
            // 302 reads the book setting JSON, 303 the subject setting JSON, and any other type
            // the dict setting JSON.
            val indexSettingJsonStr = when (settingType) {
                302 -> bookSettingJson
                303 -> subjectSettingJson
                else -> dictSettingJson
            }
            // Null or empty JSON, or JSON that fails to parse, falls back to a default
            // `IndexSettingInfo` built from `settingType`.
            val setting: IndexSettingInfo =
                if (!StringReplacer.isNullOrEmpty(indexSettingJsonStr)) try {
                    gson.fromJson(
                        indexSettingJsonStr,
                        IndexSettingInfo::class.java
                    )
                } catch (e: Exception) {
                    IndexSettingInfo(settingType)
                }
                else IndexSettingInfo(settingType)
            indexSetting = setting

            // Without an index key, `indexSetting` is still updated but nothing is launched or
            // posted.
            val indexKey = setting.indexKey ?: return
            bookId = indexKey
            // When the key equals this literal id, the view model's `gtype` is used as the book id
            // instead.
            if (bookId == "17204") {
                bookId = gtype.toString()
            }

            val book = DBStudyBookApi.findBookById(bookId)
            subjectId = book?.title
            // result is not used
            WordBookConfig.dispatcher.contains(bookId)
            val courseBooks = book?.yh ?: ArrayList()
            val headerSubjectNames = ArrayList<String>()
            val headerItems = ArrayList<MultiItemEntity>()

            // This path needs a non-null book whose `yh` is empty and whose `list` has entries.
            if (courseBooks.isEmpty() && book?.list?.isNotEmpty() == true) {
                val headerInfoCache = LinkedHashMap<String, WordIndexHeaderInfo>()
                viewModelScope.launch(Dispatchers.IO) {
                    book.list?.let { subBooks ->
                        val course = subBooks.mapNotNull { subBook ->
                                val subCode = MaskUtils.join(bookId, "-", subBook)
                                // Each sub-book is looked up first as `bookId-subBook`, then by
                                // its raw value, and is dropped if neither lookup finds it.
                                var bookInfo = DBStudyBookApi.findBookById(subCode)
                                if (bookInfo == null) {
                                    bookInfo = DBStudyBookApi.findBookById(subBook)
                                }
                                bookInfo
                            }.mapNotNull { courseList -> courseList.yh?.let { if (it.isNotEmpty()) it.toMutableList() else null } }
                            .toList().flatten()
                        course.forEach { courseBook ->
                            val courseBookId = MaskUtils.join(bookId, "-", courseBook.index)
                            val typeValue = courseBook.name.toString()
                            // Mode precedence is the constructor's `filterMode`, then the
                            // setting's, then 0.
                            val mode = filterMode ?: indexSetting?.filterMode ?: 0
                            val headerInfo = loadDictIndexHeaderInfo(courseBookId, typeValue, mode)
                            // Course books sharing a name fold into the first header, and their
                            // items are re-sorted by `uwid`. For example, two courses both named
                            // "A" yield one header and one subject name.
                            if (headerInfoCache.containsKey(typeValue)) {
                                val existingHeader = headerInfoCache.get(typeValue)
                                if (existingHeader != null) {
                                    existingHeader.subItems.addAll(
                                        (headerInfo?.subItems ?: ArrayList<WordIndexInfo>()).toList()
                                    )
                                    existingHeader.subItems.also { list ->
                                        if (list.size > 1) {
                                            list.sortWith(Comparator { o1, o2 ->
                                                compareValues(o1.uwid, o2.uwid)
                                            })
                                        }
                                    }
                                }
                            } else if (headerInfo != null) {
                                headerInfoCache[courseBook.name.toString()] = headerInfo
                                val name = courseBook.name
                                // "other" and a null name both become "#".
                                headerSubjectNames.add((if (name != "other") name else "#") ?: "#")
                            }
                        }
                        headerItems.addAll(headerInfoCache.values)
                        subjectNamesLiveData.postValue(headerSubjectNames)
                        itemsLiveData.postValue(headerItems)
                    }
                }
                // Returning here stops the direct per-course path below from also launching.
                return
            }
            viewModelScope.launch(Dispatchers.IO) {
                courseBooks.forEach { courseBook ->
                    val subBookId = MaskUtils.join(bookId, "-", courseBook.index)
                    // This local `bookId` shadows the view model's and holds the course name.
                    val bookId = courseBook.name.toString()
                    // Unlike the merge path there is no 0 default, so a course is skipped when
                    // neither mode is set.
                    val mode = filterMode ?: indexSetting?.filterMode ?: return@forEach
                    val wordIndexList = loadDictIndexWordsData(subBookId, bookId, mode)
                    if (wordIndexList.isNotEmpty()) {
                        // The first element of a non-empty result is cast to a header, and the
                        // cast throws if it is not one.
                        val headerInfo = wordIndexList[0] as WordIndexHeaderInfo
                        headerSubjectNames.add(
                            (if (headerInfo.name != "other") headerInfo.name else "#") ?: "#"
                        )
                    }
                    headerItems.addAll(wordIndexList)
                }
                // Both lists are posted even when empty.
                subjectNamesLiveData.postValue(headerSubjectNames)
                itemsLiveData.postValue(headerItems)
            }
        }
    }
}
