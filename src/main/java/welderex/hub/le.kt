package welderex.hub

import com.chad.library.adapter.base.BaseQuickAdapter

/** 列表适配器（BRVAH BaseQuickAdapter） */
typealias le<T, VH> = BaseQuickAdapter<T, VH>

/** 适配器当前的数据列表 */
val <T> BaseQuickAdapter<T, *>.a_4: List<T> get() = data
