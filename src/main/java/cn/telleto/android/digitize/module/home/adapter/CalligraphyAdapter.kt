/*
 * Binds each course-content row: the title, status text and their colours follow whether playedMap
 * marks the item's id as true, the play icon and label follow playableMap, and a red dot shows
 * when redPointIds contains the id. All three fields are read on every bind, so callers set them
 * and then refresh the list for changes to show. When a field is null the row renders as not
 * played, locked and without a dot.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.DictFontLoader

class CalligraphyAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_module_calligraphy) {
    /**
     * Keyed by item id; only an entry equal to true counts, so a missing id or a null map reads as
     * not played.
     */
    var playedMap: Map<String, Boolean>? = null
    /**
     * Same lookup rule as playedMap: an absent id or a null map leaves the row locked.
     */
    var playableMap: Map<String, Boolean>? = null
    //红点
    var redPointIds: List<String>? = null

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Unchecked cast: a non-null item of another type throws ClassCastException, while a null
        // item binds with null id, title and date.
        item as CourseContentDataInfo?
        val true_video_has_pay = playedMap?.get(item?.id) == true
        helper.itemView.findViewById<TextView>(R.id.tv_calligraphy_title).run {
            typeface = DictFontLoader.getInstance().loadTypeface("font/hei.ttf");
        }
        helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_calligraphy_title).setText(item?.title)
        helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_calligraphy_title).setTextColor(if (true_video_has_pay) ContextCompat.getColor(mContext, R.color.theme_color) else ContextCompat.getColor(mContext, R.color.font_color_main))
        helper.itemView.findViewById<TextView>(R.id.tv_calligraphy_date).setText(item?.publish_date)
        // The status string and its colour below switch together on the same played flag.
        helper.setText(R.id.tv_study_status,if (true_video_has_pay) R.string.video_has_play else R.string.video_have_not_play)
        helper.setTextColor(R.id.tv_study_status, ContextCompat.getColor(mContext, if(true_video_has_pay) R.color.theme_color else R.color.font_color_hint))

        // setGone(id, true) shows the view and false hides it, so the play label appears only for
        // playable rows and a locked row shows just the lock icon.
        if (playableMap?.get(item?.id) == true) {
            helper.setImageResource(R.id.iv_calligraphy_play, R.drawable.kc_play)
            helper.setGone(R.id.tv_calligraphy_play, true)
        } else {
            helper.setImageResource(R.id.iv_calligraphy_play, R.drawable.ic_lock_outline)
            helper.setGone(R.id.tv_calligraphy_play, false)
        }
        // Clicks on the play area reach the adapter's child-click listener with this row's
        // position, for locked and playable rows alike.
        helper.addOnClickListener(R.id.ll_calligraphy_play)
        // A null list or an id not in it hides the dot, so a recycled row never keeps an earlier
        // dot.
        if (redPointIds?.contains(item?.id) == true) {
            helper.setGone(R.id.update_red_point, true)
        } else {
            helper.setGone(R.id.update_red_point, false)
        }
    }
}
