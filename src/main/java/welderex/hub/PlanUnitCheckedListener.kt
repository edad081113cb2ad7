package welderex.hub

import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBinding
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * 复习计划的单元标签：选中的单元号（标签文字）作为起始单元写入 dialog.unitStart；排序标签（带 tag 的 501~504）不改起始单元。
 */
class PlanUnitCheckedListener(
    private val binding: FragmentCreateBookPlanBinding,
    private val dialog: BookPlanEditDialog
) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val chip = group.findViewById<Chip>(checkedId) ?: return
        if (chip.tag != null) return
        dialog.unitStart = chip.text?.toString()
    }
}
