/*
 * Holds the state of an exam-style learning session as LiveData: a quiz list, an index into it, a
 * cache of parsed questions and display flags. Answers are saved on the IO dispatcher, and the
 * index advances after the last quiz. updateQuizList reorders or prunes the list for one uwid,
 * sorts it by phase and posts a copy. Questions are parsed with gson, cached by uwid and filled in
 * for the requested type.
 */
package welderex.hub

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class LearningSession : BaseViewModel(){
    var currentUwid: String? = null
    /**
     * Compared against each quiz's phase in updateQuizList; completed quizzes with a higher phase
     * are moved.
     */
    val pageMode: ObservableInt = ObservableInt(2)
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val submitting: MutableLiveData<Boolean> = MutableLiveData(false)
    val flagState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val quizList = MutableLiveData<MutableList<ExamQuizInfo>>()
    val completedQuizzes = ArrayList<ExamQuizInfo>()
    /**
     * Holds only entities that parsed; loadQuestion mutates the cached entity, so it keeps the
     * fields from the latest call.
     */
    val questionCache = LinkedHashMap<String, ExamQuestionEntity>()
    val currentIndex = MutableLiveData(0)
    val currentQuiz: MutableLiveData<ExamQuizInfo?> = MutableLiveData<ExamQuizInfo?>()
    val pendingQuizzes = ArrayList<ExamQuizInfo>()
    val examSetting = MutableLiveData<ExamSettingInfo?>()
    val indexState = MutableLiveData<Int>(0)
    val refreshing = MutableLiveData<Boolean>(false)
    /** 当前题目（同 currentQuiz） */
    val quizInfo: MutableLiveData<ExamQuizInfo?> get() = currentQuiz
    /** 多空输入题的输入方式：0 键盘，1 手写 */
    @JvmField
    val inputMethod = MutableLiveData(0)
    /** 多空输入题的大小写处理：1 忽略大小写匹配时按答案的大小写改写 */
    val letterCaseMode = MutableLiveData(1)
    /** “下一题”按钮是否显示 */
    val nextButtonVisible = MutableLiveData(false)
    /** 本次是否学新词 */
    val studyNew = MutableLiveData(false)
    // gtype: inherited from BaseViewModel (current app gtypeId)

    /** 当前的测验设置，未加载时按 currentUwid 读取 */
    fun currentSetting(): ExamSettingInfo = examSetting.value ?: loadExamSetting()

    fun startRefresh(){
        refreshing.postValue(true)
        loadingState.postValue(false)
        viewModelScope.launch { 
            // With these delays, refreshing stays true for about 1.6 seconds and the index
            // advances after the first second.
            delay(1000)
            advanceIndex()
            delay(600)
            refreshing.postValue(false)
        }
    }


    fun advanceIndex() {
        currentIndex.postValue((currentIndex.value ?: 0) + 1)
    }

    fun submitAnswer(isCorrect: Boolean, entity: ExamQuestionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            SaveLearningRecord(entity,isCorrect,this@LearningSession).invoke()
        }
        // Advances only from the last index, e.g. index 4 in a list of 5 becomes 5; a null list
        // never matches, and the check does not wait for the save.
        if(currentIndex.value == quizList.value?.size?.minus(1)) advanceIndex()
    }

    fun loadExamSetting(): ExamSettingInfo {
        return try {
            val examSettingJson by PreferenceDelegate<String>(
                0, "exam_page_settings_$currentUwid",
                ""
            )

            // An empty stored string or any exception yields a default ExamSettingInfo; the result
            // is not assigned to examSetting, so currentSetting reads the preference again.
            if (examSettingJson.isNullOrEmpty()) {
                ExamSettingInfo()
            } else {
                gson.fromJson(
                    examSettingJson,
                    ExamSettingInfo::class.java
                )
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
            ExamSettingInfo()
        }
    }
    fun loadQuestion(type : Int ,uwid : String): ExamQuestionEntity? {
        // Only successfully parsed questions are cached
        val question = if (questionCache.containsKey(uwid)) {
            questionCache[uwid]
        } else {
            // A parse failure returns null and leaves the cache untouched, so the next call
            // retries.
            getCikuDataByUwid(uwid,if(ExamConfig.pendingKeys.contains(currentUwid)){".train"}else{".quiz"},gtype.toString())?.let {
                runCatching { gson.fromJson(it,ExamQuestionEntity::class.java) }.getOrNull()
            }?.also { questionCache[uwid] = it }
        }
        question?.questions?.let {
            // Falls back to the first entry when currentUwid, stringified so null becomes "null",
            // has no entry; an empty map makes first() throw.
            val values = it[currentUwid.toString()] ?: it.values.first()
            values?.let {
                // Only the first item whose type string matches supplies the options and phrase
                // fields; with no match, the entity keeps its earlier values.
                val item =values.firstOrNull {
                    return@firstOrNull it.type==type.toString()
                }
                item?.let {
                    question.options = it.options
                    question.phraseInput = it.phrase
                    question.phraseDef = it.chdef
                }
            }
        }
        question?.type = type
        return question
    }

    fun updateQuizList(uwid: String,completed : Boolean) {
        // Unconfined starts the body in the calling thread, and with no suspension point it
        // finishes before launch returns.
        viewModelScope.launch(Dispatchers.Unconfined) {
            val quizList = quizList.value
            if(completed){
                val removedList = ArrayList<ExamQuizInfo>().apply {
                    completedQuizzes.forEach {
                        // Removing and then re-adding moves matching completed quizzes to the end,
                        // or appends them if they are absent.
                        if(it.uwid == uwid && it.phase > pageMode.get()){
                            add(it)
                        }
                    }
                }
                quizList?.apply { 
                    removeAll(removedList)
                    addAll(removedList)
                }
            }else {
                val removedList = ArrayList<ExamQuizInfo>().apply {
                    val list = quizList
                    // Only quizzes after the current one are pruned, e.g. index 2 in a list of 6
                    // checks positions 3 to 5.
                    val startIndex = (currentIndex.value?: 0) + 1
                    val endIndex = list?.size ?: 0
                    for (i in startIndex until endIndex) {
                        list?.get(i)?.let {
                            if (it.uwid == uwid) {
                                add(it)
                            }
                        }
                    }
                }
                quizList?.removeAll(removedList)
            }
            // sortWith is stable, so quizzes with equal phase keep the order set above.
            if(quizList!=null && quizList.size>1) quizList.sortWith { item1, item2 -> item1.phase.compareTo(item2.phase)}
            this@LearningSession.quizList.postValue(ArrayList<ExamQuizInfo>().apply { if (quizList != null) addAll(quizList) })
        }
    }

}
