/*
 * Switches the slice view to show the word id it is given: it hides the full-sentence area and the
 * header, sets full-sentence mode, shows the view with sourceId -1 and forces a reload through
 * uiInvalidate2.
 */
package com.welderex.ciku.component

import welderex.hub.setVisible

internal class PageRevealAction(private val sliceView: WordPageSliceView) : (Int) -> Unit {

    override fun invoke(input: Int) {
        sliceView.fullSentenceView?.setVisible(false)
        // 只读取监听器，不调用
        sliceView.onFullSentenceViewShowListener
        sliceView.fullSentenceShowing = true
        sliceView.header?.setVisible(false)
        sliceView.setVisible(true)
        sliceView.sourceId = -1
        sliceView.mUwid = input
        sliceView.uiInvalidate2()
    }

}
