/*
 * Holds screen state for study books and a review word list. loadStudyBooks passes the list load
 * to BookListLoader on an IO coroutine. loadBookCourses collects every word of one source, groups
 * it by book unit or else by first letter, splits it into mastered, learning and not-started lists
 * from the daily learning task, and fills the cache map, posting progress from 0 to 100 on
 * wordCacheProgress. coursesLoaded turns true at the end, even after a caught exception, so the
 * word lists and maps should be read only after that flag. Only loadBookCourses writes them.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class BookViewModel : BaseViewModel() {
    var pageIndex = 0
    val studyBooks = MutableLiveData<List<StudyBookEntity>>()
    // 单词缓存进度（0-100）
    val wordCacheProgress = MutableLiveData<Int>()
    val searchText = ObservableString("")
    val sourceText = ObservableString("")
    val targetText = ObservableString("")
    // 选中课本单元：标题与选中事件（dtype 或 bookId）
    val bookTitle = MutableLiveData<String>()
    val bookSelectedEvent = MutableLiveData<Event<String>>()

    /** 单词缓存任务结束（成功或出错都一样，见 ThrowableHandler）：进度记为 100 */
    fun onJobCompleted() {
        wordCacheProgress.postValue(100)
    }

    fun loadStudyBooks(arg: String, parentDataMap: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The cast is unchecked, so every value of parentDataMap must really be a
            // StudyBookEntity; nothing checks it here.
            @Suppress("UNCHECKED_CAST")
            BookListLoader(this@BookViewModel, arg, parentDataMap as Map<String, cn.telleto.android.digitize.pojo.StudyBookEntity>).load();
        }

    }


    // —— 复习单词列表（StudyWordsIndexActivity / ReviewWordsListFragment）——
    /** 加载完成（true）后各标签页才创建 */
    val coursesLoaded = MutableLiveData<Boolean>()
    /** 来源全部单词（筛选 0） */
    var allWordList: List<String>? = null
        private set
    /** 未掌握：还没学过的词（筛选 1） */
    var unmasteredWordList: List<String>? = null
        private set
    /** 学习中（筛选 2） */
    var learningWordList: List<String>? = null
        private set
    /** 已掌握：熟词（筛选 3） */
    var masteredWordList: List<String>? = null
        private set
    /** uwid -> 缓存信息（header 为分组标题，status 1 已掌握 2 未学 3 学习中） */
    var wordCacheMap: HashMap<String, WordCacheInfo>? = null
        private set
    /** 单元标题 -> uwid 列表（按课本单元分组；非课本来源为 null） */
    var wordItemMap: Map<String, List<String>>? = null
        private set

    /**
     * 读取来源 [key] 的全部单词、按学习记录分成未学/学习中/已掌握，并为索引列表准备分组标题。
     * [plan] 为每日计划数。进度写到 wordCacheProgress，结束时 coursesLoaded 置 true。
     */
    suspend fun loadBookCourses(key: String, plan: Int) {
        withContext(Dispatchers.IO) {
            wordCacheProgress.postValue(0)
            try {
                val headerMap = loadHeaderMap(key)
                // Example: units A=[u1,u2] and B=[u2,u3] give all=[u1,u2,u3].
                val all: List<String> = if (!headerMap.isNullOrEmpty()) {
                    // 保持单元顺序，同一个词只取第一次出现
                    LinkedHashSet<String>().also { set -> headerMap.values.forEach { set.addAll(it) } }.toList()
                } else {
                    StudyPlanApi.collectPlanWords(key, false, needCurrentReviewPlan = false) ?: emptyList()
                }
                // Keys 1, 2 and 3 of the result hold the mastered, not-started and learning uwids;
                // a missing key yields an empty list.
                val task = StudyPlanApi.getDailyLearningTask(plan, all, key)
                val mastered = task[1] ?: ArrayList()
                val notStarted = task[2] ?: ArrayList()
                val learning = task[3] ?: ArrayList()
                val masteredSet = mastered.toHashSet()
                val learningSet = learning.toHashSet()

                val gtype = WelderexAppEnvApi.getGtypeId().toString()
                val cache = HashMap<String, WordCacheInfo>()
                val toSave = ArrayList<WordCacheInfo>()
                all.forEachIndexed { index, uwid ->
                    val info = WordCacheInfo().apply {
                        this.uwid = uwid
                        source = key
                        // Mastered is tested first, so a uwid in both sets gets status 1.
                        status = when {
                            masteredSet.contains(uwid) -> 1
                            learningSet.contains(uwid) -> 3
                            else -> 2
                        }
                    }
                    if (headerMap.isNullOrEmpty()) {
                        // 非课本来源按首字母分组（非字母开头由 WordIndexBuilder 归入“其他”）
                        val word = getSentenceByUwid(uwid, gtype)?.word
                        info.word = word ?: ""
                        // Example: the word " apple" gives header "A"; a null or blank word gives
                        // the text "null".
                        info.header = word?.trim()?.firstOrNull()?.uppercaseChar()?.toString() ?: "null"
                        toSave.add(info)
                    } else {
                        // Takes the first unit in map order that lists the uwid, so when a word
                        // appears in several units the earlier unit wins.
                        info.header = headerMap.entries.firstOrNull { uwid in it.value }?.key ?: "null"
                    }
                    cache[uwid] = info
                    // Posts progress every 20 words; with 50 words, indices 0, 20 and 40 post 0,
                    // 40 and 80.
                    if (all.size > 0 && index % 20 == 0) {
                        wordCacheProgress.postValue(index * 100 / all.size)
                    }
                }
                // Only first-letter words are saved, since only they had a word looked up.
                if (toSave.isNotEmpty()) WordCacheWriter.saveWordCache(toSave)

                // These fields are set only after the whole loop succeeds, so a failure keeps the
                // values from an earlier load.
                wordItemMap = headerMap?.takeIf { it.isNotEmpty() }
                wordCacheMap = cache
                allWordList = all
                unmasteredWordList = notStarted
                learningWordList = learning
                masteredWordList = mastered
            } catch (e: Exception) {
                WelderexLogApi.exception(StudyPlanApi.TAG, e)
                // If no load has ever succeeded, the four lists become empty rather than null;
                // wordCacheMap and wordItemMap stay as they were.
                if (allWordList == null) {
                    allWordList = emptyList(); unmasteredWordList = emptyList()
                    learningWordList = emptyList(); masteredWordList = emptyList()
                }
            }
            wordCacheProgress.postValue(100)
            coursesLoaded.postValue(true)
        }
    }

    /** 课本的单元 -> uwid 表；合集课本（bookType 3）按子课本标题分组；找不到课本返回 null */
    private suspend fun loadHeaderMap(key: String): Map<String, List<String>>? {
        // An unknown book id returns null, and null or an empty map sends loadBookCourses down the
        // first-letter path.
        val book = DBStudyBookApi.findBookById(key) ?: return null
        if (book.bookType == 3) {
            val map = LinkedHashMap<String, List<String>>()
            // Sub-books that cannot be found are dropped, and the LinkedHashMap keeps the order of
            // the rest.
            book.list?.mapNotNull { DBStudyBookApi.findBookById(it) }?.forEach { sub ->
                val code = sub.dtype ?: sub.bookId ?: return@forEach
                // A null index list skips the sub-book; if two sub-books share a title, only the
                // later list is kept.
                DictDataHelper.readIndexList(code, "17204", 8)?.let { map[sub.title.toString()] = it }
            }
            return map
        }
        return StudyPlanApi.getBookSourceHeaderUwidMap2(key, book)
    }
}
