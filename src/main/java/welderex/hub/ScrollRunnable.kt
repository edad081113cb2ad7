package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment
import kotlin.jvm.internal.Ref

/**
 * 延迟滚动：
 * 1 做题页自动展开解析后滚到最底部；
 * 3 收藏单词列表滚到找到的单词位置（没找到时不滚动）。
 */
class ScrollRunnable private constructor(
    private val mode: Int,
    private val target: Any,
    private val position: Ref.ObjectRef<Int?>?,
) : Runnable {

    constructor(binding: FragmentExamSelectionsBinding, mode: Int) : this(mode, binding, null)

    constructor(mode: Int, fragment: CollectionWordMainFragment, position: Ref.ObjectRef<Int?>) : this(mode, fragment as Any, position as Ref.ObjectRef<Int?>?)

    override fun run() {
        when (mode) {
            1 -> (target as FragmentExamSelectionsBinding).svExamScroller.fullScroll(View.FOCUS_DOWN)
            3 -> {
                val index = position?.element ?: return
                if (index >= 0) {
                    (target as CollectionWordMainFragment).binding?.contentRv?.scrollToPosition(index)
                }
            }
        }
    }
}
