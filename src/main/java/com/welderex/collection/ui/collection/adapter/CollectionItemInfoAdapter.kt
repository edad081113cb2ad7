/*
 * Lists favourite categories and marks the row whose fid equals the default collection fid
 * resolved from collectionFid, keeping that row's layout position in selectedPosition. Each row
 * also shows the category's name and count, plus a red dot read from a per-fid preference. Taps on
 * the marker area go to a listener built from this adapter, the category and the holder.
 */
package com.welderex.collection.ui.collection.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CollectionItemClickListener
import welderex.hub.PreferenceDelegate6

class CollectionItemInfoAdapter(
    internal val collectionFid: Int?
) : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_item_info_lib_itemview) {

    /**
     * Starts at 0. Binding the default row overwrites it with that row's layout position, and
     * every bind sets it to 99999 when the default fid resolves to 99999.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: FavoriteCategory) {
        // The default fid is looked up twice per bind, once for this check and once for the
        // comparison below.
        if (DBCollectionApi.getDefaultCollectionFid(collectionFid) == 99999) {
            selectedPosition = 99999
        }
        if (item.fid == DBCollectionApi.getDefaultCollectionFid(collectionFid)) {
            holder.setImageResource(R.id.default_image, R.drawable.ic_mo_selected)
            selectedPosition = holder.layoutPosition
        } else {
            holder.setImageResource(R.id.default_image, R.drawable.ic_mo_unselected)
        }
        holder.setText(R.id.info_name, item.name)
        holder.setText(R.id.info_num, WelderexAppStringApi.text2Html(mContext.getString(R.string.collection_name_default_sub_num, item.num)))
        // A delegated local property that reads the preference named after this fid, falling back
        // to false, so each category has its own dot flag.
        val redPoint: Boolean by PreferenceDelegate6("red_point_collection_item_fid_${item.fid}", false)
        WelderexLogApi.info(TAG, "showRedPoint redpoint = $redPoint fid = ${item.fid}")
        if (redPoint) {
            holder.itemView.findViewById<ImageView>(R.id.red_point_image).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.red_point_image).visibility = View.GONE
        }
        // A new listener is attached on every bind, so it always holds the current item and
        // holder.
        holder.itemView.findViewById<FrameLayout>(R.id.default_image_fl).setOnClickListener(CollectionItemClickListener(this, item, holder))
    }
}
