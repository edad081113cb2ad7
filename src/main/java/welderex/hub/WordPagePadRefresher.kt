/*
 * A function object that, when invoked, asks the held WordPagePadFragment to refresh its collect
 * status.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class WordPagePadRefresher(val fragment: WordPagePadFragment) : () -> Unit {

    override fun invoke() {
        fragment.updateCollectStatus()
    }
}
