/*
 * Gives a new SearchEnglishHistoryFragment on each call, and WordSearchPadFragment uses it as a
 * lazy initializer.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment

object HistoryFragmentFactory : () -> SearchEnglishHistoryFragment {
    override fun invoke(): SearchEnglishHistoryFragment {
        return SearchEnglishHistoryFragment()
    }
}
