package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads on the IO dispatcher; loading is posted only after that load returns.
 */
internal suspend fun postValueCoroutine(v: TtsPlayViewModel, refresh: Boolean) {
    TtsPlayViewModel.tag.also {
        withContext(Dispatchers.IO) {
            loadInBackground(v)
        }
    }
    v.loading.postValue(refresh)
}
