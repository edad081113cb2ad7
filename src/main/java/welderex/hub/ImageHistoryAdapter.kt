package welderex.hub

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBinding

/**
 * 拍照识别历史的图片网格：itemType 0 为日期标题行，其他为图片。
 * 选择模式下图片显示勾选标记，点击图片交给 itemClickAction（视图、数据、位置）。
 */
class ImageHistoryAdapter(activity: OcrHistoryActivity) :
    BaseListAdapter<OcrTranslationInfo, LayoutImageHeadBinding, LayoutImageItemBinding>(activity) {

    val headLayoutId: Int = R.layout.layout_image_head
    val itemLayoutId: Int = R.layout.layout_image_item

    /** 同 items */
    val data: List<OcrTranslationInfo>? get() = items

    /** 图片点击 */
    var itemClickAction: ((View, OcrTranslationInfo, Int) -> Unit)? = null

    /** 选择（多选删除）模式 */
    var selectMode: Boolean = false

    /** 同 selectMode */
    var selectionMode: Boolean
        get() = selectMode
        set(value) {
            selectMode = value
        }

    override fun getItemViewType(position: Int): Int = items?.getOrNull(position)?.itemType ?: 1
}

/** 选择模式的图片列表，同 ImageHistoryAdapter */
typealias ImageSelectAdapter = ImageHistoryAdapter
