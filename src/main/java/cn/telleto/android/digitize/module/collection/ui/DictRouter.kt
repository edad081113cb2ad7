package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent
import cn.telleto.android.digitize.pojo.FavoriteCategory
import com.welderex.log.api.WelderexLogApi
import welderex.hub.PreferenceDelegate4

/**
 * 收藏夹列表的跳转：点击分类后清除红点，打开对应的详情页
 */
object DictRouter {
    private const val TAG = "DictRouter"

    /**
     * 打开收藏详情页：类型 1 和 7 打开单词列表，其余打开句子列表
     *
     * @param from 来源（1 为收藏列表）
     */
    fun startCollectionDetailActivity(from: Int, fragment: CollectionContentFragment, position: Int, item: Any?) {
        val category = item as? FavoriteCategory ?: return
        val context = fragment.context ?: return
        WelderexLogApi.info(TAG, "startCollectionDetailActivity() from=$from position=$position fid=${category.fid}")
        // 已查看：清除该分类的红点（与 CollectionItemInfoAdapter 同一键）
        var redPoint: Boolean by PreferenceDelegate4("red_point_collection_item_fid_${category.fid}_${fragment.type}", false)
        redPoint = false
        fragment.adapter?.notifyItemChanged(position)

        val type = fragment.type ?: 1
        val intent = if (type == 1 || type == 7) {
            Intent(context, CollectionWordActivity::class.java)
        } else {
            Intent(context, CollectionSentenceActivity::class.java)
        }
        intent.putExtra("extra_item_type", type)
        intent.putExtra("extra_item_id", category.fid)
        intent.putExtra("extra_item_name", category.name)
        fragment.startActivity(intent)
    }
}
