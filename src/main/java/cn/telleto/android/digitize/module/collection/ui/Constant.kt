package cn.telleto.android.digitize.module.collection.ui

/**
 * 收藏内容显示项的编号（与内容适配器中的 10018~10021 对应）
 */
object Constant {
    // 例句
    const val CHECK_TYPE_SENTENCE = 10020
    // 搭配
    const val CHECK_TYPE_COLLOCATION = 10021
}
