/*
 * Shows knowledge points as expandable groups: type 0 rows are CourseKnowledgePointInfo headers
 * and type 1 rows are CourseKnowledgePointBuchongInfo details rendered from HTML. Both row types
 * take their font from viewModel.typeface, so it should be set before rows bind. Tapping a header
 * passes it, this adapter and the holder to GroupItemClickListener, while the header's play icon
 * goes to the adapter's child-click listener.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.CourseKnowledgePointBuchongInfo
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.GroupItemClickListener
import welderex.hub.HomeLessonViewModel

class CourseKnowledgePointAdapter(val viewModel: HomeLessonViewModel) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.course_knowledge_point_item_title)
        addItemType(1, R.layout.course_knowledge_point_item_info)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            0 -> {
                // Only the first row hides its divider.
                helper.itemView.findViewById<View>(R.id.item_divider)
                    .visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE
                // The cast is safe, so a mismatched item binds with a null title and is handed to
                // the click listener as null.
                val info = item as? CourseKnowledgePointInfo
                // Assigned even when the view model's typeface is null, whereas detail rows skip a
                // null typeface and keep their current font.
                helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_point).typeface = viewModel.typeface
                helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_point).setCnWrapText(info?.title)
                // The arrow shows the expanded state as of this bind, and a null info shows the
                // down arrow.
                if (info?.isExpanded == true)
                    helper.itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ic_arrow_up)
                else
                    helper.itemView.findViewById<ImageView>(R.id.iv_arrow).setImageResource(R.drawable.ic_arrow_down)
                helper.itemView.findViewById<ImageView>(R.id.iv_arrow).setColorFilter(ContextCompat.getColor(mContext, R.color.font_color_hint))
                helper.addOnClickListener(R.id.iv_play_video)
                // Passes 1 to the listener together with the header, the adapter and the holder; a
                // new listener is made on each bind.
                helper.itemView.setOnClickListener(GroupItemClickListener(info, this, helper, 1))
            }

            1 -> {
                // Type 1 rows must hold CourseKnowledgePointBuchongInfo, or this cast throws
                // ClassCastException.
                item as CourseKnowledgePointBuchongInfo
                viewModel.typeface?.let {
                    helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_info).typeface = it
                }
                // The info text is converted from HTML first and then laid out by the wrapping
                // view.
                helper.itemView.findViewById<AutoWrapTextView>(R.id.tv_course_knowledge_info).setCnWrapText(WelderexAppStringApi.text2Html(item.info))
            }
        }
    }
}
