package welderex.hub

import android.graphics.Color

// 词库页面（ciku）用到的配置委托与小工具

/** 只读的偏好设置值（同 ObservableState） */
typealias PreferenceValue<T> = ObservableState<T>

/** 可读写的配置项（同 ObservableState） */
typealias PropertyConfigMap<T> = ObservableState<T>

/** 透明色（lazy 初始化用） */
object TransparentColorGetter : () -> Int {
    override fun invoke(): Int = Color.TRANSPARENT
}

/** 分词列表的排版配置：mode 为 1 时只显示到最大行数 */
interface WordsConfig {
    val mode: Int
}
