/*
 * Fills a grammatical-analysis fragment's translation, recommended tags, grammar points and
 * grammatical analysis. When the IO step yields no analysis info, it builds a fresh one from the
 * sentence view model's original text and starts separate coroutines. These handle translation,
 * then tag matching followed by grammar points, and finally grammatical analysis, either from a
 * cache or through a request tracked in fragment.job. Otherwise every section is copied straight
 * from the existing analysis info. All paths share state through fragment.sentenceViewModel and
 * fragment.binding, and keywords are loaded lazily once into grammarKeywords.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.GrammaticalAnalysisInfo
import com.welderex.log.api.WelderexLogApi
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loadData(fragment: GrammaticalAnalysisFragment) {
    withContext<Any?>(Dispatchers.IO) {
        // The callback is only fetched; no cached analysis is returned
        WelderexOcrPpModule.aiHomeCallback
        null
    }.let {
        // A null result takes the fetch path below; a non-null one is shown at once in the else
        // branch.
        fragment.analysisInfo = it as GrammaticalAnalysisInfo?
        if (fragment.analysisInfo == null) {
            fragment.analysisInfo = GrammaticalAnalysisInfo().apply {
                originalText = fragment.sentenceViewModel.originalText
            }
            fragment.binding.skvTranslateLoading.visibility = View.VISIBLE
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                //翻译
                translateCoroutine(fragment)
            }
            // Tags and grammar points run in order inside this one coroutine, so grammar-point
            // work starts only after tag matching and its Main update finish.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                //标签
                fragment.sentenceViewModel.recommendTagList.clear()
                val viewModel = fragment.sentenceViewModel
                val matchedTags: ArrayList<String>? =
                    if (WelderexAppFileApi.isAssetsFileExist("json", "grammatical_analysis.txt")) {
                        // The asset is read only while grammarKeywords is null, one raw line per
                        // keyword, and later calls reuse the cached list.
                        if (viewModel.grammarKeywords == null) {
                            val keywords = ArrayList<String>()
                            AppBaseApplication.getInstance().assets.open("json/grammatical_analysis.txt")
                                .bufferedReader()
                                .forEachLine { line -> keywords.add(line) }
                            viewModel.grammarKeywords = keywords
                        }
                        viewModel.originalText?.let { text ->
                            val lowerText = text.lowercase(Locale.ROOT)
                            val matched = ArrayList<String>()
                            // Keep every non-blank keyword that occurs as a whole word in the text
                            for (keyword in viewModel.grammarKeywords!!.map { line -> line.trim() }) {
                                if (!keyword.isBlank()) {
                                    // Pattern.quote makes the keyword literal, and the word
                                    // boundaries stop partial hits, e.g. "tense" matches "the
                                    // tense is" but not "tenses".
                                    val pattern = Pattern.compile(
                                        "\\b" + Pattern.quote(keyword.lowercase(Locale.ROOT)) + "\\b"
                                    )
                                    if (pattern.matcher(lowerText).find()) {
                                        // The trimmed keyword is added in its asset casing, and a
                                        // keyword repeated in the asset yields a repeated tag.
                                        matched.add(keyword)
                                    }
                                }
                            }
                            matched
                        }
                    } else {
                        null
                    }
                matchedTags?.let {
                    fragment.sentenceViewModel.recommendTagList = it
                    // This coroutine runs on IO, so view and adapter updates switch to Main.
                    withContext(Dispatchers.Main) {
                        fragment.binding.skvRecommendLoading.hide()
                        fragment.binding.tvRecommendTitle
                            .setVisible(fragment.sentenceViewModel.recommendTagList.size > 0)
                        fragment.tagAdapter.setNewData(fragment.sentenceViewModel.recommendTagList)
                        GrammaticalAnalysisFragment.addLayoutListener(fragment)
                    }
                }

                //语法点
                if (!fragment.ocrViewModel.grammarPointCache.isNullOrEmpty()) {
                    val s: String = fragment.ocrViewModel.grammarPointCache ?: ""
                    // Launched in the view model's scope rather than the fragment's lifecycle
                    // scope.
                    fragment.sentenceViewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The cached grammar points (one per line) become the result list.
                        updateField(fragment.sentenceViewModel, s) {
                            fragment.sentenceViewModel.resultList.clear()
                            // Example: "a\n\n b" yields ["a", " b"]; blank lines are dropped but
                            // surrounding spaces are kept.
                            fragment.sentenceViewModel.resultList.addAll(s.lines().filter { it.isNotBlank() })
                        }
                    }
                } else {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        GrammarPointRequestJob(fragment).run()
                    }
                }
            }

            //语法解析
            if (fragment.ocrViewModel.grammaticalAnalysisCache.isNullOrEmpty()) {
                runCatching {
                    // Any previous analysis job is cancelled so only one runs per fragment, and
                    // binding is touched only while the fragment is added; failures are logged.
                    fragment.job?.cancel()
                    if (fragment.isAdded) {
                        fragment.binding.skvGrammaticalAnalysisLoading.visibility = View.VISIBLE
                        fragment.job = fragment.lifecycleScope.launch(Dispatchers.IO) {
                            //请求语法解析
                            grammaticalAnalysisCoroutine(fragment)
                        }
                    }
                }.getOrElse {
                    WelderexLogApi.exception(fragment.logTag, it)
                }
            } else {
                // Same cancel-and-replace of fragment.job as above, but any exception is dropped
                // by getOrNull.
                runCatching {
                    fragment.job?.cancel()
                    if (fragment.isAdded) {
                        fragment.binding.skvGrammaticalAnalysisLoading.visibility = View.VISIBLE
                        fragment.job = fragment.sentenceViewModel.viewModelScope.launch(Dispatchers.IO) {
                            //缓存了语法解析
                            val s = fragment.ocrViewModel.grammaticalAnalysisCache ?: ""
                            // updateField runs the block on Main.
                            updateField(fragment.sentenceViewModel, s) {
                                fragment.binding.skvGrammaticalAnalysisLoading.setVisible(
                                    false
                                )
                                fragment.sentenceViewModel.grammaticalAnalysis = s
                                fragment.binding.tvGrammaticalAnalysisContent.text =
                                    fragment.sentenceViewModel.grammaticalAnalysis
                            }
                        }
                    }
                }.getOrNull()
            }
        } else {
            // Cached path: every section is filled synchronously from analysisInfo with no
            // coroutine launched.
            WelderexLogApi.uLog(fragment.logTag + " loadData() getKeyValueCache() has Cache")
            fragment.binding.apply {
                skvTranslateLoading.visibility = View.GONE
                skvGrammaticalAnalysisLoading.visibility = View.GONE

                //翻译
                fragment.sentenceViewModel.translateText = fragment.analysisInfo!!.translateText
                tvTranslateResult.text = (fragment.sentenceViewModel.translateText)

                //标签
                fragment.sentenceViewModel.recommendTagList =
                    fragment.analysisInfo!!.recommendTagList ?: ArrayList()
                fragment.tagAdapter.setNewData(fragment.sentenceViewModel.recommendTagList)
                skvRecommendLoading.visibility = View.GONE
                tvRecommendTitle.setVisible(fragment.sentenceViewModel.recommendTagList.size > 0)
                GrammaticalAnalysisFragment.addLayoutListener(fragment)

                //语法解析
                fragment.sentenceViewModel.grammaticalAnalysis =
                    fragment.analysisInfo!!.grammaticalAnalysis
                tvGrammaticalAnalysisContent.text =
                    (fragment.sentenceViewModel.grammaticalAnalysis)
            }
        }
    }
}
