/*
 * Handles a favorite-status result by passing the word's fid to FavoriteRepository.updateFavorite
 * with either its uwid or an empty string. It then gives that same value to the fragment adapter
 * as selectedUwid and refreshes the given rows.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment

class FavoriteWordUpdateCallback(val holder: FavoriteItem,
                                 val fragment: CollectionWordMainFragment,
                                 val position: Int?,
                                 val otherPosition: Int?) : ((Boolean?) -> Unit) {

    override fun invoke(statusChanged: Boolean?) {
        // Only a true status with a stored uwid keeps that uwid as the selected one
        val uwid = if (statusChanged == true) {
            if (holder.word?.uwid.isNullOrEmpty()) {
                FavoriteRepository.updateFavorite(1, holder.word?.fid.toString(), "")
                ""
            } else {
                val wordUwid = holder.word?.uwid!!
                FavoriteRepository.updateFavorite(1, holder.word?.fid.toString(), wordUwid)
                wordUwid
            }
        } else {
            FavoriteRepository.updateFavorite(1, holder.word?.fid.toString(), "")
            ""
        }
        // If the fragment has no adapter, nothing is redrawn, but the repository update above has
        // already run.
        fragment.contentAdapter?.run {
            selectedUwid = uwid
            // Each non-null position is refreshed so that row redraws against the new
            // selectedUwid.
            position?.run { notifyItemChanged(this) }
            otherPosition?.run {
                notifyItemChanged(this)
            }
        }
    }
}
