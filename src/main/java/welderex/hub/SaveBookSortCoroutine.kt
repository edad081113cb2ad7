package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogBookSort

fun DialogBookSort.saveBookSort() {
    // Writes only when the sort data holds a "zi" entry.
    if (bookSortData != null && bookSortData?.get("zi") != null) {
        val string = GsonProvider.provideGson().toJson(bookSortData) ?: ""
        KeyValueStore.putCurrentUserValue("oxford_learnerdict_17204", "word_detail_book_list_sort_data", string)
    }
}
