package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi

/**
 * 收藏词长按菜单的“删除”：确认后把该词从当前收藏夹删除，并从列表中移除这一行。
 */
class DeleteWordDialogAction(private val fragment: CollectionWordMainFragment) : (String?) -> Unit {
    override fun invoke(uwid: String?) {
        if (uwid.isNullOrEmpty()) return
        val fid = fragment.itemId ?: return
        DialogHelper.launcher.showCommonDialog(
            fragment.context, R.string.delete_word_hint_title, R.string.title_confirm
        ) { dialog ->
            dialog.dismiss()
            DBCollectionApi.removeCollectionWord(fragment.itemType, fid, uwid)
            fragment.contentAdapter?.let { adapter ->
                val index = adapter.data.indexOfFirst { (it as? FavoriteItem)?.word?.uwid == uwid }
                if (index >= 0) adapter.remove(index)
            }
            fragment.showToast(fragment.getString(R.string.delete_success))
        }
    }
}
