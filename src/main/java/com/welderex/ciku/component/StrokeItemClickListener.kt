/*
 * Passes a click on a word-list entry to the stroke view, which plays the strokes of the word at
 * the clicked position.
 */
package com.welderex.ciku.component

import android.view.View
import welderex.hub.BaseBindingAdapter3

class StrokeItemClickListener(private val strokeAnimView: WordStrokeAnimView) : BaseBindingAdapter3.ItemClickListener<WordStrokeAnimView.WordInfo> {
    override fun onItemClick(view: View?, position: Int, data: WordStrokeAnimView.WordInfo) {
        strokeAnimView.playWordListStroke(position)
    }
}
