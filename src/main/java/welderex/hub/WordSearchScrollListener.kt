/*
 * Hides the search keyboard when the user starts dragging the list. This happens only when the
 * fragment's activity is a WordSearchActivity; when the fragment is detached or hosted elsewhere,
 * nothing happens.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity

class WordSearchScrollListener(
    private val fragment: HomeDictIndexFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (fragment.activity as? WordSearchActivity)?.hideInputKeyboard()
        }
    }
}
