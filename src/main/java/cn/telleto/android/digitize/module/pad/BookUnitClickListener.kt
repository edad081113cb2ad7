/*
 * Handles a tap on a book unit row: it reads the tapped entity from the adapter, saves its dtype
 * (or bookId) as the selected unit, posts the title and a selection event, then marks the row
 * selected and redraws the list.
 */
package cn.telleto.android.digitize.module.pad

import android.view.View
import cn.telleto.android.digitize.pojo.StudyBookEntity
import welderex.hub.BookUnitAdapter
import welderex.hub.Event
import welderex.hub.WordsListAdapter

class BookUnitClickListener(
    private val adapter: BookUnitAdapter,
    private val fragment: SchoolBookUnitsPadFragment
) : WordsListAdapter.ItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        val items = adapter.items ?: return
        val entity = items[position] as StudyBookEntity? ?: return

        // If both dtype and bookId are null, the handler returns here and leaves the title, the
        // event and the selected row unchanged.
        fragment.bookViewModel.selectUnitDtype =
            entity.dtype ?: entity.bookId ?: return
        fragment.viewModel.bookTitle.postValue(entity.title)
        fragment.viewModel.bookSelectedEvent.postValue(
            Event(entity.dtype ?: entity.bookId ?: "")
        )

        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }
}
