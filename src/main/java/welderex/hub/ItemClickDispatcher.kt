/*
 * Item-click listener shared by three screens, chosen by type. Type 0 sends the tapped voice-input
 * item to the fragment callback. Type 1 opens the tapped word in the parent fragment. Any other
 * type clears a red-point flag for the tapped collection category and opens its word or sentence
 * list.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.widgets.dialog.DialogWordShow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.ui.CollectionContentFragment
import com.welderex.collection.ui.collection.ui.CollectionSentenceActivity
import com.welderex.collection.ui.collection.ui.CollectionWordActivity

class ItemClickDispatcher(val fragment: Fragment, val type: Int) : BaseQuickAdapter.OnItemClickListener {


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The fragment is cast to match type, so a type that does not match the fragment throws
        // ClassCastException.
        when (type) {
            0 -> {
                val fragmentTmp= fragment as VoiceInputFragment
                val data = adapter?.getItem(position)
                // Every language except "zh_cn" gets a leading space before the confirmed text.
                val prefix = if (fragmentTmp.language == "zh_cn") "" else " "
                // When the item is null, the callback is not called.
                data?.let { fragmentTmp.callback?.onTextConfirmed(prefix + it) }
            }
            1 -> {
                val fragmentTmp= fragment as DialogWordShow
                val data = fragmentTmp.wordAdapter?.getItem(position) as String?
                if (!data.isNullOrEmpty() && fragmentTmp.parentFragment is BaseFragment) {
                    val parentFr = fragmentTmp.parentFragment as BaseFragment
                    val word = WordExtraInfo(data)
                    // Clears auto_uwid and sets uwidIndex to 0 before handing the word to
                    // openWordPage.
                    word.auto_uwid = null
                    word.uwidIndex=0
                    parentFr.openWordPage(word)
                }
            }
            else->{
                val fragmentTmp= fragment as CollectionContentFragment
                val favoriteCategory = fragmentTmp.adapter?.getItem(position) as FavoriteCategory?

                val keyName = "red_point_collection_item_fid_${favoriteCategory?.fid}_${favoriteCategory?.type}"
                PreferenceDelegate6.putValue(false, keyName)
                // Redraws only this row, so the cleared flag shows up.
                fragmentTmp.adapter?.notifyItemChanged(position)

                // 类型 1 和 7 打开单词列表，其余打开句子列表
                val intent = if (fragmentTmp.collectionType == 1 || fragmentTmp.collectionType == 7) {
                    Intent(fragmentTmp.context, CollectionWordActivity::class.java)
                } else {
                    Intent(fragmentTmp.context, CollectionSentenceActivity::class.java)
                }
                intent.putExtra("extra_item_type", fragmentTmp.collectionType)
                // The !! throws if the adapter is null; id and name are read from the same
                // position as the tapped row.
                intent.putExtra("extra_item_id", fragmentTmp.adapter?.data!![position].fid)
                intent.putExtra("extra_item_name", fragmentTmp.adapter?.data!![position].name)
                fragmentTmp.startActivity(intent)
            }
        }
    }
}
