package welderex.hub

import android.util.SparseIntArray

/** 多类型适配器的布局表初始化器（itemType -> layoutId），配合 LazyFactory.create 使用 */
class Preconditions2 : () -> SparseIntArray {
    override fun invoke(): SparseIntArray = SparseIntArray()

    companion object {
        @JvmField
        val INSTANCE = Preconditions2()
    }
}
