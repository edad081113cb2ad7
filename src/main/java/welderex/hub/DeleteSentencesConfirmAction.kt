package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi

/**
 * 例句编辑页“删除”确认：删掉选中的例句（deleteData 的 key 为 uwid），同 DeleteWordsConfirmAction2 的单词流程
 */
class DeleteSentencesConfirmAction(
    private val fragment: CollectionSubstanceEditFragment,
    private val collection: kotlin.jvm.internal.Ref.IntRef,
    private val deleteData: LinkedHashMap<String, FavoriteItem>,
    private val remainingItems: List<FavoriteItem>?
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        val delete = DBCollectionApi.removeCollectionWordList(
            fragment.itemType ?: 5, collection.element, deleteData.keys.toList()
        )
        if (delete) {
            fragment.showToast(String.format(fragment.getString(R.string.had_delete_words), deleteData.size, fragment.getString(R.string.example_sentence)))
            // 还有剩余时留在编辑页；删光后平板发 allDeletedEvent，否则刷新例句页
            if (remainingItems != null && remainingItems.isNotEmpty()) {
                fragment.editFlag = true
                fragment.itemAdapter?.setNewData(remainingItems)
            } else {
                if (fragment.activity is MainPadActivity) {
                    fragment.viewModel.allDeletedEvent.postValue(Event(true))
                } else {
                    (fragment.activity as? CollectionSentenceActivity)?.refreshFragment(true)
                }
            }
        } else {
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }
    }
}
