/*
 * Renders keyword-learning rows of two types: type 1 rows show a word with its pinyin and
 * definition, and type 0 rows show a detail text as HTML. The item's own itemType chooses the
 * branch, and the library uses the same value to pick among the layouts registered in init. Type 1
 * rows wire their play icon to playVideoListener and their dtype icon to AdapterClickListener2.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CourseDifficultFulldataInfo
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AdapterClickListener2
import welderex.hub.DictFontLoader

class CourseKeywordLearingAdapter(viewmodel: HomeModelViewModel) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Invoked with the row's info when its play icon is tapped; when it is null the tap does
     * nothing.
     */
    var playVideoListener: ((CourseKeywordLearningInfo)->Unit) ? = null
    @JvmField var dtypeIconListener: ((CourseKeywordLearningInfo)->Unit) ? = null

    init {
        addItemType(1, R.layout.course_keyword_learning_item)
        addItemType(0, R.layout.course_keyword_learning_content_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // The branch follows item.itemType rather than the holder's view type, and a null item
        // matches no branch, which leaves the row unchanged.
        when (item?.itemType) {
            0 -> {
                // The cast is safe, so a mismatched item passes null to text2Html.
                val info = item as? CourseDifficultFulldataInfo
                helper.itemView.findViewById<TextView>(R.id.keyword_content).run {
                    text = WelderexAppStringApi.text2Html(info?.info)
                }
            }
            1 -> {
                // Only the first row hides its divider.
                helper.itemView.findViewById<View>(R.id.item_divider)
                    .visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE
                // A mismatched item returns here after its divider is set, so the rest of the
                // recycled row keeps its old content.
                val info = item as? CourseKeywordLearningInfo ?: return
                helper.itemView.findViewById<TextView>(R.id.tv_course_keyword).run {
                    typeface = DictFontLoader.getInstance().loadTypeface("font/hei.ttf");
                }
                helper.itemView.findViewById<TextView>(R.id.tv_course_keyword).run {
                    // Fills the course_keyword_word_content format with the word, pinyin and def,
                    // using empty strings when pinyin or def is missing, and then renders the
                    // result as HTML.
                    text = WelderexAppStringApi.text2Html(mContext.getString(R.string.course_keyword_word_content, info.word, info.pinyin ?: "", info.def ?: ""))
                }

                // The icon is shown only when dtype is non-empty, and a null or empty dtype hides
                // it.
                if (info.dtype.isNullOrEmpty())
                    helper.itemView.findViewById<ImageView>(R.id.iv_dtype_icon).visibility =
                        View.GONE
                else
                    helper.itemView.findViewById<ImageView>(R.id.iv_dtype_icon).visibility =
                        View.VISIBLE

                helper.itemView.findViewById<ImageView>(R.id.iv_play_video).run {
                    // The lambda reads playVideoListener when the click happens, so a listener set
                    // after binding still fires.
                    setOnClickListener { playVideoListener?.invoke(info) }
                }
                helper.itemView.findViewById<ImageView>(R.id.iv_dtype_icon).run {
                    // The adapter, this row's info and the constant 1 go to AdapterClickListener2.
                    setOnClickListener(AdapterClickListener2(this@CourseKeywordLearingAdapter, info, 1))
                }
            }
        }
    }


}
