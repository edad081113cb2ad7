/*
 * Click action that opens the collection show-setting dialog for the fragment, picking the
 * dialog's check type from the pronunciations of the view model's cached words.
 */
package welderex.hub

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting

class ShowSettingAction : () -> Unit {
    private val fragment: TabletCollectionDetailFragment
    private val type: Int

    constructor(fragment: TabletCollectionDetailFragment, type: Int) : super() {
        this.fragment = fragment
        this.type = type
    }

    override fun invoke() {
        if (fragment.mode == 0) {
            fragment.wordCheckType.toList()
        } else {
            fragment.sentenceCheckType.toList()
        }
        val fragmentManager = fragment.childFragmentManager
        // Each cached word's insideData is read as IInsideWord; words with no subData or no pron
        // drop out, leaving one pronunciation list per remaining word.
        val pronList = fragment.viewModel.cachedWords.map {
            it.subData?.insideData as IInsideWord?
        }.mapNotNull {
            it?.pron
        }
        // 有单词带多个发音时为 2，否则为 1
        val checkType = if (pronList.any { it.size > 1 }) {
            2
        } else {
            1
        }
        val dialog = DialogCollectionShowSetting.create(
            type,
            checkType
        )
        dialog.show(fragmentManager, "DialogCollectionShowSetting")
        // The listener is attached after show, and ShowSettingCallback is built around the same
        // fragment that opened the dialog.
        dialog.listener = ShowSettingCallback(fragment)
    }
}
