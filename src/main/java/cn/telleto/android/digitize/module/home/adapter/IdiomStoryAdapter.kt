/*
 * Binds idiom-story rows. Each row shows its title, a line joining the creation date with the
 * no_listen string, an icon chosen by whether the item has an id, and a click handler built from
 * the adapter, the item, the holder and the constant 1.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.IdiomStoryContentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.ActionClickListener

/**
 * 成语典故的 模块布局 adapter
 */
class IdiomStoryAdapter : BaseQuickAdapter<IdiomStoryContentInfo, BaseViewHolder>(R.layout.item_module_idiom_story, null) {

    override fun convert(helper: BaseViewHolder, item: IdiomStoryContentInfo?) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tv_idiom_story_content_info).text = item?.title
            val date = item?.createData + " | " + mContext.getString(R.string.no_listen)
            findViewById<TextView>(R.id.tv_idiom_story_content_date).text = date
            findViewById<TextView>(R.id.tv_idiom_story_content_info).setTextColor(ContextCompat.getColor(mContext, R.color.font_color_main))

            // A non-null id picks kc_vip and a null id picks kc_earphone. The icon and the title
            // color are both set on every bind, so a recycled row carries neither over from an
            // earlier item.
            findViewById<ImageView>(R.id.iv_vip).setImageResource(
                if (null != item?.id) {
                    R.drawable.kc_vip
                } else {
                    R.drawable.kc_earphone
                }
            )
            setOnClickListener(ActionClickListener(this@IdiomStoryAdapter, item, 1, helper))
        }

    }
}
