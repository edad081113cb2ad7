/*
 * Shows a delete confirmation dialog for a word in CollectionWordMainFragment. The message depends
 * on whether the fragment's item id, offset by 60000, is among its current keys, and the dialog's
 * callback goes to DeleteWordConfirmListener.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment

class DeleteWordConfirmAction(
    private val fragment: CollectionWordMainFragment
) : Function1<String, Unit> {
    override fun invoke(word: String) {
        val keys = fragment.currentKeys
        // itemId is only dereferenced when currentKeys is non-null; for example, itemId 5 is
        // looked up as "60005".
        val messageRes = if (keys != null && (fragment.itemId!! + 60000).toString() in keys) {
            R.string.delete_word_memorize_hint
        } else {
            R.string.delete_word_hint_title
        }
        CommonUtils2.showCommonDialog(
            fragment.context,
            messageRes,
            DeleteWordConfirmListener(fragment, word).let { confirm -> { dialog: Any? -> confirm(dialog as android.content.DialogInterface?) } }
        )
    }
}
