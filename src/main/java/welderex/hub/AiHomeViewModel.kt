/*
 * Holds the state of an AI translation screen: translateText normalizes and truncates input,
 * translateBatch sends it as one batch of chunks of at most 300 characters, and the result goes to
 * Compose state and history. Once a translation arrives, the first Latin word is looked up. Later
 * taps go through handleSelectedWord, which finds the tapped sentence and looks up its segments in
 * local dictionary files, caching them per sentence. The view model itself is the lock over
 * sentenceCache, lastText, searchJob and the definition flows, since lookups run on IO and Default
 * threads.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.viewModelScope

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.CollectionDictApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.AiMallStructInfo
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.lib.ocr.database.OcrDatabaseRepository
import com.welderex.log.api.WelderexLogApi

import java.util.LinkedHashMap
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiHomeViewModel : TaggedViewModel() {
	val TAG = "AIHomeViewModel"

	/**
	 * Sentence of the latest lookup; searchWord compares the next tap's sentence against it.
	 */
	private var lastText: String? = null
	private var searchJob: Job? = null

	val mInputText = mutableStateOf<String?>(null)
	val mDisplayText = mutableStateOf<String?>(null)
	/**
	 * With clearHistory true, the shown text also replaces mInputText; otherwise only the display
	 * changes.
	 */
	fun setDisplayText(text: String, clearHistory: Boolean) {
		if (clearHistory) {
			mDisplayText.value = text
			mInputText.value = text
		} else {
			mDisplayText.value = text
		}
	}

	val mBatchResult = mutableStateOf<BatchTranslationResultInfo?>(null)

	/**
	 * Null until the first lookup completes, and while null searchWord always looks up again;
	 * mWordsDefinition2 gets the same list.
	 */
	val mWordsDefinition = MutableStateFlow<List<TranslateWordDefInfo>?>(null)
	val mWordsDefinition2 = MutableStateFlow<List<TranslateWordDefInfo>?>(null)
	val mActiveWord = mutableStateOf<String?>(null)

	val mSentences = MutableStateFlow<List<String>?>(null)
	val mAiTranslations = mutableStateOf<List<AiTranslationInfo>>(emptyList())
	internal val sentenceCache = LinkedHashMap<String, List<TranslateWordDefInfo>>()

	internal val historyDao by lazy {
		OcrDatabaseRepository.roomDatabase.aiHsitoryDao()
	}

	val aiMallInfo = mutableStateOf<AiMallStructInfo?>(null)
	val loading = mutableStateOf(false)
	/**
	 * Orders translations by their string index for 0 until list size and skips null translations,
	 * so entries ["1" → "B", "0" → "A"] give "AB"; an index outside that range is left out.
	 */
	fun joinTranslatedText(): String {
		return buildString {
			val content = ArrayList<String?>()
			mBatchResult.value?.translatedList?.let { result ->
				for (i in 0 until result.size) {
					result.find { it.index == i.toString() && it.translated != null }?.let {
						content.add(it.translated)
					}
				}
			}
			append(content.joinToString(""))
		}
	}

	/**
	 * Exceptions from chunking, the request or the callback are logged and returned as a failed
	 * Result; the callback runs on the IO thread.
	 */
	private suspend fun translateBatch(
		text: String,
		mc: String,
		callback: ((BatchTranslationResultInfo) -> Unit)? = null
	): kotlin.Result<Unit> = withContext(Dispatchers.IO) {
		runCatching {
			val sentenceWords = splitIntoSentences(text)
			val response = TranslationRequestApi.translateInfoBatch(
				sentenceWords, mc, true
			)
			callback?.invoke(response)
			viewModelScope.launch(Dispatchers.Default) {
				// 译文到后先查首词（haveTranslate），有了释义原文才可点词
				Regex("[A-Za-z']+").find(text)?.let { handleSelectedWord(text, it.value, it.range.first, true) }
			}
			Unit
		}.onFailure {
			WelderexLogApi.error(TAG, it.message)
		}
	}

	private suspend fun requestPhotoTextSearch(text: String, callback: (String) -> Unit) {
		WelderexOcrPpModule.getPhotoTextSearchListener()
		withContext(Dispatchers.IO) {
		}
	}


    /**
     * searchState is updated before any check, so an empty word or negative position still
     * publishes it; nothing else happens in those cases.
     */
    fun handleSelectedWord(
		allText: String,
		clickWord: String,
		position: Int,
		haveTranslate: Boolean
	) {
		viewModelScope.launch(Dispatchers.Default) {
			searchState.value = Pair(clickWord, haveTranslate)
			if (clickWord.isEmpty()) return@launch

			if (position < 0) return@launch

			val sentence = findSentenceContaining(
				position = position,
				allText = allText,
                activeWord = clickWord
			) ?: return@launch

			searchWord(clickWord, sentence)
		}
	}

	/**
	 * A repeated tap on the same cached sentence that contains the word, with definitions present,
	 * changes nothing; any other tap cancels the running lookup and starts a new one, so only one
	 * stays alive.
	 */
	private fun searchWord(clickedWord: String, sentence: String) {
        synchronized(this) {
            if (mWordsDefinition.value == null || clickedWord.isEmpty() || sentenceCache[sentence] == null
                || !sentence.contains(clickedWord) || lastText != sentence
            ) {
                lastText = sentence
                searchJob?.takeIf { it.isActive }?.cancel()

                searchJob = viewModelScope.launch(Dispatchers.IO) {
                    // 整句分词查释义（按句缓存）；点中的词在列表中的下标记入 count
                    val defs = synchronized(this@AiHomeViewModel) { sentenceCache[sentence] }
                        ?: TranslationRequestApi.splitWordsToList(sentence).orEmpty().flatMap { lookupWordDefs(it) }
                            .also { synchronized(this@AiHomeViewModel) { sentenceCache[sentence] = it } }
                    synchronized(this@AiHomeViewModel) {
                        // Stops a cancelled lookup before it overwrites the results of the newer
                        // one.
                        ensureActive()
                        // -1 when no definition matches the tapped word, ignoring case.
                        count.value = defs.indexOfFirst { it.word.equals(clickedWord, true) || it.splitInfo?.Word.equals(clickedWord, true) }
                        mWordsDefinition.value = defs
                        mWordsDefinition2.value = defs
                    }
                }

            }
        }

	}

	fun splitSentences(text: String?) {
		mSentences.value = (text ?: mInputText.value)
			?.replace(Regex("([.!?])\\s*"), "$1 ")
			?.split(Regex("(?<=[.!?])\\s+"))
			?.filter { it.isNotBlank() }
			?.map { it.trim() }
			?.filter { it.split(Regex("\\s+")).size >= 3 }
	}

	/**
	 * 翻译文本内容到目标语言
	 *
	 * 该函数接受一个文本内容参数，将其翻译成目标语言，并更新UI状态值
	 * 使用协程在IO线程中执行翻译操作，避免阻塞主线程
	 * @param content 需要翻译的文本内容
	 * @see 注意：该函数不返回任何值，通过修改mDisplayText和mBatchResult状态值来更新UI
	 */
	fun translateText(content: String) {
		var content1 = content
		WelderexLogApi.info(TAG, "AI模块翻译 translateTextContent $content1")
		if (content1.isEmpty()) return
		viewModelScope.launch(Dispatchers.IO) {

			// Splits on whitespace and at boundaries beside punctuation and brackets, so
			// "Hi,there" yields "Hi", ",", "there"; empty or blank pieces become one space, and a
			// space follows each piece isEnglish accepts.
			val regex = "(\\s+|(?<=[,.!?(){}\\[\\]<>])|(?=[,.!?(){}\\[\\]<>]))"
			val splitTrim = Regex(regex).split(content1)
			var result = buildAnnotatedString {
				splitTrim.forEach { it ->
					if (it.isNotBlank()) {
						append(it)
						if (WelderexAppStringApi.isEnglish(it, false, false, true)) {
							append(" ")
						}
					} else {
						append(" ")
					}
				}
			}.text

			// 限制返回文本长度，防止超出最大长度
			if (result.length > 7999) {
				result = result.substring(0, 7999)
			}
			mDisplayText.value = ""
			mInputText.value = result

			WelderexOcrPpModule.getPhotoTextSearchListener()
			// History is saved and reloaded in its own coroutine, while mActiveWord is reset right
			// after the result is published.
			translateBatch(result, "8205") { batchInfo ->
				mBatchResult.value = batchInfo
				viewModelScope.launch(Dispatchers.IO) {
					// 原文和译文存入历史，刷新历史列表
					saveBatchResult(this@AiHomeViewModel, result, batchInfo)
					loadAiHistory()
				}
				WelderexOcrPpModule.getAiHomeCallback()
				mActiveWord.value = ""
			}

		}
	}
	val count=mutableStateOf(0)

	/** 输入框里的文本（编辑页观察它；提交翻译后由 mInputText 保存已翻译的原文） */
	val inputText = MutableLiveData<String>("")

	/** 离开页面时未提交的输入，回到页面时由 reload 恢复 */
	var lastInput: String? = null

	/** 同 mBatchResult（批量翻译结果） */
	val batchResult: MutableState<BatchTranslationResultInfo?>
		get() = mBatchResult

	/** 恢复输入框内容（[title] 暂未使用，保留调用方的参数位置） */
	fun reload(title: String, text: String) {
		inputText.value = text
	}

	/** 页面暂停：记下未提交的输入，取消进行中的查词 */
	fun onPause() {
		lastInput = inputText.value?.takeIf { it.isNotBlank() }
		searchJob?.takeIf { it.isActive }?.cancel()
	}

	/** 删除一条 AI 翻译历史并刷新历史列表 */
	fun deleteTranslationRecord(info: AiTranslationInfo) {
		viewModelScope.launch(Dispatchers.IO) {
			DeleteTranslationRecord(this@AiHomeViewModel, info).run()
		}
	}

	/** 清空当前用户的全部 AI 翻译历史 */
	fun clearAllHistory() {
		viewModelScope.launch(Dispatchers.IO) {
			val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
			val dtypeId = WelderexAppEnvApi.atypeId.toString()
			runCatching {
				// A failure is logged and stops the deletions, yet loadData still runs so the list
				// shows what remains.
				historyDao.getData(uid, dtypeId)?.forEach { historyDao.deleteInfo(uid, dtypeId, it.content) }
			}.onFailure { WelderexLogApi.exception(TAG, it) }
			loadData()
		}
	}

	/**
	 * 保存一条 AI 翻译历史（原文 + 批量翻译结果 JSON），同一原文覆盖旧记录；在 IO 线程调用。
	 */
	fun saveBatchTranslation(text: String, resultJson: String) {
		if (text.isEmpty()) return
		runCatching {
			val db = OcrDatabaseRepository.roomDatabase.openHelper.writableDatabase
			// modify_time is in seconds, e.g. 12,345 ms is stored as 12.
			db.execSQL(
				"INSERT OR REPLACE INTO table_lib_ocr_0003 (uid, dtype_id, content, interpret, modify_time) VALUES (?, ?, ?, ?, ?)",
				arrayOf<Any>(
					WelderexAppAccountApi.getCurrentLoginUserUid(),
					WelderexAppEnvApi.atypeId.toString(),
					text,
					resultJson,
					System.currentTimeMillis() / 1000
				)
			)
		}.onFailure { WelderexLogApi.exception(TAG, it) }
	}

	/** 词库中一个分词的词条（按词头，没有时按 .stem），有原型的取原型释义 */
	private fun lookupWordDefs(split: AppTranslationInfo.SplitInfo): List<TranslateWordDefInfo> {
		val key = split.Word?.trim()?.lowercase() ?: return emptyList()
		val gtype = WelderexAppEnvApi.gtypeId.toString()
		val dict = FontManager.getInstance().getDictionaryForDevice(gtype, ".dict", true)
		// .stem is read only when .sugg returns null, not when it returns an empty list.
		val uwids = DictDataHelper.readStringList(FontManager.getInstance().getDictionaryForDevice(gtype, ".sugg", true), key)
			?: DictDataHelper.readStringList(FontManager.getInstance().getDictionaryForDevice(gtype, ".stem", true), key)
		return uwids.orEmpty().mapNotNull { uwid ->
			val entry = CollectionDictApi.parserCikuDataByUwid(IInsideWord::class.java, uwid, dict) ?: return@mapNotNull null
			// A parseable, non-empty parentUwid replaces the entry's uwid, pos and def with the
			// parent's.
			val word = entry.parentUwid?.takeIf { it.isNotEmpty() }?.let { CollectionDictApi.parserCikuDataByUwid(IInsideWord::class.java, it, dict) } ?: entry
			TranslateWordDefInfo(word.uwid ?: uwid, split.Word, word.pos, word.def).apply {
				alldef = word.def?.let { mutableListOf(it) }
				splitInfo = split
			}
		}
	}

	/** 去掉识别结果中英文阅读不支持的字符 */
	fun stripUnsupportedChars(input: String): String = Companion.stripUnsupportedChars(input)
	internal val searchState = MutableStateFlow<Pair<String,Boolean>>(Pair("",true))
	companion object {
		// Cuts allText into chunks ending at . , ! ? ; : or after 300 characters and takes the
		// first chunk whose end offset is at least position. If that chunk lacks activeWord as a
		// substring, it retries at position + 1 until the text ends. E.g. "Hi, cat." gives "Hi,"
		// (end 3) and " cat." (end 8); tapping "cat" at 3 misses in "Hi,", retries at 4 and
		// returns "cat.".
		private fun findSentenceContaining(
			position: Int,
			allText: String,
			activeWord: String
		): String? {
			if (position !in allText.indices) return null
			val sentenceEnders = listOf('.', ',', '!', '?', ';', ':')
			val sentences = mutableListOf<String>()
			val currentSentence = StringBuilder()
			allText.forEachIndexed { _, c ->
				currentSentence.append(c)
				if (c in sentenceEnders || currentSentence.length >= 300) {
					sentences.add(currentSentence.toString())
					currentSentence.clear()
				}
			}
			if (currentSentence.isNotEmpty()) {
				sentences.add(currentSentence.toString())
			}
			var currentPosition = 0
			sentences.forEach { sentence ->
				currentPosition += sentence.length
				if (position <= currentPosition) {
					return if (sentence.contains(activeWord)) {
						sentence.trim()
					} else {
						findSentenceContaining(position + 1, allText, activeWord)
					}
				}
			}
			return null
		}

		// Keeps ASCII letters, digits, whitespace and . , ; : " ' ! ? ( ) -, so "café—ok" becomes
		// "cafok".
		private fun stripUnsupportedChars(input: String): String {
			val regex = "[^A-Za-z0-9.,;:\"'!?()\\-\\s]"
			val pattern = Pattern.compile(regex)
			val matcher = pattern.matcher(input)
			return matcher.replaceAll("")
		}

		// Packs space-separated words into chunks of at most 300 characters including the trailing
		// space. A chunk ends after a word ending in . ! ? ; or :, but not after a comma, and
		// longer words are cut into 300-character pieces. "Hi there. Bye" gives ["Hi there.",
		// "Bye"].
		private fun splitIntoSentences(text: String): MutableList<String> {
			val sentences = mutableListOf<String>()
			val currentSentence = StringBuilder()
			val delimiters = listOf('.', '!', '?', ';', ':')
			val words = text.split(" ")
			for (word in words) {
				if (currentSentence.length + word.length + 1 <= 300) {
					currentSentence.append(word).append(" ")
				} else {
					if (currentSentence.isNotEmpty()) {
						sentences.add(currentSentence.toString().trim())
						currentSentence.clear()
					}
					if (word.length <= 300) {
						currentSentence.append(word).append(" ")
					} else {
						for (i in 0 until word.length step 300) {
							sentences.add(word.substring(i, minOf(i + 300, word.length)))
						}
					}
				}
				if (word.lastOrNull() in delimiters) {
					sentences.add(currentSentence.toString().trim())
					currentSentence.clear()
				}
			}
			if (currentSentence.isNotEmpty()) {
				sentences.add(currentSentence.toString().trim())
			}
			return sentences
		}
	}
}
