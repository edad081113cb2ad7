/*
 * Holds the display state for one exam question. showQuestion shuffles the options, picks the word
 * text by question type, and posts definition, examples and part-of-speech flags as LiveData.
 * Several fields are backed by SavedStateHandle keys so they can be restored when the model is
 * recreated, and uwid is written there whenever it changes. Collection membership and the familiar
 * level are read and written through DBCollectionApi on the IO dispatcher, which is why results
 * arrive through postValue or the observable field's set.
 */
package welderex.hub

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ExamExampleEntity
import cn.telleto.android.digitize.pojo.ExamOptionEntity
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.pojo.ExamTrainCourseEntity

import com.welderex.collection.api.DBCollectionApi
import com.welderex.log.api.WelderexLogApi

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesViewModel(private val savedState: SavedStateHandle) : BaseViewModel() {

    val options = MutableLiveData<List<ExamOptionEntity>>()

    val question = MutableLiveData<ExamQuestionEntity>()

    @JvmField val passed = savedState.getLiveData("bundle_passed", false)

    val loading = MutableLiveData(false)

    /**
     * Has no initial value, so it holds null until something sets it or a saved value exists.
     */
    val result = savedState.getLiveData<Boolean>("bundle_result")

    /**
     * Read once at construction. Later changes reach savedState only through saveExamRecord or
     * onCleared.
     */
    var firstRight = savedState.get<Boolean>("bundle_first_right") ?: true

    val speaker = IntObservableField(0)

    val selectionFlag = BooleanObservableField(false)

    val hintShown = MutableLiveData(false)

    @JvmField val hasMaster = savedState.getLiveData<Boolean>("bundle_has_master")

    /** 可标记为已掌握（有 uwid 时） */
    @JvmField
    val supportsMarkAsMastered = MutableLiveData(false)

    val visible = MutableLiveData(true)

    @JvmField val showDetail = savedState.getLiveData("bundle_show_detail", false)

    val userInput = savedState.getLiveData<String>("bundle_user_input", "")

    @JvmField val showDetailArrow = savedState.getLiveData("bundle_show_detail_arrow", false)

    val word = MutableLiveData<String?>()

    val definition = MutableLiveData<String>()

    val collocation = MutableLiveData<String>()

    val examples = MutableLiveData<List<ExamExampleEntity>>()

    val showPos = MutableLiveData(false)

    val isPhrVerb = MutableLiveData(false)

    @JvmField
    val subtitle = MutableLiveData<String>()

    @JvmField
    val hint = MutableLiveData<String>()

    @JvmField
    val inCollection = BooleanObservableField(false)
    /** 手写识别的两个候选（小写 / 大写形式），null 时隐藏（拼写题手写输入） */
    val handWriteResultLower = MutableLiveData<String?>()
    val handWriteResultUpper = MutableLiveData<String?>()
    /** 答错后重做中：结果图标与答案照常显示 */
    val retrying = MutableLiveData(false)
    /**
     * Setting uwid also saves it and enables mastering only for a non-empty id. postValue lets
     * this setter run from any thread.
     */
    var uwid: String? = null
        set(value) { field = value; savedState["bundle_uwid"] = value; supportsMarkAsMastered.postValue(!value.isNullOrEmpty()) }

    /**
     * Picks the entry in question.course used as the offline book. A null bookId is looked up as
     * an empty key.
     */
    var bookId: String? = null

    init {
        // Restores a previously saved uwid and reloads its collection membership; the setter saves
        // the same value back.
        @Suppress("SENSELESS_COMPARISON")
        if (savedState.keys() != null) for (key in savedState.keys()) {
            //提供预留字段，只是配置界面重绘需要的参数，通过viewModel自己实现保存恢复
            if (key == "bundle_uwid") {
                uwid = savedState[key]
                loadCollectionState()
            }
        }
    }

    /** 保存本题作答记录：首次是否答对存入 savedState，页面重建后仍可恢复 */
    fun saveExamRecord() {
        savedState["bundle_first_right"] = firstRight
    }

    fun showQuestion(question: ExamQuestionEntity, examSettingInfo: ExamSettingInfo) {
        var offlineBook: ExamTrainCourseEntity?

        uwid = question.uwid
        loadCollectionState()
        if (question.options != null) {
            // Shuffles the question's own list in place, so the posted list is that same reordered
            // object.
            Collections.shuffle(question.options)
        }

        options.postValue(question.options ?: ArrayList())
        val course = question.course
        if (course != null) {
            // When there is no course or no matching entry, offlineBook stays null and the
            // question's own data is used below.
            offlineBook = course[bookId ?: ""]
        } else {
            offlineBook = null
        }
        if (offlineBook != null) {
            // The offline book's phrase overwrites the question's, which feeds the type 2 display
            // below.
            question.phrase = offlineBook.phrase
        }

        // Type 2 shows phrase or else word. Type 5 shows phraseDef or else a definition, prefixed
        // with pos and ". " when pos is present. Type 4 shows nothing, type 3 shows a definition,
        // and other types show word.
        val wordDisplay = when (question.type) {
            2 -> {
                if (TextUtils.isEmpty(question.phrase)) question.word else question.phrase
            }
            5 -> {
                if (TextUtils.isEmpty(question.phraseDef)) {
                    // With defLang 7, chdef is used, falling back to word; otherwise endef is
                    // used, then chdef, then word.
                    if (examSettingInfo.defLang == 7) question.chdef ?: question.word else question.endef
                            ?: (question.chdef ?: question.word)
                } else {
                    question.phraseDef
                }.let { display ->
                    if (TextUtils.isEmpty(question.pos)) {
                        display
                    } else {
                        TextJoiner.joinWithSeparator(question.pos, ". ", display)
                    }
                }
            }
            4 -> ""
            // Same definition choice as type 5, but without phraseDef or a pos prefix.
            3 -> {
                if (examSettingInfo.defLang == 7) question.chdef ?: question.word else question.endef
                        ?: question.chdef ?: question.word
            }
            else-> question.word
        }

        word.postValue(wordDisplay)

        // Joins endef and chdef with two spaces, taking both from the offline book when one was
        // found. A missing part becomes empty, so if both are missing the result is just the two
        // spaces.
        if (offlineBook == null) definition.postValue((question.endef
                ?: "") + "  " + (question.chdef ?: ""))
        else definition.postValue((offlineBook.endef
                ?: "") + "  " + (offlineBook.chdef ?: ""))

        // The offline book's first example wins, with the question's first as fallback. If neither
        // exists, collocation and examples keep their previous values.
        var example = offlineBook?.example?.firstOrNull()
        if (example == null) {
            example = question.example?.firstOrNull()
        }
        if (example != null) {
            collocation.postValue(example.collo)
            // When the first example has no data but does name a word, the whole example list is
            // shown instead of that example's data.
            val shouldDisplayLookupEx = example.data.isNullOrEmpty()
                    && !example.word.isNullOrEmpty()
            if (shouldDisplayLookupEx) {
                // Prefers a non-empty offline list, otherwise the question's list.
                val lookupEx = offlineBook?.example?.takeIf { it.isNotEmpty() } ?: question.example
                examples.postValue(lookupEx)
            } else {
                examples.postValue(example.data)
            }
        }

        // this.question still refers to the previous question here, because the new one is posted
        // last and postValue applies later.
        WelderexLogApi.error(TAG,
            "posUpperPosition() bookId=" + bookId + " pos=" + question.pos + " pos=" + this.question.value?.pos + " phrase=" + question.phrase)
        // A pos of "phr v" sets isPhrVerb instead of showPos, and an empty pos clears both.
        showPos.postValue(question.pos != "phr v" && !TextUtils.isEmpty(question.pos))
        isPhrVerb.postValue(question.pos == "phr v" && !TextUtils.isEmpty(question.pos))

        this.question.postValue(question)
    }

    /** 重新读取收藏状态 */
    fun refresh() = loadCollectionState()

    fun loadCollectionState() {
        // The coroutine writes its result straight into the observable field from the IO thread
        // and is cancelled with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            inCollection.set(DBCollectionApi.isWordInCollection(uwid))
        }
    }

    /** 切换已掌握状态（同 toggleFamiliar） */
    fun switchMasterStatus(callback: (String, Boolean) -> Unit) = toggleFamiliar(callback)

    /**
     * Writes level "1" when already mastered and "4" otherwise, then flips hasMaster; a null
     * hasMaster counts as not mastered. The callback receives the state before the flip and runs
     * on the IO thread. A null uwid is passed to the database as the text "null", but the callback
     * is then skipped.
     */
    fun toggleFamiliar(callback: (String, Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val master = hasMaster.value ?: false
            val level = if (master) "1" else "4"
            DBCollectionApi.updateWordFamiliar(uwid.toString(), level)
            hasMaster.postValue(!master)
            uwid?.let { callback(it, master) }
        }
    }

    /**
     * Stores uwid and firstRight one last time before clearing.
     */
    override fun onCleared() {
        savedState["bundle_uwid"] = uwid
        savedState["bundle_first_right"] = firstRight
        super.onCleared()
    }
}
