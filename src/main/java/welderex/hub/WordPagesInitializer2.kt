/*
 * When invoked, asks the WordPagesActivity to refresh its collect button.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

class WordPagesInitializer2(private val activity: WordPagesActivity) : () -> Unit {
    override fun invoke() {
        // 更新收藏按钮
        activity.updateCollectButton()
    }
}
