/*
 * Handles a tap on a word's collect icon in the multi-meaning word dialog. A signed-out user is
 * prompted to sign on. A signed-in user gets the add-to-collection picker if the word is already
 * collected or the default folder id is 99999. Otherwise the word is added straight to the default
 * folder, and the icon is redrawn from the re-read collected state.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.VBBaseViewHolder
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowMultiChn
import cn.telleto.android.digitize.widgets.dialog.MultiChnCollectIconUpdater
import cn.telleto.android.digitize.widgets.dialog.MultiChnSignOnAction

import com.welderex.framework.api.WelderexAppAccountApi

class WordCollectClickListener(
    val word: DictWord,
    val viewHolder: VBBaseViewHolder<ItemLayoutWordShowMultiChnBinding>,
    val dialog: DialogWordShowMultiChn
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (WelderexAppAccountApi.isLogin()) {
            // 检查是否已经收藏
            val collectionItem = BooleanHolder().apply { value = FavoriteRepository.isCollected(word.uwid) }
            val isSuggestionWord = SuggestionCache.isNotSuggestionWord(word.uwid?: "")
            // collectType is 7 when isNotSuggestionWord returns true and 1 otherwise. A null uwid
            // is checked as an empty string.
            val collectType = if (isSuggestionWord) 7 else 1
            // 默认收藏夹 id（default_scb_fid，未设置为 50001）
            val collectGroupId: Int by PreferenceDelegate4("default_scb_fid", 50001)
            if (collectionItem.value || collectGroupId == 99999) {
                val context = dialog.context as BaseActivity
                val groupType =
                    if (word.parentUwid?.isNotEmpty() == true) 5 else collectType
                // uwid!! throws if the word has no uwid. If the fragment is null, no dismiss
                // callback is set.
                val fragment = DialogHelper.launcher.showAddCollection(context, groupType, word.uwid!!)
                fragment?.let {
                    it.onDismissCallback = MultiChnCollectIconUpdater(collectionItem,word,viewHolder)
                }
            } else {
                val type = if (word.parentUwid?.isNotEmpty() == true) 5 else collectType
                CollectionDbHelper.addCollection(
                    type,
                    collectGroupId,
                    word.uwid
                )
                // Re-reads the stored state instead of assuming the insert worked, so the icon
                // shows what FavoriteRepository reports.
                collectionItem.value = FavoriteRepository.isCollected(word.uwid)
                val itemBinding = viewHolder.binding as ItemLayoutWordShowMultiChnBinding
                if (collectionItem.value) {
                    itemBinding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                } else {
                    itemBinding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                }
            }
        } else {
            DialogHelper.launcher.showCommonDialog(
                dialog.context,
                R.string.add_collection_after_sign_on,
                R.string.sign_on_now,
                MultiChnSignOnAction(dialog)
            )
        }
    }
}
