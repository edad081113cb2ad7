package welderex.hub

import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment

/**
 * 显示设置弹窗回调：把勾选变化交给当前列表（单词或句子）更新显示字段。
 */
class ShowSettingCallback(private val fragment: TabletCollectionDetailFragment) : (String, Boolean) -> Unit {
    override fun invoke(checkKey: String, checked: Boolean) {
        // mode 0 is the word list, any other mode the sentence list; a list not created yet is skipped.
        if (fragment.mode == 0) {
            fragment.wordMainFragment?.updateCheckType(checkKey, checked)
        } else {
            fragment.sentenceMainFragment?.updateCheckType(checkKey, checked)
        }
    }
}
