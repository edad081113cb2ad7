/*
 * Content pane under a row of tabs, drawn in a column fixed at 320 dp high and chosen from
 * selectedTab. Each list branch goes through StateComponent, which receives a null flag, the list
 * and a title text. atMostHeight and changedBits are forwarded to the list contents.
 */
package welderex.hub

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * 选中最后一个 tab 时显示单词释义，否则按 tab 名称显示智能分词、语法分析或翻译。
 */
@Composable
fun WordAnalysisTabs(
    tabNames: ArrayList<String>,
    query: String,
    wordDefs: List<TranslateWordDefInfo>?,
    grammarList: List<String>?,
    segmentList: List<TranslateWordDefInfo>?,
    translation: String?,
    translator: AiTranslationCallback,
    changedBits: Int,
    selectedTab: MutableState<Int>,
    context: Context,
    atMostHeight: Int,
) {
    Column(
        modifier = Modifier
            .height(320.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {

        // The last tab is recognized by position, not by name. With four tab names, selected index
        // 3 gives 4 == 3 + 1; any other index is matched by name below.
        if (tabNames.size == TranslateWordComponents.selectedIndex(selectedTab) + 1) {
            // An empty query shows a hint built with an AiHomeCallbackTrigger for context instead
            // of definitions.
            if (query.isEmpty()) {
                TranslateWordComponents.emptyHint(
                    AiHomeCallbackTrigger(context),
                )
            } else {
                // The null flag is true when wordDefs is null, and the title text embeds the
                // query.
                StateComponent(
                    modifier = Modifier.fillMaxSize(),
                    wordDefs == null,
                    WordDefList = wordDefs,
                    TitleText = "好像不包含${query}哦"
                ) {
                    WordDefListContent(wordDefs, atMostHeight, changedBits)
                }
            }

        } else {

            // tabNames must hold an entry at the selected index, or indexing throws. A name
            // matching none of the three branches draws nothing inside the column.
            when (tabNames[TranslateWordComponents.selectedIndex(selectedTab)]) {
                "智能分词" -> {
                    StateComponent(
                        modifier = Modifier.fillMaxSize(),
                        segmentList == null,
                        WordDefList = segmentList,
                        TitleText = "暂无智能分词"
                    ) {
                        WordListComposable(segmentList, atMostHeight, changedBits = changedBits)
                    }
                }

                "语法分析" -> {
                    StateComponent(
                        modifier = Modifier.fillMaxSize(),
                        grammarList == null,
                        WordDefList = grammarList,
                        TitleText = "暂无语法分析"
                    ) {
                        // The grammar content also receives translator, alongside changedBits and
                        // the list.
                        GrammarListContent(changedBits, translator, grammarList)
                    }

                }

                "翻译" -> {

                    // This branch has no StateComponent wrapper; a null translation is passed
                    // straight to translationPane.
                    TranslateWordComponents.translationPane(
                        translation = translation,
                        translator = translator,
                    )
                }
            }
        }
    }


}
