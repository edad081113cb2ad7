/*
 * Loads a collection's sentences, grouped under titles, from the database in the given sort order
 * and posts them with a count to the view model's resultsLiveData. The query also gets a
 * StartLoadCallback, so a successful load can start one plain reload. When edit is above 0, the
 * titles are flattened into their sub-items, filtered by mode and renumbered from 1. Otherwise the
 * titled list is posted with the sum of the titles' counts.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.framework.api.WelderexAppEnvApi
import kotlin.jvm.internal.Ref.IntRef

internal fun loadSentences(
    collectionId: Int,
    sortField: String,
    viewModel: SortedListViewModel,
    edit: Int,
    size: IntRef,
):Unit {
    val countryId = WelderexAppEnvApi.gtypeId.toString()
    val isLogin = 5
    val sentenceList = DBCollectionApi.getCollectionSentenceListBySortWithTitle(
        countryId,
        isLogin,
        collectionId,
        sortField,
        viewModel,
        StartLoadCallback(
            viewModel,
            collectionId,
            sortField,
        )
    )
    when {
        edit > 0 -> {
            val start = 0
            // Only title entries contribute, and their subItems are joined in list order. Every
            // sub-item must be a CollectionSubstanceSubitemOne for the casts below.
            val items = sentenceList?.filterIsInstance<CollectionSubstanceSubitemTitle<*>>()?.flatMap { it.subItems }

            val subItem = ArrayList<MultiItemEntity>()
            // Mode 1 keeps every sentence, 2 keeps none and 3 keeps only those with familiar == 4.
            // Any other positive value posts an empty list with size 0.
            when (edit) {
                1 -> {
                    var position = start
                    items?.map { it as CollectionSubstanceSubitemOne }?.also {
                        it.forEach {
                            it.position = ++position
                        }
                        subItem.addAll(it)
                    }
                }
                2 -> {
                    // no sentence is kept in this mode
                }
                3 -> {
                    var position = start
                    // For familiar values 4, 1, 4, the two kept items get positions 1 and 2.
                    items?.map { it as CollectionSubstanceSubitemOne }?.filter {
                        (it.sentenceData?.familiar == 4)
                    }?.also {
                        it.forEach {
                            it.position = ++position
                        }
                        subItem.addAll(it)
                    }
                }
            }
            viewModel.resultsLiveData.postValue(PairValue(subItem, subItem.size))
        }
        else -> {
            sentenceList?.forEach {
                // This adds to whatever size already holds, so callers pass a fresh IntRef. Every
                // entry must be a title with a non-null num.
                size.element += (it as CollectionSubstanceSubitemTitle<*>).num!!.toInt()
            }
            viewModel.resultsLiveData.postValue(PairValue(sentenceList ?: emptyList(), size.element))
        }
    }
}
