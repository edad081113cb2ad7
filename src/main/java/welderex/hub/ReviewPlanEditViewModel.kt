package welderex.hub

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean

/**
 * 复习计划编辑弹框：当前编辑的复习计划（没有时由书本信息生成）
 */
class ReviewPlanEditViewModel : TaggedViewModel() {
    val category: MutableState<ReviewCategoryChildBean?> = mutableStateOf(null)
}
