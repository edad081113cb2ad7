package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 例句收藏夹里删除一条（收藏类型 5）：确认后关闭对话框，从当前收藏夹移除该条，成功后按当前排序重新加载列表。
 */
class DeleteSentenceConfirmAction(
    private val fragment: CollectionSentenceMainFragment,
    private val word: String?
) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        val fid = fragment.itemId ?: return
        if (word.isNullOrEmpty()) return
        if (DBCollectionApi.removeCollectionWordList(5, fid, listOf(word))) {
            fragment.loadData(fragment.englishSortType)
        } else {
            WelderexAppUiApi.showToast(R.string.delete_fail)
        }
    }
}
