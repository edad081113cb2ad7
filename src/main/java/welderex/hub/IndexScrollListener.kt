/*
 * Reacts to a QuickIndexBar drag by showing the touched index in the fragment's tip text view and
 * scrolling the fragment's list to the matching row, then hides the tip when the touch ends. It
 * reads the adapter data and the layout manager straight from the fragment, so the fragment's view
 * must exist while touches arrive.
 */
package welderex.hub

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListPadFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.chad.library.adapter.base.entity.MultiItemEntity

class IndexScrollListener(
        val fragment: SceneImageListPadFragment
    ) :
        QuickIndexBar.OnLetterUpdateListener {

        /**
         * text wins over extra; when both are null nothing is shown. The tip stays
         * visible even when no item matches, until onTouchReleased().
         */
        override fun onLetterChanged(indexIndicatorInfo: IndexIndicatorInfo) {
            val info =
                indexIndicatorInfo.text ?: indexIndicatorInfo.extra ?: return
            // requireView throws IllegalStateException if the fragment has no view at this moment.
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_index_scroller_tip)
                .visibility = View.VISIBLE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_index_scroller_tip).text =
                info
            // The code_slash string, compared ignoring case, jumps to the last row whose view type
            // is 101, scanning from the end of the list.
            if (fragment.getString(R.string.code_slash).equals(info, true)) {
                val list = fragment.adapter.data
                for (index in list.indices.reversed()) {
                    val entry: MultiItemEntity? = fragment.adapter.getItem(index) as MultiItemEntity?
                    if (entry != null && fragment.adapter.getItemViewType(index) == 101) {
                        // Offset 0 places the matched row at the top of the visible area.
                        fragment.layoutManager?.scrollToPositionWithOffset(index, 0)
                        return
                    }
                }
            } else {
                // Otherwise the first header with a non-blank headText equal to the index,
                // ignoring case, wins; e.g. index "b" matches header "B".
                for (idx in 0 until fragment.adapter.data.size) {
                    val entry: MultiItemEntity? = fragment.adapter.getItem(idx) as MultiItemEntity?
                    if (entry is WordDiscriminationHeaderInfo) {
                        if (entry.headText != null && !entry.headText!!.isBlank()) {
                            if (entry.headText.equals(info, true)) {
                                fragment.layoutManager?.scrollToPositionWithOffset(idx, 0)
                                return
                            }
                        }
                    }
                }
            }
        }

        override fun onTouchReleased() {
            // Hides the tip once the finger lifts, whether or not any row matched.
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_index_scroller_tip)
                .visibility = View.GONE
        }
    }
