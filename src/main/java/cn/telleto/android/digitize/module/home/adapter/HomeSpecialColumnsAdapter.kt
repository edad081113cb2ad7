/*
 * Binds home-page special column cards. The item's dtype picks one of two layouts: a fixed
 * illustrated card or a cover-image card. Each card then gets its titles, a progress indicator and
 * its click targets. A cover image is first looked up as raw bytes in the ".ui_resources"
 * dictionary under the item's cover key, then as a drawable id under the same key, and the default
 * cover stays when both fail. Clicks on the add button and on the card body are registered as
 * child clicks, so the host handles them through the adapter's child-click listener.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.widgets.CircleProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.DictFontLoader
import welderex.hub.FileUtil

class HomeSpecialColumnsAdapter : BaseQuickAdapter<HomeModuleInfo.HomeModuleIntroInfo, BaseViewHolder>(R.layout.home_special_columns_item_layout, null) {

    override fun convert(helper: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo?) {
        // A "103" item gets the fixed illustration and shows the graphic-word panel and the add
        // button. BaseViewHolder.setGone shows a view when its flag is true and removes it when
        // its flag is false.
        if(item?.dtype == "103") {
            helper.setGone(R.id.iv_special_column_bg, true)
            helper.setImageResource(R.id.iv_special_column_bg, R.drawable.bg_zhuanti_tujie)
            helper.setGone(R.id.cv_graphic_word, true)
            helper.setGone(R.id.btn_add_column, true)

            FileUtil.getFilePath(BaseApplication.instance, "image/")
            helper.itemView.findViewById<TextView>(R.id.tv_graphic_word).text = WelderexAppStringApi.text2Html(null)
        } else {
            helper.setGone(R.id.iv_special_column_bg, true)
            helper.setGone(R.id.cv_graphic_word, false)
            helper.setGone(R.id.btn_add_column, false)
            // The default cover is set before the lookup, so a recycled card never keeps an
            // earlier item's image when nothing matches.
            helper.setImageResource(R.id.iv_special_column_bg, R.drawable.cover_module_default)
            val byteArray = DictFontLoader.instance.getDictionary(".ui_resources")?.searchByKeyForBuffer2(item?.cover)
            if (byteArray?.isNotEmpty() == true) {
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                // Bytes that fail to decode leave the default cover in place; the drawable-id
                // fallback is tried only when no bytes were found.
                if (bitmap != null) {
                    helper.setImageBitmap(R.id.iv_special_column_bg, bitmap)
                }
            } else {
                val id = DictFontLoader.instance.getDrawableId(item?.cover)
                if (id > 0) {
                    helper.setImageResource(R.id.iv_special_column_bg, id)
                }
            }
        }

        helper.itemView.findViewById<TextView>(R.id.columns_item_title).text = item?.title
        helper.itemView.findViewById<TextView>(R.id.columns_item_subtitle).text = item?.titleEn
        if (null == 100f) {
            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).visibility = View.GONE
            helper.itemView.findViewById<ImageView>(R.id.iv_complete).visibility = View.VISIBLE
        } else {
            // Shows the progress ring at zero and hides the completion mark.
            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.iv_complete).visibility = View.GONE
            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).setProgress(0F)
        }

        helper.addOnClickListener(R.id.btn_add_column)
        helper.addOnClickListener(R.id.fl_column_item)
    }
}
