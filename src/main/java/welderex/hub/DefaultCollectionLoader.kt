/*
 * Chooses which collection a grid fragment shows first and posts it as a (fid, type) pair to the
 * fragment's collection view model. It is a suspend lambda over a CoroutineScope, but the work
 * runs synchronously and does not use the scope.
 */
package welderex.hub

import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionGridFragment
import kotlinx.coroutines.CoroutineScope

class DefaultCollectionLoader(
    private val type: Int,
    private val fragment: CollectionGridFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()


    fun load() {
        // Any exception from the database lookup or the view-model access is swallowed here, so on
        // failure nothing is posted.
        runCatching {
            // Type 0 maps to favType 1, and every other type maps to 5.
            val favType = if (type == 0) 1 else 5
            val defaultCollectionFid = DBCollectionApi.getDefaultCollectionFid(favType, true)
            if (defaultCollectionFid == 99999) {
                // 99999: fall back to the first category of this type
                val topFavoriteItems = fragment.categoryViewModel.categories.value[favType]
                val firtsFavorite = topFavoriteItems?.firstOrNull()
                // If the category list for favType is missing or empty, nothing is posted.
                if (firtsFavorite != null)
                    fragment.collectionViewModel.positionLiveData.postValue(
                        PairValue(
                            firtsFavorite.fid,
                            firtsFavorite.type
                        )
                    )
            } else
                fragment.collectionViewModel.positionLiveData.postValue(
                    PairValue(
                        defaultCollectionFid,
                        favType
                    )
                )
        }
    }
}
