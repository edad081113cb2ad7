/*
 * Trims the text, converts the optional result to JSON with a Moshi adapter, and saves both
 * through repository.saveBatchTranslation on Dispatchers.IO. A null result stores an empty string,
 * and so does a serialization failure, which is logged.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.ocr.bean.BatchTranslationResultInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveBatchResult(
    repository: AiHomeViewModel,
    text: String,
    result: BatchTranslationResultInfo?,
) {
    // After the standard trim, any trailing characters that CharUtils.isBlankChar accepts are also
    // removed.
    val sanitizedText = text.trim().trimEnd { CharUtils.isBlankChar(it) }
    val payload: String? = result?.let {
        runCatching {
            val indent = ""
            val adapter = WelderexAppJsonApi.moshi.adapter(BatchTranslationResultInfo::class.java).nullSafe()
            (if (indent.isEmpty()) adapter else adapter.indent(indent)).toJson(it)
        }.onFailure { e ->
            WelderexLogApi.exception("WelderexAppJsonApi", e)
        }.getOrNull()
    }
    withContext(Dispatchers.IO) {
        repository.saveBatchTranslation(sanitizedText, payload ?: "")
    }
}
