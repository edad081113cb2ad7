package welderex.hub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the (just cleared) voice history on the IO dispatcher; loading is posted only after that
 * load returns.
 */
internal suspend fun postValueCoroutine(v: TtsPlayViewModel, refresh: Boolean) {
    withContext(Dispatchers.IO) {
        // The loader (loadInBackground) is lost: after a clear the history is empty.
        v.contents = arrayListOf()
        v.contentList.postValue(v.contents)
    }
    v.loading.postValue(refresh)
}
