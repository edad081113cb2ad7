/*
 * Turns typed text or scanned QR payloads into dictionary word lists for a view model that
 * publishes them through LiveData. search() splits the input into headwords on the main thread. An
 * IO coroutine then maps those headwords to word ids, and buildWordIndex fetches the entries and
 * posts the results. The QR parsers read a "words" array, and the PC variant widens each word
 * through expandWords. splitWords and expandWords call each other and share recursionDepth, which
 * search() resets.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.pojo.QrCodeProcessResult
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SearchController : WordDefinitionHelper() {
    companion object {
        /**
         * Collapses children onto parents. An entry with no parentUwid is kept, and a child whose
         * parent is not in words is replaced by the fetched parent. A child whose parent is in
         * words adds nothing, since the parent gets its own pass. Ids [a, b] where b's parent is a
         * yield [a], and ids that fetch nothing are skipped.
         */
        fun buildWordIndex(ctx: SearchController, words: List<String>) {
            val wordIndex = mutableListOf<IInsideWord>()
            words.forEach { uwid ->
                val word = ctx.fetchWord(uwid, ".dict")

                if (word != null) {
                    val parentUwid = word.parentUwid

                    if (parentUwid.isNullOrEmpty()) {
                        wordIndex.add(word)
                    } else if (!words.contains(parentUwid)) {
                        ctx.fetchWord(parentUwid, ".dict")?.let { parentWord ->
                            wordIndex.add(parentWord)
                        }
                    }
                }
            }

            // Uses postValue, not value assignment, because this runs on the IO coroutine from
            // search(); the lists reach observers later on the main thread.
            ctx.wordsByText.postValue(wordIndex.groupBy { it.word ?: "" })
            ctx.wordList.postValue(wordIndex)
            ctx.extraTexts.postValue(listOf())
            ctx.loading.postValue(false)
        }

        /**
         * Keeps the words as given, in order. An entry that getString cannot read is logged by its
         * index and skipped, while an exception elsewhere makes the call return a ParseFailure
         * result.
         */
        fun parseScbQrCode(root: JSONObject): Result<QrCodeProcessResult> {
            return try {
                val wordsArray = root.optJSONArray("words")
                val cardUuid = root.optString("", "")
                WelderexLogApi.dLog("$cardUuid")
                val extractedWords = mutableListOf<String>()
                if (wordsArray != null && wordsArray.length() > 0) {
                    for (i in 0 until wordsArray.length()) {
                        try {
                            val word = wordsArray.getString(i)
                            extractedWords.add(word)
                        } catch (e: Exception) {
                            WelderexLogApi.error(tag, "$i")
                        }
                    }
                    WelderexLogApi.dLog("从SCB类型二维码中提取的单词列表: $extractedWords")
                } else {
                    WelderexLogApi.wLog("SCB类型二维码中没有找到words数组或数组为空")
                }
                Result.success(
                    QrCodeProcessResult(
                        extractedWords,
                        cardUuid.takeIf { it.isNotEmpty() },
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                Result.failure(ParseFailure("", e))
            }
        }
    }

    val inputText = MutableLiveData("")
    val suggestions = MutableLiveData<List<String>>(emptyList())
    val wordList = MutableLiveData<List<IInsideWord>>(emptyList())
    val wordsByText = MutableLiveData<Map<String, List<IInsideWord>>>()
    val extraTexts = MutableLiveData<List<String>>(emptyList())
    val lastQuery = MutableLiveData("")
    val selectedIndex = MutableLiveData<Int>()
    val wordCount = MutableLiveData<Int>()
    val loading = MutableLiveData(false)
    val enabled = MutableLiveData(true)
    val flag = MutableLiveData(false)
    /**
     * Resolved on first .value and then reused; callers treat a null dictionary as no results.
     */
    val dictKey = lazy { FontManager.getInstance().getDictionaryForDevice(getGtype().toString(), ".dict", true) }
    val archetypeKey = lazy { FontManager.getInstance().getDictionaryForDevice(getGtype().toString(), ".archetype", true) }

    /**
     * Counts splitWords calls since the last reset; search() and the limit check in splitWords set
     * it back to zero.
     */
    var recursionDepth: Int = 0

    /**
     * Must run on the main thread, as it sets LiveData values directly. Empty input clears
     * suggestions, and input that splits into nothing clears every result list. Otherwise loading
     * stays true until buildWordIndex posts false.
     */
    fun search() {
        val keyword = inputText.value ?: ""
        loading.value = true

        if (keyword.isEmpty()) {
            suggestions.value = emptyList()
            loading.value = false
            return
        }

        recursionDepth = 0

        val rawWords = splitWords(keyword)
        suggestions.value = rawWords

        val words = suggestions.value ?: emptyList()

        if (words.isEmpty()) {
            wordList.value = listOf()
            wordsByText.value = mapOf()
            extraTexts.value = listOf()
            loading.value = false
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // 输入的是词头，词库按 uwid 取词：先按词头查出各词条的 uwid
            buildWordIndex(ctx = this@SearchController, words.flatMap { dictKey.value?.searchByKey2(it)?.split("\t").orEmpty() })
        }
    }

    /**
     * Maps full-width punctuation to ASCII so that full-width semicolons split too. It then trims,
     * drops empty pieces and removes duplicates in first-seen order, so "苹果；香蕉\n苹果" becomes [苹果,
     * 香蕉].
     */
    fun splitWords(
        text: String,
        splitRecursively: Boolean = false,
    ): List<String> {
        val normalizedText = text
            .replace("，", ",")
            .replace("；", ";")
            .replace("。", ".")
            .replace("！", "!")
            .replace("？", "?")
            .replace("＊", "*")
            .replace("：", ":")
            // 这里还去掉了一个字符，它在源码中已丢失（空串的替换什么也不做）：不做

        // The delimiter set grows by one character on every call; the string it grew from is lost from the
        // source (an empty string, whose substring throws), so only ';' and the line break are left
        val pattern = if (++recursionDepth < 22) {
            "[;\n]"
        } else {
            ""
        }

        val tokens = normalizedText
            // 不递归时的分隔符同样已丢失（空串会把文字拆成单个字符）：也按上面剩下的分隔符拆；
            // 拆出的词里换成空格的字符也已丢失，不做替换
            .split(Regex(pattern))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()

        // From the 22nd call since the last reset, a single-token result resets the counter and
        // returns empty, which ends expandWords' recursion on that word.
        return if (recursionDepth >= 22 && tokens.size == 1) {
            recursionDepth = 0
            emptyList()
        } else {
            tokens
        }
    }

    /**
     * Reads words like parseScbQrCode but returns them widened through expandWords, so the result
     * holds dictionary entries rather than the scanned text.
     */
    fun parsePcQrCode(root: JSONObject): Result<QrCodeProcessResult> {
        return try {
            val wordsArray = root.optJSONArray("words")
            val cardUuid = root.optString("", "")
            WelderexLogApi.dLog("$cardUuid")

            val extractedWords = mutableListOf<String>()
            if (wordsArray != null && wordsArray.length() > 0) {
                for (i in 0 until wordsArray.length()) {
                    try {
                        val word = wordsArray.getString(i)
                        extractedWords.add(word)
                    } catch (e: Exception) {
                        WelderexLogApi.error(tag, "$i")
                    }
                }
                WelderexLogApi.dLog("从PC类型二维码中提取的单词列表: $extractedWords")
            } else {
                WelderexLogApi.wLog("PC类型二维码中没有找到words数组或数组为空")
            }

            val actualWordsList = expandWords(extractedWords).toList()
            WelderexLogApi.dLog("$actualWordsList")
            Result.success(
                QrCodeProcessResult(
                    actualWordsList,
                    cardUuid.takeIf { it.isNotEmpty() },
                )
            )
        } catch (e: Exception) {
            WelderexLogApi.error(tag, e.message)
            Result.failure(ParseFailure("", e))
        }
    }

    /**
     * For each word, collects the entries sharing its lowercased key. When there are none and the
     * word fails the CjkText check, its split pieces are expanded recursively instead. If
     * archetypeKey maps the key to a non-empty value, entries sharing that value are added too.
     * For example, key "ab" gives "x\ty" and maps to "k", which gives "z", so the word adds x, y
     * and z. Repeats are kept once, in first-seen order.
     */
    fun expandWords(words: List<String>): LinkedHashSet<String> {
        val actualWordsSet = linkedSetOf<String>()
        words.forEach { word ->
            // 这些替换的字符在源码中已丢失（空串的替换在每个字符之间插入空格，或什么也不做）：不做
            val key = word.trim().lowercase()

            // An empty key or an empty reply counts as no match; otherwise the reply is split on
            // tabs.
            val sameKeyWords = dictKey.value?.let { if (key.isEmpty()) null else it.searchForSameKeys2(key)?.let { if(it.isEmpty()) null else it.split("\t").let { ArrayList(it) } } }
            val sameAreaCharsCur = sameKeyWords?.toMutableSet() ?: linkedSetOf<String>()

            if(sameAreaCharsCur.isEmpty()) {
                if(!CjkText.matchesPattern(word, blankEnable = false, numberEnable = true, symbolEnable = false)) {
                    // 循环拆分递归处理
                    val progressiveWords = splitWords(word, splitRecursively = true)
                    if (progressiveWords.isNotEmpty()) {
                        sameAreaCharsCur.addAll(expandWords(progressiveWords))
                    }
                }
            }

            val targetPinyinStr = (archetypeKey.value)?.searchByKey2(key)
            if(!targetPinyinStr.isNullOrEmpty()) {
                // 异体字
                val sameAreaChars = dictKey.value?.let { it.searchForSameKeys2(targetPinyinStr)?.let { if(it.isEmpty()) null else it.split("\t").let { ArrayList(it) } } }

                sameAreaChars?.let { sameAreaCharsCur.addAll(it) }
            }

            actualWordsSet.addAll(sameAreaCharsCur)
        }
        return actualWordsSet
    }

    /**
     * Keeps the underlying exception as its cause, so the failed Result still carries the original
     * error.
     */
    class ParseFailure(message: String, cause: Exception) : Exception(message, cause)
}
