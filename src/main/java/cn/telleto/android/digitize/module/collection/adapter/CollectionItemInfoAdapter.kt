/*
 * Lists favorite categories, each with a default marker, its name, its item count and a red dot
 * read from preferences. The default category id is stored through PreferenceDelegate4. When type
 * is 1 it uses the key default_scb_fid with fallback 50001; for any other type, including null, it
 * uses default_sentence_fid with fallback 50006. Tapping a marker stores that row's fid and
 * rebinds every row, so only matching rows show the selected icon.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteCategory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.log.api.WelderexLogApi

import welderex.hub.PreferenceDelegate4
import welderex.hub.TextConverter

class CollectionItemInfoAdapter(type: Int?) : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_item_info_itemview, null) {
    var selectedPosition: Int = 0

    private var mDefaultFid: Any by PreferenceDelegate4<Any>(if (type == null || type != 1) "default_sentence_fid" else "default_scb_fid", if (type == null || type != 1) 50006 else 50001)

    override fun convert(helper: BaseViewHolder, item: FavoriteCategory) {
        // A stored value of 99999 sets selectedPosition to 99999. A row whose fid matches then
        // overwrites it with that row's position.
        if (mDefaultFid == 99999) {
            selectedPosition = 99999
        }
        val fid = item.fid
        if (fid == mDefaultFid) {
            helper.setImageResource(R.id.default_image, R.drawable.ic_mo_selected)
            selectedPosition = helper.layoutPosition
        } else {
            helper.setImageResource(R.id.default_image, R.drawable.ic_mo_unselected)
        }

        helper.setText(R.id.info_name, item.name)
        helper.setText(R.id.info_num, TextConverter.KeyEncoder.convert(mContext.getString(R.string.collection_name_default_sub_num, item.num)))

        // The red dot flag is read on every bind, keyed by the row's fid and type.
        val redPoint: Boolean by PreferenceDelegate4("red_point_collection_item_fid_${fid}_${item.type}", false)
        WelderexLogApi.info(TAG, "showRedPoint redpoint = $redPoint fid = $fid")
        if (redPoint) {
            helper.itemView.findViewById<ImageView>(R.id.red_point_image).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.red_point_image).visibility = View.GONE
        }

        // 点击设为默认收藏夹（存入偏好）并刷新勾选
        helper.itemView.findViewById<FrameLayout>(R.id.default_image_fl).setOnClickListener {
            mDefaultFid = fid
            // Rebinding all rows clears the selected icon from the previous default.
            notifyDataSetChanged()
        }
    }
}
