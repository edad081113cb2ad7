// 库类的替身：pickerview 的 ArrayWheelAdapter
package welderex.hub

/** 选择器滚轮的列表适配器（即 pickerview 的 ArrayWheelAdapter）：按下标取列表项，列表为空时没有项 */
class WheelAdapter<T>(private val items: List<T>?) : com.contrarywind.adapter.WheelAdapter<T> {
    override fun getItemsCount(): Int = items?.size ?: 0

    @Suppress("UNCHECKED_CAST")
    override fun getItem(index: Int): T = items?.getOrNull(index) as T

    override fun indexOf(o: T): Int = items?.indexOf(o) ?: -1
}
