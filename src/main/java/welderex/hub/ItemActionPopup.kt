package welderex.hub

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.welderex.collection.databinding.CollectionSubstanceItemLibManagerBinding

/**
 * 收藏列表右上角的管理菜单：导入、扫码、排序、显示设置、编辑删除、移动、复制。
 * 每一行点击后执行对应回调并关闭菜单；列表为空时只保留导入、扫码和显示设置。
 * type 为 1（单词）或 5（例句），例句没有导入。
 */
class ItemActionPopup(context: Context, private val isEmpty: Boolean) : PopupWindow(context) {

    companion object {
        /** 默认显示方式 */
        const val DEFAULT_FLAGS = 0
    }

    /** 排序设置 */
    @JvmField var renameAction: (() -> Unit)? = null
    /** 显示设置 */
    var moveAction: (() -> Unit)? = null
    /** 编辑（删除） */
    var exportAction: (() -> Unit)? = null
    /** 输入导入 */
    var copyAction: (() -> Unit)? = null
    /** 扫码导入 */
    var deleteAction: (() -> Unit)? = null
    /** 移动（false）或复制（true） */
    var onSelectionChanged: ((Boolean) -> Unit)? = null

    /** 同 onSelectionChanged */
    val resultCallback: ((Boolean) -> Unit)? get() = onSelectionChanged

    private val binding = CollectionSubstanceItemLibManagerBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.importLl.setOnClickListener { copyAction?.invoke(); dismiss() }
        binding.qrscanLl.setOnClickListener { deleteAction?.invoke(); dismiss() }
        binding.sortLl.setOnClickListener { renameAction?.invoke(); dismiss() }
        binding.showLl.setOnClickListener { moveAction?.invoke(); dismiss() }
        binding.deleteLl.setOnClickListener { exportAction?.invoke(); dismiss() }
        binding.moveLl.setOnClickListener { onSelectionChanged?.invoke(false); dismiss() }
        binding.copyLl.setOnClickListener { onSelectionChanged?.invoke(true); dismiss() }
    }

    /** 在 anchor 下方显示，type 为收藏类型（1 单词，5 例句） */
    fun show(type: Int, anchor: View) {
        binding.importLl.visibility = if (type == 5) View.GONE else View.VISIBLE
        val itemRows = listOf(binding.sortLl, binding.deleteLl, binding.moveLl, binding.copyLl)
        itemRows.forEach { it.visibility = if (isEmpty) View.GONE else View.VISIBLE }
        showAsDropDown(anchor)
    }

    /** 同 show */
    fun showPopup(type: Int, anchor: View) = show(type, anchor)
}
