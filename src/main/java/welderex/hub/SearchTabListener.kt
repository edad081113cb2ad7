/*
 * Hides the search activity's keyboard whenever the history view becomes hidden. A change to
 * visible does nothing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity

class SearchTabListener(val fragment: SearchEnglishTabFragment) : WordSearchActivity.HistoryVisibilityListener {
    override fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            (fragment.activity as WordSearchActivity).hideInputKeyboard()
        }
    }
}
