/*
 * Runs when a delete confirmation dialog is accepted. It closes the dialog, removes the keys of
 * deleteData through DBCollectionApi for the fragment's itemType and wordCache.value, and reports
 * the outcome with a toast. On success it reloads the fragment's list with remainingWords, or
 * refreshes the hosting activity when no words are left.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionSubstanceEditFragment
import com.welderex.collection.ui.collection.ui.CollectionWordActivity
import com.welderex.framework.api.WelderexAppUiApi

internal class DeleteWordsConfirmAction(
    private val fragment: CollectionSubstanceEditFragment,
    private val wordCache: IntHolder,
    private val deleteData: LinkedHashMap<String, CollectionSubstanceSubitemOne<IInsideWord>>,
    private val remainingWords: List<CollectionSubstanceSubitemOne<IInsideWord>>?
) : (DialogInterface?) -> Unit {
    /**
     * fragment.itemType must be non-null here, or the !! throws. The keys are sent in deleteData's
     * insertion order.
     */
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        //调用接口
        if (DBCollectionApi.removeCollectionWordList(
                fragment.itemType!!,
                wordCache.value,
                deleteData.keys.toList()
            )
        ) {
            // With three entries in deleteData, the count passed into had_delete_words is 3.
            WelderexAppUiApi.showToast(
                String.format(
                    fragment.getString(R.string.had_delete_words),
                    deleteData.size,
                    fragment.getString(R.string.new_word)
                )
            )
            if (remainingWords != null && remainingWords.size > 0) {
                fragment.selectAllFlag = true
                fragment.adapter?.setNewData(remainingWords)
            } else {
                (fragment.activity as? CollectionWordActivity)?.refresh(true)
            }
        } else {
            WelderexAppUiApi.showToast(fragment.getString(R.string.delete_fail))
        }
    }
}
