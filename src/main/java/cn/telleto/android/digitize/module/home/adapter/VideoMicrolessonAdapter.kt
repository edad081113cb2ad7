/*
 * Binds video microlesson cards. Each bind loads the cover from the network, fills the definition
 * and date text, shows or hides a search icon and a daily-study tag, and sizes the card to almost
 * the full screen width. The tag state comes from dailyStudyMap, keyed by item id, which is read
 * on every bind.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.DensityUtils

class VideoMicrolessonAdapter : BaseQuickAdapter<VideoMicrolessonContentInfo, BaseViewHolder> (R.layout.video_microlesson_item_layout, null){

    /**
     * Item id mapped to whether the item is marked as studied; a null map marks nothing.
     */
    var dailyStudyMap: HashMap<String,Boolean>? = null

    override fun convert(holder: BaseViewHolder, info: VideoMicrolessonContentInfo?) {
        WelderexAppUiApi.loadNetImage(holder.itemView.findViewById(R.id.iv_video_cover), info?.img, R.drawable.cover_module_default)
        holder.itemView.findViewById<TextView>(R.id.tv_word).text = info?.def
        holder.itemView.findViewById<TextView>(R.id.tv_update_time).text = info?.publish_date
        // 设置是否显示搜索图标
        if (info?.parentUwid?.isNotEmpty() == true) {
            // The search icon shows only when parentUwid is non-empty, and its taps reach the
            // owning screen through the click listener added at the end.
            holder.itemView.findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
        }

        // 设置是否显示dailystudy图标
        if (info != null && info.isFree == true) {
            // Free items always show the tag, as selected when the map holds true and as new
            // otherwise; non-free items show it only as selected, and hide it otherwise.
            holder.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.VISIBLE
            if (dailyStudyMap?.get(info.id) == true) {
                holder.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource( R.drawable.ic_tag_selected)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource( R.drawable.ic_tag_new)
            }
        } else if (dailyStudyMap?.get(info?.id) == true) {
            holder.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_selected)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.GONE
        }

        val layoutParams = holder.itemView.layoutParams
        val screenWidth = mContext.resources.getDisplayMetrics().widthPixels
        // Example: a 1080px screen with 20dp at 60px gives a width of 1020px and a height of 1020
        // × 0.78 ≈ 795px.
        layoutParams.width = screenWidth- DensityUtils.dpToPx(mContext, 20f)
        layoutParams.height = (layoutParams.width * 0.78f).toInt()
        holder.itemView.layoutParams = layoutParams

        holder.addOnClickListener(R.id.iv_search)
    }
}
