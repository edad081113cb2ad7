/*
 * Hides the soft keyboard when the user starts dragging the English search tab's list, but only if
 * the tab's activity is a WordSearchActivity.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity

class SearchScrollListener(val fragment: SearchEnglishTabFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (fragment.activity as? WordSearchActivity)?.hideInputKeyboard()
        }
    }
}
