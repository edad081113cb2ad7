/*
 * Pairs a title with DictWord.DictWordDefInfo children, passing both to BaseExpandableItem.
 */
package cn.telleto.android.digitize.pojo

class TranslationRecommendExpandableItem(
    val title: String,
    children: List<DictWord.DictWordDefInfo>
) : BaseExpandableItem<DictWord.DictWordDefInfo>(title, children)
