// 库类的别名：代码里用的这些名字就是 Kotlin 标准库 / zxing 的类
package welderex.hub

typealias IntRef = kotlin.jvm.internal.Ref.IntRef
typealias ObjectRef<T> = kotlin.jvm.internal.Ref.ObjectRef<T>

/** 空注解集合，传给 Moshi.adapter 的 annotations 参数 */
@JvmField
val EmptySet: Set<Nothing> = emptySet()

/** 选择器滚轮的列表适配器（即 pickerview 的 ArrayWheelAdapter）：按下标取列表项，列表为空时没有项 */
class WheelAdapter<T>(private val items: List<T>?) : com.contrarywind.adapter.WheelAdapter<T> {
    override fun getItemsCount(): Int = items?.size ?: 0

    @Suppress("UNCHECKED_CAST")
    override fun getItem(index: Int): T = items?.getOrNull(index) as T

    override fun indexOf(o: T): Int = items?.indexOf(o) ?: -1
}
