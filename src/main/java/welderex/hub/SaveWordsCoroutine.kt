package welderex.hub

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.DBCollectionApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope

class SaveWordsCoroutine(
    private val viewModel: WordSearchViewModel3,
    private val words: List<IInsideWord>,
    private val selectedUwids: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val index = viewModel.selectedIndex.value
            // Without a selected index nothing is saved, though finally still clears loading.
            if (index == null) {
                return
            }
            val wordContent = viewModel.wordCount.value
            if (wordContent != null) {
                // 只收藏已选中的词
                val selectedWords = words.filter { selectedUwids.contains(it.uwid) }
                DBCollectionApi.addCollectionWordsList(wordContent, index, selectedWords.mapNotNull { it.uwid })
                viewModel.flag.postValue(true)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(WordDefinitionHelper.tag, e)
        } finally {
            // Runs on every path, including the early return and exceptions, so loading never
            // stays true.
            viewModel.loading.postValue(false)
        }
    }
}
