package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * Handles the "collect word" action from the sentence list.
 *
 * Resolves the UID from the word's parent hierarchy based on the fragment type,
 * then shows the message that matches the fragment type.
 *
 * @param fragment The hosting [CollectionSentenceMainFragment], used to resolve the fragment type and to show the message.
 */
class SentenceWordCollectionHandler(
    private val fragment: CollectionSentenceMainFragment
) : (IInsideWord?) -> Unit {

    override fun invoke(wordInfo: IInsideWord?) {
        val fragmentType = fragment.gtype
        val atypeId = WelderexAppEnvApi.atypeId.toString()
        // For the atypeId fragment type, the order is parentID, then parentUwid, then uwid. Empty
        // strings count as missing, and a null wordInfo gives a null uid.
        val uid = if (fragmentType == atypeId) {
            wordInfo?.parentID.takeUnless { it.isNullOrEmpty() }
                ?: wordInfo?.parentUwid.takeUnless { it.isNullOrEmpty() }
                ?: wordInfo?.uwid
        } else {
            // Other fragment types skip parentID and fall back from parentUwid to uwid.
            wordInfo?.parentUwid.takeUnless { it.isNullOrEmpty() }
                ?: wordInfo?.uwid
        }
        if (!wordInfo?.parentUwid.isNullOrEmpty()) {
            if (!wordInfo?.uwid.isNullOrEmpty()) {
                wordInfo?.uwid
            }
        }
        uid?.length
        // The message depends only on the fragment type, never on the word or uid.
        val word = if (fragment.gtype == WelderexAppEnvApi.atypeId.toString()) {
            fragment.getString(R.string.collection_without_v5)
        } else {
            fragment.getString(R.string.collection_without_v6)
        }
        // The message is shown even when wordInfo is null.
        fragment.showToast(word)
    }
}
