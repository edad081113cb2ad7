/*
 * Handles a tap on a book unit row: it looks up the tapped entry in the binder's item list and
 * navigates to the book words screen, passing a book id and a display name.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity
import welderex.hub.BookUnitBinder
import welderex.hub.TextJoiner
import welderex.hub.navigateThrottled
import welderex.hub.PairValue
import welderex.hub.WordsListAdapter

class SchoolBookUnitsItemClickListener(
    val bookData: BookUnitBinder,
    val fragment: SchoolBookUnitsFragment,
) : WordsListAdapter.ItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        bookData.items?.let {
            // The cast is nullable, so a null entry ends the click without navigating, just as a
            // null item list skips the whole block.
            val item = it[position] as StudyBookEntity?
            if (item == null)
                return@let
            // book_id uses dtype when it is set, else bookId; book_name passes title, a space and
            // subtitle (empty when null) to TextJoiner.concat.
            fragment.navController.navigateThrottled(
                R.id.action_schoolBookUnitsFragment_to_schoolBookWordsFragment,
                bundleOf(
                    Pair("book_id", item.dtype ?: item.bookId),
                    Pair("book_name", TextJoiner.concat(item.title, " ", item.subtitle ?: "")),
                )
            )
        }
    }
}
