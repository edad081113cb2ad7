/*
 * A suspend block that sets the fragment's uwid and then calls loadWordData; its scope argument is
 * unused.
 */
package cn.telleto.android.digitize.module.dict.ui

import kotlinx.coroutines.CoroutineScope

internal class IndexTypeCoroutine(
    private val fragment: WordPageFragment,
    private val uwid: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.uwid = uwid
        fragment.loadWordData()
    }
}
