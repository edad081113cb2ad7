/*
 * Handles a chosen familiarity level. A null level is treated as 0. The level is sent through
 * ApiClient, stored on the held word, and then the fragment's list is redrawn. The word's uwid
 * must be non-null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment

class FamiliarLevelUpdater(private val holder: FavoriteItem, private val fragment: CollectionWordMainFragment) : (Int?) -> Unit {
    override fun invoke(familiar: Int?) {
        // 更新掌握程度
        val uwid = holder.word?.uwid
        val level = (familiar ?: 0).toString()
        ApiClient.ApiRequests.updateFamiliar(uwid!!, level)

        holder.word?.familiar = familiar ?: 0
        fragment.contentAdapter?.notifyDataSetChanged()
    }
}
