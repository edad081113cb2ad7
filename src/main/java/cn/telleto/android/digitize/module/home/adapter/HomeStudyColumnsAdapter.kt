/*
 * Binds home study column tiles, each a square cover image sized from the screen width. The cover
 * comes from the device dictionary's ".ui_resources" entry under the item's cover key, then from a
 * drawable found by that key, and otherwise stays the default cover. A null item leaves the
 * recycled view unchanged.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.DictFontLoader

class HomeStudyColumnsAdapter : BaseQuickAdapter<HomeModuleInfo.HomeModuleIntroInfo, BaseViewHolder>(R.layout.home_study_columns_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo?) {
        item?.let { info ->
            helper.setImageResource(R.id.iv_daily_study_bg, R.drawable.cover_module_default)
            val byteArray = DictFontLoader.instance.getDictionaryForDevice(17204.toString(), ".ui_resources", false)?.searchByKeyForBuffer2(info.cover)
            if (byteArray?.isNotEmpty() == true) {
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                if (bitmap != null) {
                    helper.setImageBitmap(R.id.iv_daily_study_bg, bitmap)
                }
            } else {
                val id = DictFontLoader.instance.getDrawableId(info.cover)
                if (id > 0) {
                    helper.setImageResource(R.id.iv_daily_study_bg, id)
                }
            }

            helper.itemView.run {
                val layoutParams = layoutParams
                val width = mContext.resources.displayMetrics.widthPixels
                // Tile width is 35% of the screen width and the height equals it; for example, a
                // 1080 px wide screen gives a 378 × 378 tile.
                layoutParams.width = (width * 0.35f).toInt()
                layoutParams.height = (layoutParams.width * 1.0f).toInt()
                this.layoutParams = layoutParams

            }

            // Passing false to setGone removes this view from the layout.
            helper.setGone(R.id.iv_daily_study, false)
        }
    }

}
