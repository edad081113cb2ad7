package com.welderex.lib.ocr.api

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray

/**
 * Translation requests of the OCR / AI reading screens. All calls block: run them off the main
 * thread.
 */
object TranslationRequestApi {
    private const val TAG = "TranslationRequestApi"

    /**
     * Translates every text of [queryList]; the result holds one entry per text, keyed by its
     * position as a string ("0", "1", ...). [mc] is the caller's module code (e.g. "8205" for AI
     * reading), [isGetSolrResult] asks for the dictionary (solr) lookup of single words as well.
     *
     * The batch endpoint is tried first; when it gives no list, each text is translated on its
     * own with the general translation request.
     */
    @JvmStatic
    @JvmOverloads
    fun translateInfoBatch(queryList: List<String>, mc: String, isGetSolrResult: Boolean = true): BatchTranslationResultInfo {
        val batch = runCatching {
            val json = WelderexAppRequestApi.stringRequest("cms.", "translateBatch.php?") { cdata ->
                cdata.put("querys", JSONArray(queryList))
                cdata.put("mc", mc)
                cdata.put("solr", if (isGetSolrResult) 1 else 0)
            }
            if (json.isNullOrEmpty()) null
            else WelderexAppJsonApi.moshi.adapter(BatchTranslationResultInfo::class.java).nullSafe().fromJson(json)
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }.getOrNull()
        if (batch != null && batch.isSuccess && !batch.translatedList.isNullOrEmpty()) {
            return batch
        }
        // Fallback: one general translation request per text.
        val result = BatchTranslationResultInfo()
        val items = ArrayList<BatchTranslationResultInfo.BatchTranslationData>()
        var anySuccess = false
        queryList.forEachIndexed { index, text ->
            val item = BatchTranslationResultInfo.BatchTranslationData()
            item.index = index.toString()
            item.source = text
            if (text.isNotBlank()) {
                val info = runCatching { WelderexAppRequestApi.translateInfo(text) }
                    .onFailure { WelderexLogApi.exception(TAG, it) }
                    .getOrNull()
                val target = info?.data?.TargetText
                if (!target.isNullOrEmpty()) {
                    item.translated = target
                    anySuccess = true
                } else if (result.msg == null) {
                    result.msg = info?.msg
                }
            }
            items.add(item)
        }
        result.translatedList = items
        result.state = if (anySuccess || queryList.isEmpty()) 1 else (batch?.state?.takeIf { it != 0 } ?: -17)
        if (result.msg == null) result.msg = batch?.msg
        return result
    }

    /**
     * Splits [text] into words (and phrases) with the dictionary word-split service; null when
     * the request fails.
     */
    @JvmStatic
    fun splitWordsToList(text: String): List<AppTranslationInfo.SplitInfo>? {
        if (text.isBlank()) return emptyList()
        val json = runCatching {
            WelderexAppRequestApi.stringRequest("cms.", "splitWords.php?") { cdata ->
                cdata.put("text", text)
            }
        }.onFailure { WelderexLogApi.exception(TAG, it) }.getOrNull()
        val parsed = json?.let { parseSplitList(it) }
        return parsed ?: localSplit(text)
    }

    /**
     * Splits [text] with the Tencent NLP segmentation (nlp.php); the reply lists basic words
     * and compound phrases. Falls back to a plain word split when the request fails.
     */
    @JvmStatic
    fun splitWordTencent(text: String): List<AppTranslationInfo.SplitInfo>? {
        if (text.isBlank()) return emptyList()
        val json = runCatching {
            WelderexAppRequestApi.stringRequest("cms.", "nlp.php?") { cdata ->
                cdata.put("text", text)
            }
        }.onFailure { WelderexLogApi.exception(TAG, it) }.getOrNull()
        val parsed = json?.let { parseSplitList(it) }
        return parsed ?: localSplit(text)
    }

    /** Reads {"Response": {"BasicParticiples": [...], "CompoundParticiples": [...]}} or {"splitlist": [...]}. */
    private fun parseSplitList(json: String): List<AppTranslationInfo.SplitInfo>? = runCatching {
        val root = org.json.JSONObject(json)
        val list = ArrayList<AppTranslationInfo.SplitInfo>()
        root.optJSONArray("splitlist")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                list.add(AppTranslationInfo.SplitInfo().apply {
                    uwid = o.optString("uwid").ifEmpty { null }
                    Word = o.optString("Word").ifEmpty { o.optString("word") }
                    Pos = o.optString("Pos").ifEmpty { null }
                    isPhrases = o.optBoolean("isPhrases", false)
                })
            }
            return@runCatching list
        }
        val reply = root.optJSONObject("Response") ?: return@runCatching null
        val seen = HashSet<String>()
        reply.optJSONArray("BasicParticiples")?.let { arr ->
            for (i in 0 until arr.length()) {
                val word = arr.optJSONObject(i)?.optString("Word").orEmpty()
                if (word.isEmpty()) continue
                seen.add(word)
                list.add(AppTranslationInfo.SplitInfo().apply {
                    Word = word
                    Pos = arr.optJSONObject(i)?.optString("Pos")
                    isPhrases = false
                })
            }
        }
        reply.optJSONArray("CompoundParticiples")?.let { arr ->
            for (i in 0 until arr.length()) {
                val word = arr.optJSONObject(i)?.optString("Word").orEmpty()
                if (word.isEmpty() || word in seen) continue
                list.add(AppTranslationInfo.SplitInfo().apply {
                    Word = word
                    Pos = arr.optJSONObject(i)?.optString("Pos")
                    isPhrases = true
                })
            }
        }
        list
    }.onFailure { WelderexLogApi.exception(TAG, it) }.getOrNull()

    /** Offline split: letters/digits/apostrophes form words, everything else separates them. */
    private fun localSplit(text: String): List<AppTranslationInfo.SplitInfo> =
        Regex("[A-Za-z0-9']+|[\\u4e00-\\u9fa5]").findAll(text).map { m ->
            AppTranslationInfo.SplitInfo().apply {
                Word = m.value
                isPhrases = false
            }
        }.toList()
}
