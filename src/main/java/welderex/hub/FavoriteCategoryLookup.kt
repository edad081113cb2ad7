/*
 * Picks the word's category whose fid matches the selected fid, or else the first one, and posts
 * that fid with the word id; an empty list posts nothing.
 */
package welderex.hub

class FavoriteCategoryLookup(
    private val wordId: Int,
    private val viewModel: HomeViewModel
) {
    fun lookup() {
        val currentFid = ApiClient.ApiRequests.getSelectedFid(ApiClient.helper, wordId)
        val list = ApiClient.ApiRequests.getCategoryList(wordId, "17204")

        val category = list.firstOrNull { it.fid == currentFid } ?: list.firstOrNull()
        if (category != null) {
            viewModel.sizeEvent.postValue(Event(PairValue(category.fid, wordId)))
        }
    }
}
