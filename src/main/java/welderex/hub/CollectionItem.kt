package welderex.hub

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * 标签栏中一个标签的位置：左边距与宽度（dp），供指示器定位
 */
@Immutable
data class CollectionItem(val left: Dp, val width: Dp)
