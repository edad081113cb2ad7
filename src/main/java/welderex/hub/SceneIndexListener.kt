/*
 * Links the quick index bar to the scene image list. While a letter is touched, the listener shows
 * it in the tip view and scrolls the matching row to the top. On release it hides the tip. The
 * slash string matches the last item of view type 101, and any other indicator matches header text
 * ignoring case.
 */
package welderex.hub

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

class SceneIndexListener(val fragment: SceneImageListFragment) :
    QuickIndexBar.OnLetterUpdateListener {
    override fun onLetterChanged(indexIndicatorInfo: TextSegment) {
        // The indicator falls back from text to extra. If both are null, the callback returns
        // before showing the tip.
        val indicator: String = indexIndicatorInfo.text ?: indexIndicatorInfo.extra ?: return
        val fragment = fragment
        (fragment.findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility = View.VISIBLE
        (fragment.findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView).text = indicator
        if (StringUtils4.textEquals(fragment.getString(R.string.code_slash), indicator, true)) {
            // Scanning from the end picks the last item of type 101. The loop returns after the
            // first scroll.
            for (i in fragment.adapter.data.indices.reversed()) {
                if (null == fragment.adapter.getItem(i) ||
                    fragment.adapter.getItemViewType(i) != 101
                ) continue
                fragment.rvLayoutManager.scrollToPositionWithOffset(i, 0)
                return
            }
        } else
            for (i in fragment.adapter.data.indices) {
                // Headers with blank text are skipped. The first header equal to the indicator is
                // scrolled to and ends the scan; if none matches, the list stays where it is.
                when (val entity = fragment.adapter.getItem(i)) {
                    is WordDiscriminationHeaderInfo -> entity.headText?.takeUnless { StringUtils4.isBlank(it) }
                        ?.takeIf {
                            StringUtils4.textEquals(entity.headText, indicator, true)
                        }?.let {
                            fragment.rvLayoutManager.scrollToPositionWithOffset(i, 0)
                            return
                        }
                }
            }
    }

    override fun onTouchReleased() {
        (fragment.findCachedViewById(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility = View.GONE
    }
}
