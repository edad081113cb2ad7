package cn.telleto.android.digitize.module.collection.ui

/**
 * On each check toggle, updates the shared selectedIds set and saves it as checkType. The adapter
 * then gets the fragment's getCheckType2 value before the list is redrawn.
 */
internal class WordSelectionToggleCallback(
    private val fragment: CollectionWordMainFragment,
    private val selectedIds: MutableSet<Int>,
) : (Int?, Boolean?) -> Unit {
    override operator fun invoke(id: Int?, isCheck: Boolean?) {
        if (isCheck!!) selectedIds.add(id!!) else selectedIds.remove(id!!)
        fragment.checkType = selectedIds
        fragment.contentAdapter?.selectedIds = fragment.getCheckType2()
        fragment.contentAdapter?.notifyDataSetChanged()
    }
}
