package welderex.hub

import androidx.compose.runtime.Composable
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

/** 单词预览列表：按输入文字分组显示查到的单词，可勾选后保存 */
@Composable
fun WordPreviewList(
    isLoading: Boolean?,
    wordList: List<IInsideWord>?,
    wordPreviewByText: Map<String, List<IInsideWord>>,
    viewModel: SearchController?
) {
    WordPreviewPhaseScreen(
        loading = isLoading,
        list = wordList,
        wordGroups = wordPreviewByText,
        viewModel = viewModel
    )
}
