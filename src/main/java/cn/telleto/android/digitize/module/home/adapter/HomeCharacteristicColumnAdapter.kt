/*
 * Binds video micro-lesson cards. Each card gets a cover image loaded from a URL with a default
 * placeholder, the definition text, the publish date and a "new" tag when the item is free. Each
 * card is then sized to a 16:9 box that spans the screen width less 34dp.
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

class HomeCharacteristicColumnAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.home_characteristic_columns_item_layout) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Unchecked cast: a non-null item of another type throws, while a null item binds empty
        // fields.
        item as VideoMicrolessonContentInfo?
        WelderexAppUiApi.loadNetImage(helper.itemView.findViewById<ImageView>(R.id.iv_video_cover),
            item?.img,
            R.drawable.cover_module_default)

        helper.itemView.findViewById<TextView>(R.id.tv_word).text = item?.def
        helper.itemView.findViewById<TextView>(R.id.tv_update_time).text = item?.publish_date
        // An isFree value of true shows the new tag, and false or null hides it.
        if (item?.isFree == true) {
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility =
                View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study)
                .setImageResource(R.drawable.ic_tag_new)
        } else helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility =
            View.GONE

        val layoutParam = helper.itemView.layoutParams
        // The card width is the screen width in pixels minus 34dp converted to pixels.
        val width = (mContext.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(mContext, 34f)).toFloat()
        // Keeps a 1920:1080 ratio; for example, a 1080px screen at density 3 gives width 1080 −
        // 102 = 978 and height 1080 × 978 / 1920 = 550.125, which truncates to 550.
        val height = (1080 * width / 1920)
        layoutParam.width = width.toInt()
        layoutParam.height = height.toInt()
        // Assigning the params back makes the view request a new layout, so the new size takes
        // effect.
        helper.itemView.layoutParams = layoutParam
    }
}
