/*
 * Returns a suspend block that fetches the content for code and publishes it with postValue, which
 * works off the main thread.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope

fun loadFuluContent(viewModel: WordSearchViewModel, code: String): suspend CoroutineScope.() -> Unit = {
    val fulu = viewModel.getFuluContent(code)
    viewModel.detailLiveData.postValue(fulu)
}
