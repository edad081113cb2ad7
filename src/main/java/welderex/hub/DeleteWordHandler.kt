package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment

class DeleteWordHandler(
    private val fragment: CollectionSentenceMainFragment
) : (String) -> Unit {
    /**
     * Deletion is left to DeleteSentenceConfirmAction, which receives the fragment and the word.
     */
    override fun invoke(word: String) {
        CommonUtils2.showCommonDialog(
            fragment.context,
            R.string.delete_word_hint_title,
            DeleteSentenceConfirmAction(fragment, word)
        )
    }
}
