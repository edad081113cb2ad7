/*
 * A single-layout list adapter that shows each content item's name. The name is drawn in the
 * review colour when the item's hasStudy flag is set, and in the main font colour when it is not.
 */
package cn.telleto.android.digitize.module.fulu.adapter

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluContentInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FuluContentsListAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_fulu_content_item) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be a FuluChildItem. Any other type makes this cast throw.
        item as FuluContentInfo.FuluChildItem
        helper.setText(R.id.tv_content_name, item.name)
                .setTextColor(R.id.tv_content_name, if (item.hasStudy) {
                    ContextCompat.getColor(mContext, R.color.color_review_master)
                }else {
                    ContextCompat.getColor(mContext, R.color.font_color_main)
                })
    }
}
