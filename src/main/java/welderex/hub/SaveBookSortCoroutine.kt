/*
 * A suspend function object whose scope argument is unused. It serializes the dialog's sort data
 * with the shared Gson and stores it through a delegated local variable.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogBookSort
import kotlinx.coroutines.CoroutineScope

/**
 * 拖动排序结束后保存书目顺序：拖动直接改动 bookSortData 中显示的列表，整体以 JSON 写回
 * "word_detail_book_list_sort_data"（DialogBookSort 读取时同一键）。还没有排序数据时不写。
 */
class SaveBookSortCoroutine(private val dialog: DialogBookSort) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = dialog.bookSortData ?: return
        // Because the variable is delegated, the assignment below goes through the delegate's
        // setter.
        var bookSortData: String by PreferenceDelegate4("word_detail_book_list_sort_data", "")
        bookSortData = GsonProvider.provideGson().toJson(data)
    }
}
