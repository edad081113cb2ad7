/*
 * Turns recognized-text JSON and a JSON map of translations into a list of content and translation
 * pairs, and posts that list to the view model's converted result. The page index is set first,
 * even when there is no recognized text to convert.
 */
package welderex.hub

import com.google.gson.reflect.TypeToken
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.huawei.hms.mlsdk.text.MLText

internal fun convertTranslationResult(
    viewModel: RecognitionViewModel,
    pageIndex: Int,
    mlTextJson: String?,
    translationJson: String?
) {
    viewModel.pageIndex = pageIndex
    if (mlTextJson != null) {
        viewModel.convertedResult.postValue(kotlin.run {
            val result = ArrayList<TranslationChatContentInfo>()

            var ocr = viewModel.gsonLazy.value.fromJson(
                mlTextJson,
                MLText::class.java
            )

            // Translations are keyed by the block index; unparsable input means no translations
            val translationMap: Map<String, String>? =
                try {
                    // A null translation string is parsed as empty text; if Gson yields null or
                    // throws, every translation below falls back to an empty string.
                    viewModel.gsonLazy.value.fromJson<Map<String, String>>(
                        translationJson ?: "",
                        object : TypeToken<Map<String, String>>(){}.type
                    )
                }
                catch (ex: Exception) {
                    null
                }


            ocr.blocks.forEachIndexed { textStringIndex, bloc ->
                result.add(
                    TranslationChatContentInfo().apply {
                        // Line breaks inside a block become spaces, so "a\nb" is stored as "a b".
                        content = bloc.stringValue.replace("\n", " ")
                        translation = translationMap?.get("$textStringIndex")?:""
                    }
                )
            }

            result
        })
    }
}
