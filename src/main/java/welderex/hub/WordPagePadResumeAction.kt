/*
 * When invoked, tells the word page for the current word to show recommended words, but only if
 * the usage check is not authorized.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class WordPagePadResumeAction(val padFragment: WordPagePadFragment) : Function0<Unit> {
    /**
     * Recommended words are shown only when this check is not authorized. 
     */
    override fun invoke() {
        if (!FreeUsageLimiter.isAuthorized("4404224", true)) {
            val pagePadFragment = padFragment
            // Each link from the pad fragment to the cached word page may be null; if any link is
            // missing, nothing happens.
            val pageAdapter = pagePadFragment.pageAdapter
            if (pageAdapter != null) {
                val fragmentCache = pageAdapter.fragmentCache
                if (fragmentCache != null) {
                    // The cache is looked up by the pad fragment's current word id.
                    val wordPageFragment: WordPageFragment? =
                        fragmentCache
                        .get(
                            pagePadFragment.currentUwid
                        )
                    if (wordPageFragment != null) {
                        wordPageFragment.showRecommendWords()
                    }
                }
            }
        }
    }
}
