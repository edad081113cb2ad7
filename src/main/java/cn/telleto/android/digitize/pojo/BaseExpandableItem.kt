/*
 * A header with child items; it reports zero visible children while collapsed.
 */
package cn.telleto.android.digitize.pojo

open class BaseExpandableItem<M>(
    val header: String,
    val children: List<M>,
    var isExpanded: Boolean = true
) {
    val childItemCount: Int
        get() = if (isExpanded) children.size else 0
}
