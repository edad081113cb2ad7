/*
 * Confirm handler for a dialog that deletes the selected words from a collection, then refreshes
 * the edit screen. It dismisses the dialog and passes the fragment's item type, the collection id
 * held by collectionRef and deleteData's keys, in insertion order, to DBCollectionApi. It then
 * shows a success or failure toast depending on the result.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionSentenceActivity
import com.welderex.collection.ui.collection.ui.CollectionSubstanceEditFragment
import com.welderex.framework.api.WelderexAppUiApi
import kotlin.jvm.internal.Ref

/**
 * 删除单词动作
 */
class DeleteWordsAction(
    private val fragment: CollectionSubstanceEditFragment,
    private val collectionRef: IntHolder,
    private val deleteData: LinkedHashMap<String, CollectionSubstanceSubitemOne<IInsideWord>>,
    private val remainingItems: MutableList<CollectionSubstanceSubitemOne<IInsideWord>>
) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        if (DBCollectionApi
                .removeCollectionWordList(
                    fragment.itemType!!, collectionRef.value, deleteData.keys.toList()
                )
        ) {
            WelderexAppUiApi.showToast(fragment.getString(R.string.delete_success))
            // If items remain, the list is reloaded with them and selectAllFlag is set. If none
            // remain, the host activity refreshes its main content, but only when it is a
            // CollectionSentenceActivity.
            if (remainingItems.size > 0) {
                fragment.selectAllFlag = true
                fragment.adapter?.setNewData(remainingItems)
            } else {
                (fragment.activity as? CollectionSentenceActivity)?.refreshMainContent(true)
            }
        } else {
            WelderexAppUiApi.showToast(fragment.getString(R.string.delete_fail))
        }
    }
}
