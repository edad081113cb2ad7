package welderex.hub

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.telleto.android.digitize.databinding.CollectionSubstanceItemManagerBinding

/**
 * 收藏单词页右上角的管理菜单（collection_substance_item_manager）：排序、显示设置、编辑（删除）、移动。
 * 点一行先关闭菜单再回调。
 */
class CollectionActionPopup(context: Context) : PopupWindow(context) {
    var onSortSetting: (() -> Unit)? = null
    var onShowSetting: (() -> Unit)? = null
    var onContentNavigate: (() -> Unit)? = null
    var onMoveNavigate: (() -> Unit)? = null

    private val binding = CollectionSubstanceItemManagerBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.collectSettingSortLl.setOnClickListener { dismiss(); onSortSetting?.invoke() }
        binding.collectSettingShowLl.setOnClickListener { dismiss(); onShowSetting?.invoke() }
        binding.collectSettingDeleteLl.setOnClickListener { dismiss(); onContentNavigate?.invoke() }
        binding.collectSettingMoveLl.setOnClickListener { dismiss(); onMoveNavigate?.invoke() }
    }

    /** 在 anchor 下方显示 */
    fun show(anchor: View) = showAsDropDown(anchor)
}

/**
 * 收藏例句页右上角的管理菜单：同 CollectionActionPopup，回调名为 onSort / onShow / onEdit / onMove
 */
class CollectionMenuPopup(context: Context) : PopupWindow(context) {
    var onSort: (() -> Unit)? = null
    var onShow: (() -> Unit)? = null
    var onEdit: (() -> Unit)? = null
    var onMove: (() -> Unit)? = null

    private val binding = CollectionSubstanceItemManagerBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.collectSettingSortLl.setOnClickListener { dismiss(); onSort?.invoke() }
        binding.collectSettingShowLl.setOnClickListener { dismiss(); onShow?.invoke() }
        binding.collectSettingDeleteLl.setOnClickListener { dismiss(); onEdit?.invoke() }
        binding.collectSettingMoveLl.setOnClickListener { dismiss(); onMove?.invoke() }
    }

    /** 在 anchor 下方显示 */
    fun show(anchor: View) = showAsDropDown(anchor)
}
